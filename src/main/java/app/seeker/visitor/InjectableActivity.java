package app.seeker.visitor;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity2;

import g.TutorialHost;

import ui.b_2;

/**
 * Base activity that builds its dependency component lazily and wires view model creation through
 * it.
 */
public abstract class InjectableActivity extends BaseActivity2 implements b_2 {

    public volatile dagger.hilt.android.internal.managers.b_2 componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public InjectableActivity() {
        addOnContextAvailableListener(
            new TutorialHost(this, 3));
    }

    @Override
    public final Object a() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second null check stops two threads from each building a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager =
                            new dagger.hilt.android.internal.managers.b_2(this);
                }
            }
        }
        return componentManager.a();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models can be created by the injected component.
        return ti.b_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
