/*
 * When the extend dialog is dismissed, a new extend request is queued on the shared
 * CalendarManager and run. The request carries an ExtendSyncListener that points back here, so a
 * successful reply can refetch the profile through the stored callback's activity.
 */
package com.drarivia.scheduling.ui.providerAvailability;

import android.util.Log;

import androidx.annotation.NonNull;

import com.drarivia.sdk.caremodules.calendar.CalendarManager;

import app.care.dialog.CareDialog;

public class ExtendDialogListener implements CareDialog.DismissListener {
  public final ProfileFetchCallback callback;

  public ExtendDialogListener(ProfileFetchCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onDismissed(@NonNull CareDialog dialog) {
    CalendarManager calMgr = CalendarManager.getInstance();
    ExtendSyncListener syncListener = new ExtendSyncListener(this);
    Log.d("Debug", "CalMgr: extend()");
    CalendarManager.ExtendRequest extendRequest = new CalendarManager.ExtendRequest(syncListener);
    calMgr.extendRequests.add(extendRequest);
    calMgr.extend();
  }
}
