package app.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * A dialog around a view of the caller's own (customView; useCustomView shows it alone, without the dialog's title
 * bar), on the given background colour (0 keeps the dialog's own).
 */
public class AppDialog {
    public final Dialog dialog;
    public final int backgroundColor;
    public boolean useCustomView;
    public View customView;

    public AppDialog(Context context, int backgroundColor, int theme) {
        this.dialog = theme == -1 ? new Dialog(context) : new Dialog(context, theme);
        this.backgroundColor = backgroundColor;
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void showDialog() {
        if (customView != null) {
            if (useCustomView) {
                dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
            }
            dialog.setContentView(customView);
        }
        if (dialog.getWindow() != null && backgroundColor != 0) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(dialog.getContext(), backgroundColor)));
        }
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
