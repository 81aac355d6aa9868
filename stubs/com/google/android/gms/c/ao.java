// Stand-in for a component of Google's measurement SDK: it registers with its hub, initializes once and
// ends the two calls that ar forwards to it.
package com.google.android.gms.c;

class ao extends as {
    ao(ap hub) {
        super(hub);
    }

    @Override
    protected void onInitialize() {
    }

    @Override
    public void 上海交大() {
    }

    @Override
    public void 当然啦() {
    }
}
