package com.drarivia.sdk.careui.common.lifecycleobservers;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.resources.CareBaseApplication;

/**
 * Process observer the application registers at start: when the app comes to the foreground it clears the
 * stored background flag.
 */
public final class ApplicationLifecycleObserver implements LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onMoveToForeground() {
        CareBaseApplication.getPreferences().edit().putBoolean("isAppInBackground", false).apply();
    }
}
