/*
 * Forwards lifecycle events to the manager's nested LDAppLifeCycleObserver: ON_START calls
 * appForeGround, ON_STOP calls appBackGround, and every other event is ignored.
 */
package com.drarivia.sdk.general.abmanagers;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class LaunchDarklyManager_LDAppLifeCycleObserver_LifecycleAdapter implements GeneratedAdapter {

    public final LaunchDarklyManager.LDAppLifeCycleObserver mReceiver;

    public LaunchDarklyManager_LDAppLifeCycleObserver_LifecycleAdapter(LaunchDarklyManager.LDAppLifeCycleObserver receiver) {
        mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
                            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Any-event dispatch returns at once, because the receiver has no handler for it.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // A supplied logger can veto each call by returning false from approveCall; with no
            // logger, both handlers always run for their events.
            if (!hasLogger || logger.approveCall("appForeGround", 1)) {
                mReceiver.appForeGround();
            }
        } else if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("appBackGround", 1)) {
                mReceiver.appBackGround();
            }
        }
    }
}
