/*
 * Builds and shows a message dialog asking the user to enable location, with a single OK button
 * whose SettingsClickListener opens the location settings. The activity that gives context and
 * strings is reached through callback.permissionHandler.activity.
 */
package com.drarivia.enrollment;

import app.main.StringIds;
import app.main.StyleRes;
import app.resources.StringResources;
import app.main.dialog.MessageDialog;

public class SettingsDialogRunnable implements Runnable {
    public final LocationResultCallback callback;

    public SettingsDialogRunnable(LocationResultCallback dCallback) {
        callback = dCallback;
    }

    @Override
    public void run() {
        MessageDialog dialog = MessageDialog.create(callback.permissionHandler.activity);
        String title = callback.permissionHandler.activity.getString(StringIds.enable_location_title);
        dialog.titleStyle = StyleRes.pl_header_3;
        dialog.title = title;
        dialog.message = callback.permissionHandler.activity.getString(StringResources.enable_location_msg);
        int buttonStyle = StyleRes.PrimaryButton_Small_Grey;
        dialog.buttonText = "OK";
        dialog.buttonStyle = buttonStyle;
        // The listener keeps this runnable so it can reach the same activity when the button is
        // tapped.
        dialog.clickListener = new SettingsClickListener(this);
        dialog.show();
    }
}
