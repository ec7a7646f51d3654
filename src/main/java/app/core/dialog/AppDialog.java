package app.core.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A confirm/cancel dialog whose listeners the caller sets after it is shown.
 */
public class AppDialog {

    public enum Button {CONFIRM, CANCEL}

    public interface Listener {
        void onClick(AppDialog dialog, Button button);
    }

    public Listener confirmListener;
    public Listener cancelListener;
    public final AlertDialog dialog;
    /** Run on confirm and on dismissal, where a caller sets them instead of the listeners above. */
    public kotlin.jvm.functions.Function0<kotlin.Unit> onActionListener;
    public kotlin.jvm.functions.Function0<kotlin.Unit> onDismissListener;

    public AppDialog(Context context, String title, String message, String confirm, String cancel) {
        dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(confirm, (d, which) -> {
                    if (confirmListener != null) confirmListener.onClick(this, Button.CONFIRM);
                })
                .setNegativeButton(cancel, (d, which) -> {
                    if (cancelListener != null) cancelListener.onClick(this, Button.CANCEL);
                })
                .create();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
