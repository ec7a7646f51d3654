package com.drarivia.android.careview.general

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import action.NoArgAction
import app.callback.LifecycleAction

/**
 * Maps lifecycle events to actions: ON_STOP invokes the background action, ON_START the foreground
 * one.
 */
class AppProcessLifeCycleListener(
    backgroundAction: LifecycleAction,
    foregroundAction: LifecycleAction
) : LifecycleObserver {

    /**
     * Both actions are stored as NoArgAction and invoked with no arguments.
     */
    val backgroundAction: NoArgAction = backgroundAction
    val foregroundAction: NoArgAction = foregroundAction

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackground() {
        backgroundAction.invoke()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForeground() {
        foregroundAction.invoke()
    }
}
