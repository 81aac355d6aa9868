// Stand-in for a component of Google's measurement SDK: it only registers with its hub and initializes once.
package com.google.android.gms.c;

class aw extends as {
    aw(ap hub) {
        super(hub);
    }

    @Override
    protected void onInitialize() {
    }
}
