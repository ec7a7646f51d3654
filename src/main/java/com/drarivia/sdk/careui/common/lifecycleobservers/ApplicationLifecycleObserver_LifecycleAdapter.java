/*
 * Forwards lifecycle events to an ApplicationLifecycleObserver, calling onMoveToForeground on
 * ON_START and ignoring every other event.
 */
package com.drarivia.sdk.careui.common.lifecycleobservers;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ApplicationLifecycleObserver_LifecycleAdapter implements GeneratedAdapter {

    public final ApplicationLifecycleObserver mReceiver;

    public ApplicationLifecycleObserver_LifecycleAdapter(ApplicationLifecycleObserver receiver) {
        mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
                            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Any-event dispatch has no handler here, so it returns before any check.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // A supplied logger can veto the call by returning false; with no logger, the call
            // always runs.
            if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
                mReceiver.onMoveToForeground();
            }
        }
    }
}
