/*
 * Pulls the generated application component once, in onCreate, and uses it to wire the app's cache
 * provider and to publish the component as the static network entry point. This happens before the
 * base class's own start-up runs. Sentry's app-start metrics bracket that work, so injection time
 * counts toward application creation.
 */
package app.callback;

import com.drarivia.android.careview.CareApplication;

import app.db.AppComponentHolder;
import app.network.NetworkEntryPoint;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import g.m0_2;

import io.sentry.android.core.performance.AppStartMetrics;

import java.util.HashMap;

public abstract class HiltApplication extends app.resources.CareBaseApplication implements GeneratedComponentManager<Object> {
    public boolean injected;
    public final ApplicationComponentManager componentManager;

    public HiltApplication() {
        // Both inherited maps start empty for each new application instance.
        properties = new HashMap<>();
        extras = new HashMap<>();
        injected = false;
        componentManager = new ApplicationComponentManager(new m0_2(this, 20));
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        AppStartMetrics.onApplicationCreate(this);
        // inject the application once, before the base class starts up
        if (!this.injected) {
            this.injected = true;
            // The cast holds only because the manager's component is an ApplicationComponentImpl,
            // and the next line needs the concrete application to be a CareApplication.
            ActionAttributeHandler component = (ActionAttributeHandler) this.componentManager.generatedComponent();
            ((CareApplication) this).cacheProvider = ((ApplicationComponentImpl) component).firstProvider;
            // Set before super.onCreate so start-up code in the base class can already reach the
            // network component.
            AppComponentHolder.networkComponent = (NetworkEntryPoint) component;
        }
        super.onCreate();
        AppStartMetrics.onApplicationPostCreate(this);
    }
}
