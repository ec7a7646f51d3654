/*
 * Supplies an object chosen by the kind fixed at construction: for kind 20, each call to get()
 * builds a new ApplicationComponentImpl from fresh NetworkModule and PlatformHelper instances.
 */
package g;

import app.callback.ApplicationComponentImpl;
import app.hoopla.PlatformHelper;
import app.network.NetworkModule;

import dagger.hilt.android.internal.managers.ComponentSupplier;

/**
 * Suppliers picked by kind: 20 builds the application's singleton component for its component
 * manager.
 */
public final class m0_2 implements ComponentSupplier {
    public final Object target;
    public final int kind;

    public m0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public m0_2(int kind) {
        this(null, kind);
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 20:
                return new ApplicationComponentImpl(new NetworkModule(), new PlatformHelper());
            // Any other kind fails at once with an AssertionError carrying the kind, so new
            // m0_2(5).get() throws AssertionError(5).
            default:
                throw new AssertionError(this.kind);
        }
    }
}
