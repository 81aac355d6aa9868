package com.google.android.gms.c;

// Component that registers with its owner and may be initialized only once.
abstract class as extends ar {
    private boolean initialized;

    as(ap hub) {
        super(hub);
        // Registers before subclass constructors run, so subclass fields are still unset at this
        // point.
        hub.registerComponent(this);
    }

    boolean isInitialized() {
        return initialized;
    }

    protected void checkInitialized() {
        if (!isInitialized())
            throw new IllegalStateException("Not initialized");
    }

    public final void initialize() {
        if (initialized)
            throw new IllegalStateException("Can't initialize twice");
        // If this hook throws, the flag stays false and initialize() can be called again.
        onInitialize();
        hub.componentInitialized();
        initialized = true;
    }

    protected abstract void onInitialize();
}
