/*
 * Factory that keeps an application Context and builds an ap plus each component for it.
 * createHub() hands this factory to the new ap, and each create method takes that ap and returns a
 * new instance bound to it. getClock() is the only method here that does not construct a new
 * object.
 */
package com.google.android.gms.c;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.measurement.AppMeasurement;

// Creates the ap and each of the components it holds.
public class at {
    /**
     * Set from getApplicationContext(), so the factory holds the application context rather than
     * the short-lived one a caller may pass.
     */
    final Context context;

    public at(Context context) {
        // The first check rejects a null argument; the one after the reassignment rejects a null
        // result from getApplicationContext().
        Preconditions.checkNotNull(context);
        context = context.getApplicationContext();
        Preconditions.checkNotNull(context);
        this.context = context;
    }

    m createM(ap hub) {
        return new m(hub);
    }

    aw createAw(ap hub) {
        return new aw(hub);
    }

    be createBe(ap hub) {
        return new be(hub);
    }

    ai createAi(ap hub) {
        return new ai(hub);
    }

    w createW(ap hub) {
        return new w(hub);
    }

    ay createAy(ap hub) {
        return new ay(hub);
    }

    q createQ(ap hub) {
        return new q(hub);
    }

    /**
     * Nothing is cached, so every call yields a separate ap that shares this factory and its
     * context.
     */
    public ap createHub() {
        return new ap(this);
    }

    t createT(ap hub) {
        return new t(hub);
    }

    an createAn(ap hub) {
        return new an(hub);
    }

    ag createAg(ap hub) {
        return new ag(hub);
    }

    ao createAo(ap hub) {
        return new ao(hub);
    }

    av createAv(ap hub) {
        return new av(hub);
    }

    aj createAj(ap hub) {
        return new aj(hub);
    }

    u createU(ap hub) {
        return new u(hub);
    }

    af createAf(ap hub) {
        return new af(hub);
    }

    /**
     * Ignores hub; the result comes from DefaultClock.getInstance() rather than a constructor call
     * here.
     */
    Clock getClock(ap hub) {
        // Every call returns the instance from DefaultClock.getInstance(), whatever hub is passed.
        return DefaultClock.getInstance();
    }

    AppMeasurement createAppMeasurement(ap hub) {
        // Built from the hub like the package components, even though AppMeasurement comes from a
        // separate package.
        return new AppMeasurement(hub);
    }

    ak createAk(ap hub) {
        return new ak(hub);
    }

    au createAu(ap hub) {
        return new au(hub);
    }

    ba createBa(ap hub) {
        return new ba(hub);
    }

    com.google.firebase.a.a_2 createA_2(ap hub) {
        return new com.google.firebase.a.a_2(hub);
    }

    al createAl(ap hub) {
        return new al(hub);
    }
}
