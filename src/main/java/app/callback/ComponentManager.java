/*
 * Serves as the activity-retained Hilt component, holding the application component and one lazily
 * created retained lifecycle. Every activity component it builds shares this manager and that
 * lifecycle.
 */
package app.callback;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ComponentManager implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    /**
     * Always refers to this instance.
     */
    public final ComponentManager self;
    public final ApplicationComponentImpl module;
    /**
     * DoubleCheck memoizes the factory, so ProviderFactory.get runs at most once and the same
     * RetainedLifecycleImpl is returned on every call.
     */
    public final Provider provider;

    public ComponentManager(ApplicationComponentImpl appComponentImpl) {
        this.self = this;
        this.module = appComponentImpl;
        this.provider = DoubleCheck.provider(new ProviderFactory());
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // The cast holds because the memoized provider only ever yields a RetainedLifecycleImpl.
        return (ActivityRetainedLifecycle) this.provider.get();
    }

    /** Builds the component of one activity on this retained component. */
    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilder() {
            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                // The activity is ignored; the builder returns itself unchanged.
                return this;
            }

            @Override
            public ActivityComponent build() {
                // Each build makes a new AppComponent over the same module and this manager.
                return new AppComponent(ComponentManager.this.module, ComponentManager.this);
            }
        };
    }
}
