package app.callback;

import com.drarivia.android.careview.CareApplication;

import g.m0_2;

import java.util.HashMap;

public abstract class HiltApplication extends app.resources.CareBaseApplication implements ui.b_2 {
    /**
     * Guards against injecting twice if onCreate runs again.
     */
    public boolean injected;
    public final dagger.hilt.android.internal.managers.h_2 componentManager;

    public HiltApplication() {
        valuesByKey = new HashMap<>();
        handlersByKey = new HashMap<>();
        injected = false;
        componentManager = new dagger.hilt.android.internal.managers.h_2(new m0_2(this, 20));
    }

    @Override
    public final Object a() {
        return this.componentManager.a();
    }

    @Override
    public void onCreate() {
        io.sentry.android.core.performance.c_2.c();
        // inject the application once, before the base class starts up
        if (!this.injected) {
            this.injected = true;
            ActionAttributeHandler component = (ActionAttributeHandler) this.componentManager.a();
            ((CareApplication) this).cacheProvider = ((ApplicationComponentImpl) component).firstProvider;
        }
        super.onCreate();
        io.sentry.android.core.performance.c_2.d(this);
    }
}
