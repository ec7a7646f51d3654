/*
 * Handles taps on the two buttons of the save-video dialog and picks the behavior from the action
 * code given at construction. Action 0 dismisses the dialog, then hands the activity's video path,
 * media source and parsed duration to the shared S3 helper for upload. Any other code dismisses
 * the dialog and closes the activity.
 */
package app.capture;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.drarivia.common.media.hoopla.ViewVideoActivity;

import videoupload.AmazonS3Helper;

import app.member.ConsoleMode;

import app.ui.HooplaNotificationDialog;

public final class SaveVideoClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 uploads, and every other value closes the activity.
     */
    public final int action;
    public final HooplaNotificationDialog dialog;
    public final ViewVideoActivity activity;

    public SaveVideoClickListener(HooplaNotificationDialog hooplaNotificationDialog, ViewVideoActivity viewVideoActivity, int action) {
        this.action = action;
        this.dialog = hooplaNotificationDialog;
        this.activity = viewVideoActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        ViewVideoActivity viewVideoActivity = this.activity;
        androidx.fragment.app.DialogFragment dialogFragment = this.dialog;
        switch (action) {
            case 0: {
                int zeroValue = ViewVideoActivity.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(dialogFragment, "$hooplaNotificationDialog");
                Intrinsics.checkNotNullParameter(viewVideoActivity, "this$0");
                // The dialog is dismissed before the upload call, so it is already gone even if
                // that call throws.
                dialogFragment.dismiss();
                AmazonS3Helper amazonS3Helper = AmazonS3Helper.getInstance();
                String str = viewVideoActivity.videoFilePath;
                ConsoleMode consoleMode = viewVideoActivity.mediaSource;
                String str2 = viewVideoActivity.duration;
                // A null duration string is sent as 0. A non-numeric string makes parseLong throw
                // NumberFormatException. For example, "1500" is sent as 1500L.
                amazonS3Helper.logAndUploadVideo(str, consoleMode, str2 != null ? Long.parseLong(str2) : 0L);
                return;
            }
            // The activity is closed without starting any upload.
            default: {
                int zeroValue = ViewVideoActivity.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(dialogFragment, "$hooplaNotificationDialog");
                Intrinsics.checkNotNullParameter(viewVideoActivity, "this$0");
                dialogFragment.dismiss();
                viewVideoActivity.finish();
                return;
            }
        }
    }
}
