package app.callback;

import provision.InstanceProvider;
import retained.RetainedLifecycleState;

/**
 * Each get call builds a new retained lifecycle state; caching is left to whoever wraps this
 * provider.
 */
public final class ProviderFactory implements InstanceProvider {
    @Override
    public final Object get() {
        return new RetainedLifecycleState();
    }
}
