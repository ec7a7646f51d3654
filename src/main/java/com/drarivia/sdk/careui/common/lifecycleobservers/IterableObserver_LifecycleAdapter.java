/*
 * Dispatches three lifecycle events to the wrapped IterableObserver: ON_CREATE to onCreate,
 * ON_RESUME to onResume and ON_PAUSE to onPause, each with the owner. Other events, and any onAny
 * pass, do nothing.
 */
package com.drarivia.sdk.careui.common.lifecycleobservers;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class IterableObserver_LifecycleAdapter implements GeneratedAdapter {

  public final IterableObserver mReceiver;

  public IterableObserver_LifecycleAdapter(IterableObserver receiver) {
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
      // Each branch returns, so only the matching method runs for an event.
      return;
    }
    if (event == Lifecycle.Event.ON_RESUME) {
      if (!hasLogger || logger.approveCall("onResume", 2)) {
        mReceiver.onResume(owner);
      }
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
