package app.care.helpers;

import android.app.Activity;

import app.care.widgets.CareAlertDialog;

/** The conversation's dialogs: a confirmation with the caller's two buttons, and an error with OK. */
public final class UiHelpers {
    private UiHelpers() {
    }

    public static CareAlertDialog showConfirmDialog(String title, String message, int confirmLabel, int cancelLabel, Activity activity) {
        CareAlertDialog dialog = new CareAlertDialog(activity);
        dialog.title = title;
        dialog.message = message;
        dialog.positiveText = activity.getString(confirmLabel);
        dialog.negativeText = activity.getString(cancelLabel);
        dialog.present();
        return dialog;
    }

    public static CareAlertDialog showErrorDialog(String title, String message, Activity activity) {
        CareAlertDialog dialog = new CareAlertDialog(activity);
        dialog.title = title;
        dialog.message = message;
        dialog.positiveText = activity.getString(android.R.string.ok);
        dialog.positiveListener = (alert, which) -> alert.dismiss();
        dialog.present();
        return dialog;
    }
}
