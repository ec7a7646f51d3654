/*
 * Holds the application-wide bindings. Each provider field wraps a SwitchingProvider that, on get,
 * finds its binding by index and builds it from this component's other providers and the network
 * module. The cached OkHttp client feeds both the Apollo client and the Retrofit instance.
 * Retrofit feeds the account web service, and that service feeds the account repository. The
 * constructor only creates providers and never calls them, so every field is set before any
 * binding can be resolved. Activity-retained and view-model components are built around this
 * object and reach back into its providers.
 */
package app.callback;

import com.drarivia.android.careview.CareApplication;

import app.network.NetworkEntryPoint;
import app.network.NetworkModule;
import app.hoopla.PlatformHelper;
import app.resources.CareBaseApplication;
import app.di.AppComponent;
import auth.AppContainer;

import dagger.internal.DoubleCheck;
import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class ApplicationComponentImpl implements ActionAttributeHandler, NetworkEntryPoint, AppComponent, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {
    public final ApplicationComponentImpl self;
    public final NetworkModule appModule;
    public final PlatformHelper lifecycleHolder;
    public final SwitchingProvider firstProvider;
    public final SwitchingProvider secondProvider;
    public final Provider cachedClientProvider;
    public final Provider apolloClientProvider;
    public final Provider retrofitProvider;
    public final Provider apiServiceProvider;
    public final Provider webServiceProvider;

    /**
     * Providers wrapped by DoubleCheck.provider are built once and shared; the two unwrapped ones create a new
     * instance on every get.
     */
    public ApplicationComponentImpl(NetworkModule networkModule, PlatformHelper platformHelper) {
        this.self = this;
        this.appModule = networkModule;
        this.lifecycleHolder = platformHelper;
        // Indices 0 and 1 resolve to a fresh CacheManager and a fresh AppInitializer on every get;
        // the trailing 0 selects the application group in SwitchingProvider.get.
        this.firstProvider = new SwitchingProvider(this, 0, 0);
        this.secondProvider = new SwitchingProvider(this, 1, 0);
        // Index 3 is the disk-cached OkHttp client, and indices 2 and 6 call through this field,
        // so the Apollo client and Retrofit share one client and one cache.
        this.cachedClientProvider = DoubleCheck.provider(new SwitchingProvider(this, 3, 0));
        this.apolloClientProvider = DoubleCheck.provider(new SwitchingProvider(this, 2, 0));
        this.retrofitProvider = DoubleCheck.provider(new SwitchingProvider(this, 6, 0));
        // The web service (5) is resolved through Retrofit (6), and the repository (4) through the
        // web service, so the first get of 4 builds the whole chain once.
        this.apiServiceProvider = DoubleCheck.provider(new SwitchingProvider(this, 5, 0));
        this.webServiceProvider = DoubleCheck.provider(new SwitchingProvider(this, 4, 0));
    }

    /**
     * Each call wraps the current application singleton in a new container; it needs
     * CareBaseApplication.application to be set first.
     */
    public static AppContainer createContextWrapper() {
        CareApplication application = CareBaseApplication.application;
        // Fails at once with the Kotlin null check if the application singleton is not yet set,
        // rather than later inside a provider.
        Intrinsics.checkNotNullExpressionValue(application, "singleton(...)");
        return new AppContainer(application);
    }

    /** Builds the retained component of one activity (kept across its configuration changes). */
    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilder() {
            @Override
            public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                // The holder is ignored, and the same builder is returned so calls can chain.
                return this;
            }

            @Override
            public ActivityRetainedComponent build() {
                // Each build creates a separate ComponentManager bound to this application
                // component.
                return new ComponentManager(ApplicationComponentImpl.this);
            }
        };
    }
}
