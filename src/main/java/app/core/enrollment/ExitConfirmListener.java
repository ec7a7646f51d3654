/*
 * Closes the exit dialog, then closes the disclosure screen with a cancelled result so the screen
 * that opened it knows it was left unsigned.
 */
package app.core.enrollment;

import android.app.Activity;

import app.core.dialog.AppDialog;

import com.drarivia.enrollment.ProviderBackgroundCheckDisclosure;

/** "Yes, exit" on the disclosure's exit dialog: the disclosure closes unsigned. */
public final class ExitConfirmListener implements AppDialog.Listener {
    public final ProviderBackgroundCheckDisclosure activity;

    public ExitConfirmListener(ProviderBackgroundCheckDisclosure activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(AppDialog dialog, AppDialog.Button button) {
        dialog.dismiss();
        // The result has to be set before finish() so it is the one delivered to the opening
        // screen.
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
