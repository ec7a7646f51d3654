/*
 * Invokes one of two callbacks on lifecycle changes: ON_STOP runs the background action and
 * ON_START runs the foreground one. The LifecycleAction arguments are kept as no-argument function
 * types, and anything they return is discarded.
 */
package com.drarivia.android.careview.general

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.callback.LifecycleAction

class AppProcessLifeCycleListener(
    backgroundAction: LifecycleAction,
    foregroundAction: LifecycleAction
) : LifecycleObserver {

    /**
     * Both actions are stored as no-argument functions and invoked with no arguments.
     */
    val backgroundAction: () -> Any? = backgroundAction
    val foregroundAction: () -> Any? = foregroundAction

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackground() {
        backgroundAction.invoke()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForeground() {
        foregroundAction.invoke()
    }
}
