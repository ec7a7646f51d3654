/*
 * Button handler for the enable-location dialog: it opens the system location source settings from
 * the collecting activity, reached through the runnable, callback and permission handler, then
 * dismisses the dialog.
 */
package com.drarivia.enrollment;

import android.content.Intent;

import androidx.annotation.NonNull;

import app.main.dialog.MessageDialog;

public class SettingsClickListener implements MessageDialog.OnButtonClickListener {
    public final SettingsDialogRunnable runnable;

    public SettingsClickListener(SettingsDialogRunnable dRunnable) {
        runnable = dRunnable;
    }

    @Override
    public void onClick(@NonNull MessageDialog dialog, @NonNull MessageDialog.DialogButton button) {
        Intent thisIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        runnable.callback.permissionHandler.activity.startActivity(thisIntent);
        dialog.dismiss();
    }
}
