package com.google.android.gms.c;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.measurement.AppMeasurement;

// Creates the ap and each of the components it holds.
public class at {
    final Context 吼啊;

    public at(Context context) {
        Preconditions.checkNotNull(context);
        // Only the application context is kept, so this factory holds no reference to the caller's
        // own context.
        context = context.getApplicationContext();
        Preconditions.checkNotNull(context);
        this.吼啊 = context;
    }

    /**
     * Each method here builds a new instance per call. None is final, so a subclass can substitute
     * any component.
     */
    m Naive(ap hub) {
        return new m(hub);
    }

    aw applyForProfessor(ap hub) {
        return new aw(hub);
    }

    be sometimesNaive(ap hub) {
        return new be(hub);
    }

    ai tooSimple(ap hub) {
        return new ai(hub);
    }

    w youMeanImADictator(ap hub) {
        return new w(hub);
    }

    ay 上海交大(ap hub) {
        return new ay(hub);
    }

    q 你们呀(ap hub) {
        return new q(hub);
    }

    /**
     * Every call yields a separate hub, and each one receives this factory.
     */
    public ap 吼啊() {
        return new ap(this);
    }

    t 吼啊(ap hub) {
        return new t(hub);
    }

    an 学习一个(ap hub) {
        return new an(hub);
    }

    ag 张钟俊院长(ap hub) {
        return new ag(hub);
    }

    ao 当然啦(ap hub) {
        return new ao(hub);
    }

    av 搞个大新闻(ap hub) {
        return new av(hub);
    }

    aj 有事找大哥(ap hub) {
        return new aj(hub);
    }

    u 朱物华校长(ap hub) {
        return new u(hub);
    }

    af 美国的华莱士(ap hub) {
        return new af(hub);
    }

    /**
     * Ignores hub; the result comes from DefaultClock.getInstance() rather than a constructor call
     * here.
     */
    Clock 董先生连任(ap hub) {
        return DefaultClock.getInstance();
    }

    AppMeasurement 见得多了(ap hub) {
        return new AppMeasurement(hub);
    }

    ak 识得唔识得啊(ap hub) {
        return new ak(hub);
    }

    au 谈笑风生(ap hub) {
        return new au(hub);
    }

    ba 跑得比谁都快(ap hub) {
        return new ba(hub);
    }

    com.google.firebase.a.a_2 身经百战(ap hub) {
        return new com.google.firebase.a.a_2(hub);
    }

    al 鸭嘴笔(ap hub) {
        return new al(hub);
    }
}
