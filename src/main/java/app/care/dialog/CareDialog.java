/*
 * Collects the dialog's settings in public fields and turns them into an AlertDialog only when
 * show() is called, so fields must be set first; afterwards only setCancelable reaches the dialog
 * on screen. Button clicks go through onButton, and any close reports to dismissListener.
 */
package app.care.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.TextView;

/**
 * The app's two-button dialog: a title (in its own text appearance), a message, a primary and a secondary button,
 * each with its listener (a button with no listener just closes the dialog), and a listener told when it closes.
 */
public class CareDialog {

    public enum ButtonType {
        PRIMARY,
        SECONDARY
    }

    public interface OnButtonClickListener {
        void onClick(CareDialog dialog, ButtonType clickedButton);
    }

    public interface DismissListener {
        void onDismissed(CareDialog dialog);
    }

    public final Context context;
    public String title;
    public String message;
    public int titleTextAppearance;
    public String primaryButtonText;
    public String secondaryButtonText;
    public OnButtonClickListener primaryClickListener;
    public OnButtonClickListener secondaryClickListener;
    public DismissListener dismissListener;
    private boolean cancelable = true;
    private AlertDialog dialog;

    public CareDialog(Context context) {
        this.context = context;
    }

    public static CareDialog create(Context context) {
        return new CareDialog(context);
    }

    /**
     * Kept for the next show() and, if a dialog was already built, applied to it at once.
     */
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    /**
     * Builds a new AlertDialog on every call and replaces the stored one, so dismiss() then
     * reaches only the latest. The title is a custom TextView so that titleTextAppearance can
     * style it.
     */
    public void show() {
        TextView titleView = new TextView(context);
        titleView.setText(title);
        if (titleTextAppearance != 0) {
            titleView.setTextAppearance(titleTextAppearance);
        }
        // 24 dp in pixels; at density 2.0 this is 48 px. The bottom padding is 0 so the message
        // sits right under the title.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        titleView.setPadding(padding, padding, padding, 0);
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setCustomTitle(titleView).setMessage(message)
                .setCancelable(cancelable);
        if (view != null) {
            builder.setView(view);
        }
        // A null button text leaves that button out, so its listener is never called.
        if (primaryButtonText != null) {
            builder.setPositiveButton(primaryButtonText, (d, which) -> onButton(primaryClickListener, ButtonType.PRIMARY));
        }
        if (secondaryButtonText != null) {
            builder.setNegativeButton(secondaryButtonText, (d, which) -> onButton(secondaryClickListener, ButtonType.SECONDARY));
        }
        // Runs on every close: a button, back or outside touch when cancelable, or dismiss().
        builder.setOnDismissListener(d -> {
            if (dismissListener != null) {
                dismissListener.onDismissed(this);
            }
        });
        dialog = builder.create();
        dialog.show();
    }

    private void onButton(OnButtonClickListener listener, ButtonType type) {
        if (listener != null) {
            listener.onClick(this, type);
        } else {
            dismiss();
        }
    }

    public void dismiss() {
        // Does nothing before show() or once the dialog is closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** A view shown as the dialog's body, under the message; none when null. */
    public android.view.View view;
}
