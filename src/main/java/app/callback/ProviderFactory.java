/*
 * Creates a new RetainedLifecycleImpl on each call; the caching comes from DoubleCheck in
 * ComponentManager.
 */
package app.callback;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

import javax.inject.Provider;

public final class ProviderFactory implements Provider {
    @Override
    public final Object get() {
        return new RetainedLifecycleImpl();
    }
}
