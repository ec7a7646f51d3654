/*
 * Watches a lifecycle owner: on resume it clears the "isAppInBackground" preference and records
 * the owner as the application's current context if it is a BaseActivity, and on pause it clears
 * that context. Other code can then see the foreground screen and whether the app has been
 * resumed.
 */
package com.drarivia.sdk.careui.common.lifecycleobservers;

import android.content.SharedPreferences;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import app.base.BaseActivity;
import app.resources.CareBaseApplication;

public final class AppBackgroundObserver implements LifecycleObserver {

    public final String backgroundKey = "isAppInBackground";
    /**
     * The editor is created once, when the observer is built, and reused for each write.
     */
    public SharedPreferences.Editor editor = CareBaseApplication.singleton().getPreferences().edit();

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE) public final void onPause(LifecycleOwner owner) {
        CareBaseApplication.singleton().setCurrentContext(null);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME) public final void onResume(LifecycleOwner owner) {
        // The preference defaults to true when absent, so the first resume writes false; commit
        // writes synchronously on the calling thread.
        if (CareBaseApplication.singleton().getPreferences().getBoolean(backgroundKey, true)) {
            editor.putBoolean(backgroundKey, false);
            editor.commit();
        }
        // Owners that are not a BaseActivity leave the current context null, as it was set by the
        // last pause.
        if (owner instanceof BaseActivity) {
            CareBaseApplication.singleton().setCurrentContext((BaseActivity) owner);
        }
    }
}
