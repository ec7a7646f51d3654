package com.drarivia.sdk.careui.common.lifecycleobservers

import android.app.Activity
import androidx.lifecycle.LifecycleObserver
import java.lang.ref.WeakReference

/**
 * Observes one activity between resume and pause (its generated adapter calls these); the activity is
 * held weakly so the observer never keeps it alive.
 */
class ActivityLifecycleObserver(val activity: WeakReference<Activity>) : LifecycleObserver {
    fun onResume() {
    }

    fun onPause() {
    }
}
