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
        context = factory.context;
        m = factory.createM(this);
        aw = factory.createAw(this);
        be = factory.createBe(this);
        ai = factory.createAi(this);
        w = factory.createW(this);
        ay = factory.createAy(this);
        q = factory.createQ(this);
        t = factory.createT(this);
        an = factory.createAn(this);
        ag = factory.createAg(this);
        ao = factory.createAo(this);
        av = factory.createAv(this);
        aj = factory.createAj(this);
        u = factory.createU(this);
        af = factory.createAf(this);
        clock = factory.getClock(this);
        appMeasurement = factory.createAppMeasurement(this);
        ak = factory.createAk(this);
        au = factory.createAu(this);
        ba = factory.createBa(this);
        firebaseAnalytics = factory.createA_2(this);
        al = factory.createAl(this);
    }

    // A component registers here from its constructor.
    void registerComponent(as component) {
        Preconditions.checkNotNull(component);
    }

    // A component reports here that it has initialized.
    void componentInitialized() {
    }

    void 能源与发展趋势的主要节能措施() {
    }

    void 将来如果在报道上有偏差() {
    }

    Context getContext() {
        return context;
    }

    m getM() {
        return m;
    }

    aw getAw() {
        return aw;
    }

    be getBe() {
        return be;
    }

    ai getAi() {
        return ai;
    }

    w getW() {
        return w;
    }

    ay getAy() {
        return ay;
    }

    q getQ() {
        return q;
    }

    t getT() {
        return t;
    }

    an getAn() {
        return an;
    }

    ag getAg() {
        return ag;
    }

    ao getAo() {
        return ao;
    }

    av getAv() {
        return av;
    }

    u getU() {
        return u;
    }

    af getAf() {
        return af;
    }

    Clock getClock() {
        return clock;
    }

    au getAu() {
        return au;
    }

    al getAl() {
        return al;
    }
}
