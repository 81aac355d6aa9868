// Stand-in for the hub of Google's measurement SDK: it creates every component through the factory at
// and hands them out to ar.
package com.google.android.gms.c;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.Clock;
import com.google.android.gms.measurement.AppMeasurement;

public class ap {
    private final Context context;
    private final m m;
    private final aw aw;
    private final be be;
    private final ai ai;
    private final w w;
    private final ay ay;
    private final q q;
    private final t t;
    private final an an;
    private final ag ag;
    private final ao ao;
    private final av av;
    private final aj aj;
    private final u u;
    private final af af;
    private final Clock clock;
    private final AppMeasurement appMeasurement;
    private final ak ak;
    private final au au;
    private final ba ba;
    private final com.google.firebase.a.a_2 firebaseAnalytics;
    private final al al;

    ap(at factory) {
        context = factory.吼啊;
        m = factory.Naive(this);
        aw = factory.applyForProfessor(this);
        be = factory.sometimesNaive(this);
        ai = factory.tooSimple(this);
        w = factory.youMeanImADictator(this);
        ay = factory.上海交大(this);
        q = factory.你们呀(this);
        t = factory.吼啊(this);
        an = factory.学习一个(this);
        ag = factory.张钟俊院长(this);
        ao = factory.当然啦(this);
        av = factory.搞个大新闻(this);
        aj = factory.有事找大哥(this);
        u = factory.朱物华校长(this);
        af = factory.美国的华莱士(this);
        clock = factory.董先生连任(this);
        appMeasurement = factory.见得多了(this);
        ak = factory.识得唔识得啊(this);
        au = factory.谈笑风生(this);
        ba = factory.跑得比谁都快(this);
        firebaseAnalytics = factory.身经百战(this);
        al = factory.鸭嘴笔(this);
    }

    // A component registers here from its constructor.
    void 吼啊(as component) {
        Preconditions.checkNotNull(component);
    }

    // A component reports here that it has initialized.
    void b() {
    }

    void 能源与发展趋势的主要节能措施() {
    }

    void 将来如果在报道上有偏差() {
    }

    Context 美国的华莱士() {
        return context;
    }

    m 一点人生经验() {
        return m;
    }

    aw 你们呀() {
        return aw;
    }

    be 董先生连任() {
        return be;
    }

    ai 学习一个() {
        return ai;
    }

    w Naive() {
        return w;
    }

    ay 谈笑风生() {
        return ay;
    }

    q 不知高到哪里去() {
        return q;
    }

    t 当然啦() {
        return t;
    }

    an sometimesNaive() {
        return an;
    }

    ag applyForProfessor() {
        return ag;
    }

    ao 见得多了() {
        return ao;
    }

    av 跑得比谁都快() {
        return av;
    }

    u 搞个大新闻() {
        return u;
    }

    af 苟利国家生死以() {
        return af;
    }

    Clock 识得唔识得啊() {
        return clock;
    }

    au 张钟俊院长() {
        return au;
    }

    al 上海交大() {
        return al;
    }
}
