/*
 * Base class that stores a non-null owning ap and exposes each of its components through getters
 * that ask the ap again on every call, with nothing cached here. The void methods pass a call on
 * to the ap, or to the component the ap returns from getAo(), and return nothing.
 */
package com.google.android.gms.c;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.Clock;

// Gives subclasses access to the components held by the owning ap.
class ar {
    /**
     * Protected and final, so subclasses such as as can reach the hub directly (as calls
     * registerComponent on it) but cannot swap it after construction.
     */
    protected final ap hub;

    ar(ap hub) {
        // A null hub fails here, at construction, instead of at the first forwarded call.
        Preconditions.checkNotNull(hub);
        this.hub = hub;
    }

    public al getAl() {
        return hub.getAl();
    }

    public u getU() {
        return hub.getU();
    }

    public w getW() {
        return hub.getW();
    }

    public void tooSimple() {
        // Forwards to an ap method of a different name; no logic is added here.
        hub.能源与发展趋势的主要节能措施();
    }

    public be getBe() {
        return hub.getBe();
    }

    /**
     * Forwards through the component returned by the hub's getAo(), not to the hub itself; 当然啦()
     * below does the same.
     */
    public void 上海交大() {
        hub.getAo().上海交大();
    }

    public ai getAi() {
        return hub.getAi();
    }

    public m getM() {
        return hub.getM();
    }

    public av getAv() {
        return hub.getAv();
    }

    public void 当然啦() {
        hub.getAo().当然啦();
    }

    public ag getAg() {
        return hub.getAg();
    }

    public Clock getClock() {
        return hub.getClock();
    }

    public aw getAw() {
        return hub.getAw();
    }

    public an getAn() {
        return hub.getAn();
    }

    public t getT() {
        return hub.getT();
    }

    public Context getContext() {
        return hub.getContext();
    }

    public au getAu() {
        return hub.getAu();
    }

    public ay getAy() {
        return hub.getAy();
    }

    public af getAf() {
        return hub.getAf();
    }

    public ao getAo() {
        return hub.getAo();
    }

    public q getQ() {
        return hub.getQ();
    }

    public void 鸭嘴笔() {
        // Like tooSimple(), this forwards to a differently named ap method.
        hub.将来如果在报道上有偏差();
    }
}
