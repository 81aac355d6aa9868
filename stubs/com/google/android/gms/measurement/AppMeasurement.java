// Stand-in for Google's AppMeasurement: the hub creates it through at and holds it.
package com.google.android.gms.measurement;

import com.google.android.gms.c.ap;

public class AppMeasurement {
    public AppMeasurement(ap hub) {
    }
}
