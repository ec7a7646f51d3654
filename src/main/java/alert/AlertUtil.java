package alert;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * A plain alert with an OK button, shown as soon as it is made; listener, when set, hears when the
 * alert goes away, and clickListener hears the OK button.
 */
public final class AlertUtil implements DialogInterface.OnDismissListener {
    public DialogInterface.OnDismissListener listener;
    public final AlertDialog dialog;

    private AlertUtil(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public static AlertUtil newInstance(String title, String message, Activity activity) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        AlertUtil alert = new AlertUtil(dialog);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(android.R.string.ok), (d, which) -> {
            if (alert.clickListener != null) {
                alert.clickListener.onClick(d, which);
            }
        });
        dialog.setOnDismissListener(alert);
        dialog.show();
        return alert;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (listener != null) {
            listener.onDismiss(dialogInterface);
        }
        if (dismissListener != null) {
            dismissListener.invoke();
        }
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialogInterface);
        }
    }

    /** Hears the alert go away, as the payout form sets it. */
    public DialogInterface.OnDismissListener onDismissListener;

    /** Hears the OK button, when set. */
    public DialogInterface.OnClickListener clickListener;

    /** Hears the alert go away, as the Kotlin screens set it. */
    public kotlin.jvm.functions.Function0<kotlin.Unit> dismissListener;
}
