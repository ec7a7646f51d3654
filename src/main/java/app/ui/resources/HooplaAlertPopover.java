/*
 * Lays out a dialog fragment's content in code from a mutable Style: callers fill it through
 * setTitle, setMessage, setCta and addLink before showPopover, and onCreateView reads it to build
 * a vertical column with an optional image, title, message, button and learn-more link. The button
 * gets SetTrueClickListener with index 0 and the link with index 1. onStart clears the window
 * background so only the column's own background shows. Style is read only when the view is
 * created, so changes after that do not appear.
 */
package app.ui.resources;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;

import app.res.StringResources;

/**
 * The Hoopla alert popover: an optional image, a title, a message, a call-to-action button and an
 * optional link, each styled by the caller before it is shown. A tap on the button sets
 * primaryClicked (ctaClicked) and one on the link secondaryClicked (linkClicked) to TRUE.
 */
public final class HooplaAlertPopover extends DialogFragment {
    /**
     * Matches the zero every Style int starts at, which onCreateView treats as unset.
     */
    public static final int DEFAULT_VALUE = 0;

    /** What the popover shows; a colour, drawable or gravity of 0 keeps the default. */
    public static final class Style {
        /**
         * A drawable resource id; at 0 no image view is added at all.
         */
        public int imageRes;
        /**
         * A colour resource id resolved through ContextCompat, not a raw colour; 0 gives opaque
         * white.
         */
        public int backgroundColor;
        public String title;
        public int titleColor;
        /**
         * Gravity flags; 0 becomes Gravity.START.
         */
        public int titleGravity;
        public String message;
        public int messageColor;
        public int messageGravity;
        public int ctaColor;
        /**
         * A drawable resource set as the button background; ctaColor above is a colour resource
         * for its text.
         */
        public int ctaBackground;
        /**
         * When true, a centred learn-more text is added below the button.
         */
        public boolean link;
    }

    public final Style style = new Style();
    public final MutableLiveData<Boolean> primaryClicked = new MutableLiveData<>();
    public final MutableLiveData<Boolean> secondaryClicked = new MutableLiveData<>();
    /**
     * The same object as primaryClicked, not a copy, so observers of either name see the same
     * taps.
     */
    public final MutableLiveData<Boolean> ctaClicked = primaryClicked;
    public final MutableLiveData<Boolean> linkClicked = secondaryClicked;

    /**
     * Only stores into Style; a view already created is not updated.
     */
    public final void setTitle(int color, int gravity, String title) {
        style.titleColor = color;
        style.titleGravity = gravity;
        style.title = title;
    }

    public final void setMessage(int color, int gravity, String message) {
        style.messageColor = color;
        style.messageGravity = gravity;
        style.message = message;
    }

    public final void setCta(int color, int background) {
        style.ctaColor = color;
        style.ctaBackground = background;
    }

    /**
     * Static and taking the popover, unlike the other setters; it can only turn the link on.
     */
    public static void addLink(HooplaAlertPopover popover) {
        popover.style.link = true;
    }

    public final void showPopover(FragmentManager fragmentManager, String tag) {
        show(fragmentManager, tag);
    }

    /**
     * Dismisses allowing state loss, so a call after the host has saved its state does not throw.
     */
    public final void dismissPopover() {
        dismissAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout content = new LinearLayout(requireContext());
        content.setOrientation(LinearLayout.VERTICAL);
        // 24dp of padding in pixels, truncated: at density 2.75 that is 66.
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        // The white fallback matters because onStart makes the window itself transparent.
        content.setBackgroundColor(style.backgroundColor != 0 ? ContextCompat.getColor(requireContext(), style.backgroundColor) : 0xFFFFFFFF);
        if (style.imageRes != 0) {
            ImageView image = new ImageView(requireContext());
            image.setImageResource(style.imageRes);
            content.addView(image);
        }
        // Title at 20sp, then message at 16sp.
        addText(content, style.title, style.titleColor, style.titleGravity, 20);
        addText(content, style.message, style.messageColor, style.messageGravity, 16);
        Button cta = new Button(requireContext());
        // The label always comes from StringResources.ok; Style has no field for it.
        cta.setText(StringResources.ok);
        if (style.ctaColor != 0) {
            cta.setTextColor(ContextCompat.getColor(requireContext(), style.ctaColor));
        }
        if (style.ctaBackground != 0) {
            cta.setBackgroundResource(style.ctaBackground);
        }
        // Index 0 marks the button; the link below uses 1.
        cta.setOnClickListener(new SetTrueClickListener(this, 0));
        content.addView(cta);
        if (style.link) {
            // Colour 0 keeps the theme's text colour; the link is a plain TextView that reacts
            // only through the listener set next.
            TextView link = addText(content, getString(StringResources.learn_more), 0, Gravity.CENTER_HORIZONTAL, 14);
            link.setOnClickListener(new SetTrueClickListener(this, 1));
        }
        return content;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog or its window can be null, for example when the fragment is not shown as a
        // dialog, so both are checked.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    /**
     * Builds, styles and appends one text row, and returns it so the caller can attach a listener.
     */
    private TextView addText(LinearLayout content, String text, int color, int gravity, int sizeSp) {
        TextView view = new TextView(requireContext());
        view.setTextSize(sizeSp);
        view.setText(text);
        view.setGravity(gravity != 0 ? gravity : Gravity.START);
        if (color != 0) {
            view.setTextColor(ContextCompat.getColor(requireContext(), color));
        }
        // An empty or null text is added but hidden with GONE, so it takes no space in the column.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        content.addView(view);
        return view;
    }
}
