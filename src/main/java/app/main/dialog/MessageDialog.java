/*
 * Builds and shows a one-button alert from public fields set before show(): a custom title view
 * carries the title style, and the button's style is applied after showing. dismiss() acts only on
 * a dialog that is showing.
 */
package app.main.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Button;
import android.widget.TextView;

/**
 * A message with one button: a title in its own text appearance (titleStyle), the message, and the button's text,
 * text appearance (buttonStyle) and listener; a button with no listener just closes the dialog.
 */
public class MessageDialog {

    public enum DialogButton {
        PRIMARY
    }

    public interface OnButtonClickListener {
        void onClick(MessageDialog dialog, DialogButton button);
    }

    public final Activity activity;
    public String title;
    public String message;
    public int titleStyle;
    public String buttonText;
    public int buttonStyle;
    public OnButtonClickListener clickListener;
    private AlertDialog dialog;

    public MessageDialog(Activity activity) {
        this.activity = activity;
    }

    public static MessageDialog create(Activity activity) {
        return new MessageDialog(activity);
    }

    public void show() {
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        if (titleStyle != 0) {
            titleView.setTextAppearance(titleStyle);
        }
        // 24dp in pixels: at density 2.0 this gives 48 px on the left, top and right, with no
        // bottom padding.
        int padding = (int) (24 * activity.getResources().getDisplayMetrics().density);
        titleView.setPadding(padding, padding, padding, 0);
        dialog = new AlertDialog.Builder(activity).setCustomTitle(titleView).setMessage(message)
                .setPositiveButton(buttonText, (d, which) -> {
                    if (clickListener != null) {
                        clickListener.onClick(this, DialogButton.PRIMARY);
                    } else {
                        dismiss();
                    }
                }).create();
        dialog.show();
        // The button exists only once the dialog is shown, so styling it has to come after show();
        // getButton may return null before that.
        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        if (button != null && buttonStyle != 0) {
            button.setTextAppearance(buttonStyle);
        }
    }

    public void dismiss() {
        // Does nothing when show() was never called or the dialog is already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
