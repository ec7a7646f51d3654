/*
 * Serves as a Hilt base activity that creates its ActivityComponentManager lazily and at most
 * once, using double-checked locking. It asks Hilt's default factories to wrap the ordinary view
 * model factory. An InjectorListener is registered in the constructor so that it runs when the
 * activity's context becomes available.
 */
package app.seeker.visitor;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import app.dispatch.InjectorListener;

public abstract class InjectableActivity extends BaseActivity implements GeneratedComponentManager {

    /**
     * volatile, so a thread that sees a non-null manager also sees it fully built, which the
     * double-checked lock relies on.
     */
    public volatile ActivityComponentManager componentManager;

    /**
     * Dedicated lock object guarding the first creation of componentManager.
     */
    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public InjectableActivity() {
        // Registered in the constructor, before onCreate, so the listener is in place when
        // ComponentActivity dispatches context availability.
        addOnContextAvailableListener(
            new InjectorListener(this, 3));
    }

    @Override
    public final Object generatedComponent() {
        // The first check, without the lock, keeps later calls cheap; the second check, inside the
        // lock, stops two threads that both saw null from creating two managers.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager =
                            new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The activity's ordinary factory is passed in for Hilt's factory to wrap.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
