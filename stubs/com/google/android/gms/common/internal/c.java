// Stand-in for Google's precondition helper: the null check that ar and at call.
package com.google.android.gms.common.internal;

public final class c {
    public static <T> T 吼啊(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
