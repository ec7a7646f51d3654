/*
 * Dispatches ON_START to the wrapped TrackingObserver's onStart with the owner; every other event,
 * and any onAny pass, is ignored.
 */
package com.drarivia.sdk.careui.common.lifecycleobservers;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class TrackingObserver_LifecycleAdapter implements GeneratedAdapter {

  public final TrackingObserver mReceiver;

  public TrackingObserver_LifecycleAdapter(TrackingObserver receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      // With a logger the call needs its approval; with a null logger it always runs.
      if (!hasLogger || logger.approveCall("onStart", 2)) {
        mReceiver.onStart(owner);
      }
      return;
    }
  }
}
