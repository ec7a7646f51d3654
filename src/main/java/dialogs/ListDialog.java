package dialogs;

import android.app.Activity;
import android.app.AlertDialog;

import app.core.sdk.ui.dialog.StringSelectedListener;

/** A single-choice list in a dialog, the current choice checked (-1: none); a tap tells the listener and closes it. */
public final class ListDialog {
    private ListDialog() {
    }

    public static AlertDialog show(String title, String[] items, int checked, Activity activity, StringSelectedListener listener) {
        return new AlertDialog.Builder(activity).setTitle(title)
                .setSingleChoiceItems(items, checked, (dialog, which) -> {
                    dialog.dismiss();
                    listener.onStringSelected(items[which], which);
                })
                .show();
    }
}
