/*
 * Forwards lifecycle events from an owner to an ActivityLifecycleObserver: ON_RESUME calls
 * onResume, ON_PAUSE calls onPause, and every other event is ignored.
 */
package com.drarivia.sdk.careui.common.lifecycleobservers;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ActivityLifecycleObserver_LifecycleAdapter implements GeneratedAdapter {

    public final ActivityLifecycleObserver mReceiver;

    public ActivityLifecycleObserver_LifecycleAdapter(ActivityLifecycleObserver receiver) {
        mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
                            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Any-event dispatch returns at once, because this receiver has no handler for it.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            // When a logger is supplied, a false result from approveCall skips the call; with no
            // logger, the call always runs.
            if (!hasLogger || logger.approveCall("onResume", 1)) {
                mReceiver.onResume();
            }
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("onPause", 1)) {
                mReceiver.onPause();
            }
        }
    }
}
