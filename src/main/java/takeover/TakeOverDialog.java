/*
 * Builds the offer dialog in code when the fragment creates its dialog, reading the builder's
 * public fields into a vertical, horizontally centred column: header image, then title, message,
 * action, dismiss and footer rows. Every text row goes through addText, which drops empty texts,
 * so only what was set appears. The builder must be assigned before the dialog is created, as
 * build() does; the listener may be null and is read only at tap time.
 */
package takeover;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog that takes over the screen with an offer: the builder's image, title, message, dismiss text, call to
 * action and footer, each shown only when set. Its listener hears the taps.
 */
public final class TakeOverDialog extends DialogFragment {
    public interface Listener {
        void onAction();

        void onDismissTap();

        void onFooterTap();
    }

    /**
     * Plain fields are not kept when the system recreates the fragment, so both come back null
     * then, which is why onCreateDialog checks the builder.
     */
    public TakeOverDialogBuilder builder;
    public Listener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (builder == null) {
            // Recreated without its builder: nothing to offer.
            dismissAllowingStateLoss();
            return new AlertDialog.Builder(requireContext()).create();
        }
        LinearLayout content = new LinearLayout(requireContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        // 16 dp in pixels: at density 2.0 this is 32, at 1.5 it is 24.
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        if (builder.headerImage != null) {
            ImageView image = new ImageView(requireContext());
            image.setImageDrawable(builder.headerImage);
            content.addView(image);
        }
        addText(content, builder.title, builder.titleColor, 0, null);
        addText(content, builder.message, 0, 0, null);
        // The action text is opaque white over the action background; the null check below is
        // needed because addText returns null when actionText is empty.
        TextView action = addText(content, builder.actionText, 0xFFFFFFFF, builder.actionBackground,
                v -> { if (listener != null) listener.onAction(); });
        if (action != null && builder.actionIcon != null) {
            action.setCompoundDrawablesWithIntrinsicBounds(builder.actionIcon, null, null, null);
            // The icon goes at the start of the text; the padding is taken in pixels exactly as
            // set on the builder.
            action.setCompoundDrawablePadding(builder.actionIconPadding);
        }
        addText(content, builder.dismissText, builder.dismissTextColor, builder.dismissBackground,
                v -> { if (listener != null) listener.onDismissTap(); });
        addText(content, builder.footerText, builder.footerTextColor, 0,
                v -> { if (listener != null) listener.onFooterTap(); });
        return new AlertDialog.Builder(requireContext()).setView(content).create();
    }

    /**
     * Adds a centred row with 8 dp padding and returns it, or adds nothing and returns null for
     * null or empty text; a colour or background of 0 keeps the TextView's default, and a null
     * listener leaves the row not clickable.
     */
    private TextView addText(LinearLayout content, String text, int color, int background, View.OnClickListener click) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        TextView view = new TextView(requireContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int padding = Math.round(8 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        if (color != 0) {
            view.setTextColor(color);
        }
        if (background != 0) {
            view.setBackgroundResource(background);
        }
        if (click != null) {
            view.setOnClickListener(click);
        }
        content.addView(view);
        return view;
    }
}
