/*
 * Dispatches ON_CREATE to the wrapped CrashlyticsObserver's onCreate with the owner; every other
 * event, and any onAny pass, is ignored.
 */
package com.drarivia.sdk.careui.common.lifecycleobservers;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class CrashlyticsObserver_LifecycleAdapter implements GeneratedAdapter {

  public final CrashlyticsObserver mReceiver;

  public CrashlyticsObserver_LifecycleAdapter(CrashlyticsObserver receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_CREATE) {
      // With a logger the call needs its approval; with a null logger it always runs.
      if (!hasLogger || logger.approveCall("onCreate", 2)) {
        mReceiver.onCreate(owner);
      }
      return;
    }
  }
}
