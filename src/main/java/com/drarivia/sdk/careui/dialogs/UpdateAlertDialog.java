package com.drarivia.sdk.careui.dialogs;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import app.resources.StringResources;

import com.drarivia.patternlib.PopoverView;

/**
 * The forced-upgrade alert: a popover that can't be dismissed, whose one button opens the app's
 * store page; it is closed when its screen stops (UpdateAlertDialog$1).
 */
public final class UpdateAlertDialog {

    public static PopoverView show(FragmentActivity activity) {
        PopoverView dialog = new PopoverView(activity, 0);
        dialog.title = activity.getString(StringResources.update_dialog_title);
        dialog.description = activity.getString(StringResources.force_upgrade_message);
        dialog.positiveText = activity.getString(StringResources.update_now);
        dialog.touchOutsideDismiss = false;
        dialog.setCancelable(false);
        dialog.positiveListener = (popover, buttonType) -> activity.startActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        activity.getLifecycle().addObserver(new UpdateAlertDialog$1(dialog));
        dialog.show();
        return dialog;
    }
}
