package app.capture;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;
import callbacks.ContextAvailableListener;

/**
 * Base activity that lazily creates its DI component and routes default ViewModel creation through
 * it.
 */
public abstract class HiltBaseActivity extends BaseActivity implements ui.b_2 {
    public volatile dagger.hilt.android.internal.managers.b_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltBaseActivity() {
        super();
        addOnContextAvailableListener(new ContextAvailableListener(this, 2));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models can be injected.
        return ti.b_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object a() {
        // Double-checked lock: volatile componentManager plus componentLock ensure only one
        // manager is created, even with concurrent callers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.b_2(this);
                }
            }
        }
        return componentManager.a();
    }

}
