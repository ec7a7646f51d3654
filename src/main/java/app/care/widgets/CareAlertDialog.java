/*
 * Wraps an AppCompat AlertDialog built from public fields. The caller sets the title, message,
 * button texts and listeners, then calls present(). present() builds and shows the alert and keeps
 * it for setCancelable and dismiss. Button taps go through press, which skips a null listener; the
 * dismiss listener is checked for null in the same way.
 */
package app.care.widgets;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

/**
 * An alert with a title, a message and up to two buttons. The listeners are read when a button is
 * pressed, so they may be set after the alert shows.
 */
public class CareAlertDialog {
    public enum Button { POSITIVE, NEGATIVE }

    public interface OnButtonClickListener {
        void onClick(@NonNull CareAlertDialog dialog, @NonNull Button which);
    }

    public interface OnDismissListener {
        void onDismissed(@NonNull CareAlertDialog dialog);
    }

    public String title;
    public String message;
    public String positiveText;
    public String negativeText;
    /**
     * Passed to the builder by present(); setCancelable keeps it in step with an alert already
     * showing.
     */
    public boolean dismissible = true;
    public OnButtonClickListener positiveListener;
    public OnButtonClickListener negativeListener;
    public OnDismissListener dismissListener;
    private final Activity activity;
    private AlertDialog dialog;

    public CareAlertDialog(Activity activity) {
        this.activity = activity;
    }

    public void present() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setCancelable(dismissible);
        // A button is added only when its text is set, so with both texts null the alert shows no
        // buttons.
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, (d, which) -> press(positiveListener, Button.POSITIVE));
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, (d, which) -> press(negativeListener, Button.NEGATIVE));
        }
        // Fires whenever the shown alert goes away: after a button tap, a cancel, or dismiss().
        builder.setOnDismissListener((DialogInterface d) -> {
            if (dismissListener != null) {
                dismissListener.onDismissed(this);
            }
        });
        // Until present() runs, dialog is null, so setCancelable only changes the field and
        // dismiss does nothing.
        dialog = builder.show();
    }

    private void press(OnButtonClickListener listener, Button which) {
        if (listener != null) {
            listener.onClick(this, which);
        }
    }

    /**
     * Sets the value used by the next present(), and applies it to the alert already built, if
     * there is one.
     */
    public void setCancelable(boolean cancelable) {
        dismissible = cancelable;
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
