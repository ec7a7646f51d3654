/*
 * Dispatches ON_RESUME to the wrapped FcmObserver's onResume with the owner; every other event,
 * and any onAny pass, is ignored.
 */
package com.drarivia.sdk.careui.common.lifecycleobservers;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class FcmObserver_LifecycleAdapter implements GeneratedAdapter {

  public final FcmObserver mReceiver;

  public FcmObserver_LifecycleAdapter(FcmObserver receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_RESUME) {
      // With a logger the call needs its approval; with a null logger it always runs.
      if (!hasLogger || logger.approveCall("onResume", 2)) {
        mReceiver.onResume(owner);
      }
      return;
    }
  }
}
