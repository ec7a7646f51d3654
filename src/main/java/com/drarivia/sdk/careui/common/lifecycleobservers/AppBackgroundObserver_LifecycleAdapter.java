/*
 * Dispatches lifecycle events to an AppBackgroundObserver: ON_RESUME calls onResume and ON_PAUSE
 * calls onPause, each with the owner. Other events do nothing, as does any call flagged onAny.
 */
package com.drarivia.sdk.careui.common.lifecycleobservers;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppBackgroundObserver_LifecycleAdapter implements GeneratedAdapter {

    public final AppBackgroundObserver mReceiver;

    public AppBackgroundObserver_LifecycleAdapter(AppBackgroundObserver receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
        MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The observer has no handler for every event, so onAny passes are ignored.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            // If a logger is given, the call runs only when the logger approves it; with no logger
            // it always runs.
            if (!hasLogger || logger.approveCall("onResume", 2)) {
                mReceiver.onResume(owner);
            }
            // Each branch returns, so one event triggers at most one observer method.
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("onPause", 2)) {
                mReceiver.onPause(owner);
            }
            return;
        }
    }
}
