/*
 * Receives the reply to an extend request. The provider profile is refetched on the activity
 * reached through the dialog listener's callback only when the severity is OK; any other severity
 * is ignored.
 */
package com.drarivia.scheduling.ui.providerAvailability;

import network.ApiRequest;
import app.care.core.data.network.Severity;

public class ExtendSyncListener implements ApiRequest.ResponseListener {
  public final ExtendDialogListener dialogListener;

  public ExtendSyncListener(ExtendDialogListener dialogListener) {
    this.dialogListener = dialogListener;
  }

  @Override
  public void onResponse(Severity severity, String s) {
    if (severity == Severity.OK) {
      ProviderCalendarActivity.refreshProfile(dialogListener.callback.activity);
    }
  }
}
