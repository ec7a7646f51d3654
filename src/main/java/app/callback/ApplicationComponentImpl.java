package app.callback;

import com.drarivia.android.careview.CareApplication;

import app.network.NetworkEntryPoint;
import app.network.NetworkModule;
import app.hoopla.PlatformHelper;
import app.resources.CareBaseApplication;
import auth.AppContainer;

public final class ApplicationComponentImpl implements ActionAttributeHandler, NetworkEntryPoint, dagger.hilt.android.internal.managers.d_2, ui.a_2 {
    public final ApplicationComponentImpl self;
    public final NetworkModule appModule;
    public final PlatformHelper lifecycleHolder;
    public final SwitchingProvider firstProvider;
    public final SwitchingProvider secondProvider;
    public final oj.a_2 cachedClientProvider;
    public final oj.a_2 apolloClientProvider;
    public final oj.a_2 retrofitProvider;
    public final oj.a_2 apiServiceProvider;
    public final oj.a_2 webServiceProvider;

    /**
     * Providers wrapped by vi.a_2.a are built once and shared; the two unwrapped ones create a new
     * instance on every get.
     */
    public ApplicationComponentImpl(NetworkModule networkModule, PlatformHelper platformHelper) {
        this.self = this;
        this.appModule = networkModule;
        this.lifecycleHolder = platformHelper;
        this.firstProvider = new SwitchingProvider(this, 0, 0);
        this.secondProvider = new SwitchingProvider(this, 1, 0);
        // Creation here is lazy, so declaring the cached client before its dependents is not
        // required, but each id must match a case in SwitchingProvider.
        this.cachedClientProvider = vi.a_2.a(new SwitchingProvider(this, 3, 0));
        this.apolloClientProvider = vi.a_2.a(new SwitchingProvider(this, 2, 0));
        this.retrofitProvider = vi.a_2.a(new SwitchingProvider(this, 6, 0));
        this.apiServiceProvider = vi.a_2.a(new SwitchingProvider(this, 5, 0));
        this.webServiceProvider = vi.a_2.a(new SwitchingProvider(this, 4, 0));
    }

    /**
     * Each call wraps the current application singleton in a new container; it needs
     * CareBaseApplication.singleton to be set first.
     */
    public static AppContainer createContextWrapper() {
        CareApplication application = CareBaseApplication.singleton;
        tc.b_2.l(application, "singleton(...)");
        return new AppContainer(application);
    }
}
