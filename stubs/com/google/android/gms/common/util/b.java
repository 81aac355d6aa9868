// Stand-in for Google's clock type that the measurement hub hands out.
package com.google.android.gms.common.util;

public interface b {
}
