// Stand-in for Google's default clock: one shared instance.
package com.google.android.gms.common.util;

public final class d implements b {
    private static final d 吼啊 = new d();

    public static b 当然啦() {
        return 吼啊;
    }
}
