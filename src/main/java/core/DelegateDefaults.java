package core;

import app.dispatch.SerialExecutor;

import java.util.concurrent.Executors;

/**
 * Shared defaults the application's base class touches when it loads: the serial executor background work
 * runs on.
 */
public final class DelegateDefaults {
    public static final SerialExecutor executor = new SerialExecutor(Executors.newSingleThreadExecutor(), 1);
}
