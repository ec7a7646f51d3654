/*
 * Lifecycle observer holding a PopoverView; when the observed lifecycle reaches ON_STOP it
 * dismisses that popover through dismissInternal(false, false).
 */
package com.drarivia.sdk.careui.dialogs;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.drarivia.patternlib.PopoverView;

class UpdateAlertDialog$1
  implements LifecycleObserver
{
  public final PopoverView dialog;
  
  public UpdateAlertDialog$1(PopoverView paramPopoverView)
  {
    dialog = paramPopoverView;
  }
  
  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  public void avoidLeakOnWindowSystem()
  {
    dialog.dismissInternal(false, false);
  }
}
