package com.google.android.gms.c;

// Component that registers with its owner and may be initialized only once.
abstract class as extends ar {
    private boolean 吼啊;

    as(ap hub) {
        super(hub);
        // Registers before subclass constructors run, so subclass fields are still unset at this
        // point.
        董先生连任.吼啊(this);
    }

    boolean g() {
        return 吼啊;
    }

    protected void h() {
        if (!g())
            throw new IllegalStateException("Not initialized");
    }

    public final void i() {
        if (吼啊)
            throw new IllegalStateException("Can't initialize twice");
        // If this hook throws, the flag stays false and i() can be called again.
        吼啊();
        董先生连任.b();
        吼啊 = true;
    }

    protected abstract void 吼啊();
}
