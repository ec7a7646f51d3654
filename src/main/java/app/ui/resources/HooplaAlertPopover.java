package app.ui.resources;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;


/**
 * The Hoopla alert popover: a dialog with an optional image, a title, an optional message, a call
 * to action and an optional link, styled by its Style (colour resources, gravities, background).
 * A tap on the call to action or the link is posted to ctaClicked or linkClicked.
 */
public class HooplaAlertPopover extends DialogFragment {
    /** What the popover shows and how: 0 leaves a colour, gravity or drawable at the layout's own. */
    public static final class Style {
        public int imageRes;
        public int backgroundColor;
        public String title;
        public int titleColor;
        public int titleGravity;
        public String message;
        public int messageColor;
        public int messageGravity;
        public int ctaTextColor;
        public int ctaBackground;
        public boolean hasLink;
    }

    public final Style style = new Style();
    public final SingleLiveEvent<Object> ctaClicked = new SingleLiveEvent<>();
    public final SingleLiveEvent<Object> linkClicked = new SingleLiveEvent<>();

    public void setTitle(int colorRes, int gravity, String title) {
        style.titleColor = colorRes;
        style.titleGravity = gravity;
        style.title = title;
    }

    public void setMessage(int colorRes, int gravity, String message) {
        style.messageColor = colorRes;
        style.messageGravity = gravity;
        style.message = message;
    }

    public void setCta(int textColorRes, int backgroundRes) {
        style.ctaTextColor = textColorRes;
        style.ctaBackground = backgroundRes;
    }

    /** Shows the link under the call to action. */
    public static void addLink(HooplaAlertPopover popover) {
        popover.style.hasLink = true;
    }

    public void showPopover(FragmentManager fragmentManager, String tag) {
        show(fragmentManager, tag);
    }

    public void dismissPopover() {
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.hoopla_alert_popover_layout, container, false);
        if (style.backgroundColor != 0) {
            view.findViewById(ViewIds.alertPopoverParent).setBackgroundColor(ContextCompat.getColor(view.getContext(), style.backgroundColor));
        }
        ImageView image = view.findViewById(ViewIds.alertPopoverImage);
        if (style.imageRes != 0) {
            image.setImageResource(style.imageRes);
        } else {
            image.setVisibility(View.GONE);
        }
        show(view.findViewById(ViewIds.alertPopoverTitle), style.title, style.titleColor, style.titleGravity);
        show(view.findViewById(ViewIds.alertPopoverDescription), style.message, style.messageColor, style.messageGravity);
        TextView cta = view.findViewById(ViewIds.alertPopoverCTA);
        if (style.ctaTextColor != 0) {
            cta.setTextColor(ContextCompat.getColor(view.getContext(), style.ctaTextColor));
        }
        if (style.ctaBackground != 0) {
            cta.setBackgroundResource(style.ctaBackground);
        }
        cta.setOnClickListener(v -> ctaClicked.setValue(v));
        TextView link = view.findViewById(ViewIds.alertPopoverLink);
        link.setVisibility(style.hasLink ? View.VISIBLE : View.GONE);
        link.setOnClickListener(v -> linkClicked.setValue(v));
        return view;
    }

    private static void show(TextView text, String value, int colorRes, int gravity) {
        if (value == null) {
            text.setVisibility(View.GONE);
            return;
        }
        text.setText(value);
        if (colorRes != 0) {
            text.setTextColor(ContextCompat.getColor(text.getContext(), colorRes));
        }
        if (gravity != 0) {
            text.setGravity(gravity);
        }
    }
}
