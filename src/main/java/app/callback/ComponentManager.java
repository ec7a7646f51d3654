package app.callback;

import caching.CachedProviders;
import components.RetainedComponent;
import generated.ComponentMarker;
import provision.InstanceProvider;

public final class ComponentManager implements RetainedComponent, dagger.hilt.android.internal.managers.a_2, dagger.hilt.android.internal.managers.f_2, ComponentMarker {
    public final ComponentManager self;
    public final ApplicationComponentImpl module;
    public final InstanceProvider provider;

    /**
     * The provider is wrapped in a cache so one manager hands out the same retained lifecycle
     * state on every request.
     */
    public ComponentManager(ApplicationComponentImpl appComponentImpl) {
        this.self = this;
        this.module = appComponentImpl;
        this.provider = CachedProviders.cache(new ProviderFactory());
    }
}
