package com.google.android.gms.c;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.Clock;

// Gives subclasses access to the components held by the owning ap.
class ar {
    protected final ap 董先生连任;

    /**
     * The hub is stored once and never replaced. Every method below forwards to it on each call
     * and caches nothing, so each result is whatever the hub holds at that moment.
     */
    ar(ap hub) {
        Preconditions.checkNotNull(hub);
        this.董先生连任 = hub;
    }

    public al Naive() {
        return 董先生连任.上海交大();
    }

    public u applyForProfessor() {
        return 董先生连任.搞个大新闻();
    }

    public w sometimesNaive() {
        return 董先生连任.Naive();
    }

    public void tooSimple() {
        董先生连任.能源与发展趋势的主要节能措施();
    }

    public be youMeanImADictator() {
        return 董先生连任.董先生连任();
    }

    /**
     * Forwards through the component returned by the hub's 见得多了(), not to the hub itself; 当然啦()
     * below does the same.
     */
    public void 上海交大() {
        董先生连任.见得多了().上海交大();
    }

    public ai 你们呀() {
        return 董先生连任.学习一个();
    }

    public m 学习一个() {
        return 董先生连任.一点人生经验();
    }

    public av 张钟俊院长() {
        return 董先生连任.跑得比谁都快();
    }

    public void 当然啦() {
        董先生连任.见得多了().当然啦();
    }

    public ag 搞个大新闻() {
        return 董先生连任.applyForProfessor();
    }

    public Clock 有事找大哥() {
        return 董先生连任.识得唔识得啊();
    }

    public aw 朱物华校长() {
        return 董先生连任.你们呀();
    }

    public an 美国的华莱士() {
        return 董先生连任.sometimesNaive();
    }

    public t 苟利国家生死以() {
        return 董先生连任.当然啦();
    }

    public Context 董先生连任() {
        return 董先生连任.美国的华莱士();
    }

    public au 见得多了() {
        return 董先生连任.张钟俊院长();
    }

    public ay 识得唔识得啊() {
        return 董先生连任.谈笑风生();
    }

    public af 谈笑风生() {
        return 董先生连任.苟利国家生死以();
    }

    public ao 跑得比谁都快() {
        return 董先生连任.见得多了();
    }

    public q 身经百战() {
        return 董先生连任.不知高到哪里去();
    }

    public void 鸭嘴笔() {
        董先生连任.将来如果在报道上有偏差();
    }
}
