/*
 * Relays AndroidX lifecycle events to an UpgradeLifecycleObserver: ON_RESUME calls
 * checkForceUpgrade and ON_STOP calls cleanForceUpgradeListener, while every other event, and any
 * pass flagged onAny, does nothing.
 */
package com.drarivia.core.app_upgrade;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class UpgradeLifecycleObserver_LifecycleAdapter implements GeneratedAdapter {
   public final UpgradeLifecycleObserver mReceiver;

   public UpgradeLifecycleObserver_LifecycleAdapter(UpgradeLifecycleObserver receiver) {
      this.mReceiver = receiver;
   }

   @Override
   public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
      boolean hasLogger;
      if (logger != null) {
         hasLogger = true;
      } else {
         hasLogger = false;
      }

      if (!onAny) {
         if (event == Lifecycle.Event.ON_RESUME) {
            if (hasLogger) {
               // When a logger is present, approveCall returns false if this method was already
               // called during the current dispatch, so the method runs at most once per event.
               // Without a logger, every matching event calls through.
               if (!logger.approveCall("checkForceUpgrade", 1)) {
                  return;
               }
            }

            this.mReceiver.checkForceUpgrade();
         } else if (event == Lifecycle.Event.ON_STOP) {
            if (hasLogger) {
               if (!logger.approveCall("cleanForceUpgradeListener", 1)) {
                  return;
               }
            }

            this.mReceiver.cleanForceUpgradeListener();
         }

      }
   }
}
