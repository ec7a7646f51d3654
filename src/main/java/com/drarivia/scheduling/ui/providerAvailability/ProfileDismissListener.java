/*
 * Finishes the calendar activity once the error alert for a failed profile fetch is dismissed, so
 * the screen never stays open without a profile.
 */
package com.drarivia.scheduling.ui.providerAvailability;

import androidx.annotation.NonNull;

import app.care.dialog.CareDialog;

public class ProfileDismissListener implements CareDialog.DismissListener {
  public final ProfileFetchCallback callback;

  public ProfileDismissListener(ProfileFetchCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onDismissed(@NonNull CareDialog dialog) {
    callback.activity.finish();
  }
}
