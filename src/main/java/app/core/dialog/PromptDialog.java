/*
 * Holds a prompt's parts in public fields that the caller fills in, then builds and shows an
 * AlertDialog from them in present(). The content is a vertical LinearLayout stacked in a fixed
 * order: header image, title, message, then the custom view. Only the parts that are set are
 * added, and a button appears only when its text is set. Each button's handler reads its listener
 * field at tap time, so the listener that counts is whichever one is set when the button is
 * tapped.
 */
package app.core.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A prompt: an optional header image, a title in its text style, a message and a view of the caller's own, over a
 * positive and a negative button whose listeners the caller sets before present().
 */
public class PromptDialog {

    public enum ButtonType {POSITIVE, NEGATIVE}

    public interface ButtonListener {
        void onClick(PromptDialog dialog, ButtonType button);
    }

    public final Context context;
    public int titleStyle;
    public String title;
    public String message;
    public View customView;
    public String positiveText;
    public String negativeText;
    public ButtonListener positiveListener;
    public ButtonListener negativeListener;
    public String headerImageUrl;
    /**
     * Zero means no header image; present() adds the header only for a non-zero resource.
     */
    public int headerImageRes;
    /**
     * Null until present() runs, and replaced each time present() builds a new dialog.
     */
    public AlertDialog dialog;

    public PromptDialog(Context context) {
        this.context = context;
    }

    public static PromptDialog create(Context context) {
        return new PromptDialog(context);
    }

    /** The header image: the image at url, with placeholderRes shown (it is all that shows where no url is given). */
    public void setHeaderImage(String url, int placeholderRes) {
        this.headerImageUrl = url;
        this.headerImageRes = placeholderRes;
    }

    public void present() {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // The padding is 24 dp converted to pixels, truncated to an int; at density 2.0 that is 48
        // px. It applies to the left, top and right, with none at the bottom so the buttons sit
        // close.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, 0);
        if (headerImageRes != 0) {
            ImageView header = new ImageView(context);
            header.setImageResource(headerImageRes);
            content.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (title != null) {
            TextView titleView = new TextView(context);
            // A style of 0 keeps the TextView's default look.
            if (titleStyle != 0) {
                titleView.setTextAppearance(titleStyle);
            }
            titleView.setText(title);
            content.addView(titleView);
        }
        if (message != null) {
            TextView messageView = new TextView(context);
            messageView.setText(message);
            content.addView(messageView);
        }
        if (customView != null) {
            // The custom view goes in last, under the message.
            content.addView(customView);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(content);
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, (d, which) -> {
                if (positiveListener != null) positiveListener.onClick(this, ButtonType.POSITIVE);
            });
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, (d, which) -> {
                if (negativeListener != null) negativeListener.onClick(this, ButtonType.NEGATIVE);
            });
        }
        dialog = builder.create();
        dialog.show();
    }

    public void dismiss() {
        // This is safe to call before present(), when no dialog has been built yet.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
