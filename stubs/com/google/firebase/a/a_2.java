// Stand-in for Firebase's analytics entry point: the hub creates it through at and holds it.
package com.google.firebase.a;

import com.google.android.gms.c.ap;

public class a_2 {
    public a_2(ap hub) {
    }
}
