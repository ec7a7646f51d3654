/*
 * Shows a tooltip as an undimmed dialog positioned from an anchor view. Callers set text,
 * actionText and actionListener as needed, then call showAt, which stores the corner and the
 * anchor's screen position and shows the fragment under the tag "tooltip". onCreateView later
 * reads those fields. It picks a layout by corner, stretches the outer container to the full
 * display and sizes the bubble and arrow row to 66% of the display width. For BOTTOM_LEFT only, it
 * pads them so the arrow lines up with the anchor's center.
 */
package com.drarivia.patternlib;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.core2.ResponseReceiver;
import g.ViewClickListener;

import java.util.ArrayList;

public class TooltipFragment extends androidx.fragment.app.DialogFragment {
    public static final int INITIAL_VALUE = 0;
    public View tooltipView;
    /**
     * Anchor position in screen pixels, written by showAt: x is the anchor's horizontal center and
     * y its top edge. Without an anchor it keeps its last value, initially 0,0.
     */
    public final int[] anchorLocation = new int[2];
    public String text;
    public String actionText;
    public View.OnClickListener actionListener;
    /**
     * Only TOP_RIGHT selects a different layout, and only BOTTOM_LEFT gets anchor-based padding.
     */
    public Corner position = Corner.BOTTOM_LEFT;

    /**
     * Read only by the rich-text branch of onCreateView.
     */
    public final ArrayList links = new ArrayList();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // style 1: dialog without a title
        setStyle(1, StyleResources.Tooltip);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (position == Corner.TOP_RIGHT) {
            tooltipView = inflater.inflate(LayoutIds.tooltip_topright, null);
        } else if (position == Corner.BOTTOM_LEFT) {
            tooltipView = inflater.inflate(LayoutIds.tool_tip, null);
        } else {
            tooltipView = inflater.inflate(LayoutIds.tool_tip, null);
        }

        // Sizing the container to the full display lets the paddings below, measured in screen
        // pixels from the anchor, place the bubble relative to it.
        ViewGroup container1 = tooltipView.findViewById(IdResources.container);
        ViewGroup.LayoutParams params = container1.getLayoutParams();
        int screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        int screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        params.width = screenWidth;
        params.height = screenHeight;
        container1.setLayoutParams(params);

        ViewGroup parent = tooltipView.findViewById(IdResources.parent);

        LinkEnabledTextView text1 = (LinkEnabledTextView) parent.findViewById(IdResources.text1);

        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) parent.getLayoutParams();

        // 66% of the display width, truncated: a 1080 px display gives (int) 712.8 = 712.
        int tooltipWidth = (int) (getActivity().getWindowManager().getDefaultDisplay().getWidth() * 0.66);


        mlp.width = tooltipWidth;
        parent.setLayoutParams(mlp);


        ViewGroup arrowContainer = tooltipView.findViewById(IdResources.arrow_container);
        // The arrow row takes the same width as the bubble.
        arrowContainer.getLayoutParams().width = mlp.width;


        if (position == Corner.BOTTOM_LEFT) {
            int xPos = anchorLocation[0];

            // Overflow case: with a 1080 px display, a 712 px bubble and an anchor center at 600,
            // 600 + 712 exceeds 1080. The bubble's left padding therefore becomes 1080 - 712 minus
            // the xlb_padding_right dimension; with that dimension at 48 it is 320, and the arrow
            // is padded 600 - 320 = 280 so it still points at the anchor.
            if (xPos+tooltipWidth > screenWidth) {
                // Shift the tooltip left so it fits on screen and move the arrow back under the anchor
                int tooltipTextSize = screenWidth - tooltipWidth - getActivity().getResources().getDimensionPixelSize(DimenIds.xlb_padding_right);
                // A negative result, when the bubble plus right margin does not fit, falls back to
                // the navigation_item_padding dimension.
                if (tooltipTextSize < 0)
                    tooltipTextSize = getActivity().getResources().getDimensionPixelSize(DimenIds.navigation_item_padding);
                // Bottom padding is the distance from the anchor's top to the display bottom, plus
                // the status bar height and navigation_item_padding.
                int marginFromTop = (screenHeight - anchorLocation[1]) + getStatusBarHeight();
                container1.setPadding(tooltipTextSize, 0, 0, marginFromTop + getActivity().getResources().getDimensionPixelSize(DimenIds.navigation_item_padding));
                arrowContainer.setPadding(anchorLocation[0] - tooltipTextSize, 0, 0, 0);
            } else {
                int marginFromTop = (screenHeight - anchorLocation[1]) + getStatusBarHeight();
                // When the bubble fits, its left edge starts at the anchor's center.
                container1.setPadding(xPos, 0, 0, marginFromTop + getActivity().getResources().getDimensionPixelSize(DimenIds.navigation_item_padding));
            }
        }
        container1.setLayoutParams(params);

        container1.setOnClickListener(new ViewClickListener(this, 12));

        // No rich text is set, so the link branch below never runs
        final String textValue = (String) null;
        if (!TextUtils.isEmpty(textValue)) {
            if (links.size() > 0) {
                text1.setOnTextLinkClickListener(new ResponseReceiver(this, 20));
                final int linkTxtClr = getResources().getColor(PatternLibColors.primary_dark);
                final SpannableString spannableText = new SpannableString(textValue);
                for (Object link : links) {
                    String s = (String) link;
                    throw new NullPointerException();
                }
                final ArrayList listOfLinks = text1.linkSpans;
                for (int i = 0; i < listOfLinks.size(); ++i) {
                    final MenuEntry item = (MenuEntry) listOfLinks.get(i);
                    Log.v("listOfLinks :: " + item.label, "listOfLinks :: " + item.label);
                    spannableText.setSpan(item.action, item.start, item.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                text1.setText(spannableText);
                text1.setLinkColor(linkTxtClr);
                text1.setLinkTypeface(Typeface.BOLD);
                final MovementMethod m = text1.getMovementMethod();
                if ((m == null || !(m instanceof LinkMovementMethod)) && text1.getLinksClickable()) {
                    text1.setMovementMethod(LinkMovementMethod.getInstance());
                }
            } else {
                text1.setText((CharSequence) null);
            }
        } else if (!TextUtils.isEmpty(text)) {
            text1.setText(text);
        }

        // A non-null actionText, even an empty one, makes the action view visible. The listener is
        // attached only if setActionListener ran before this view was built.
        if (actionText != null) {
            TextView tooltipAction = (TextView) parent.findViewById(IdResources.action1);
            tooltipAction.setVisibility(View.VISIBLE);
            tooltipAction.setText(actionText);
            if (actionListener != null) {
                tooltipAction.setOnClickListener(actionListener);
            }
        }

        return tooltipView;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Window w = getDialog().getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        // A dim amount of 0 leaves the screen behind the tooltip undarkened.
        lp.dimAmount = 0.0f;
        w.setAttributes(lp);
    }

    public final int getStatusBarHeight() {
        int statusBarHeight = 0;
        // Looks up the platform's status_bar_height dimension by name; getIdentifier returns 0
        // when it is not found, and the height is then 0.
        int resourceId = getActivity().getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getActivity().getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    // Show tooltip on the anchor view position
    public final void showAt(androidx.fragment.app.FragmentManager manager, View v, Corner position) {
        // Stored before show, because onCreateView reads position when the dialog's view is built.
        this.position = position;

        // Set the global coordinates of the view
        if (v != null) {
            v.getLocationOnScreen(anchorLocation);
            // Moves x from the left edge to the horizontal center with integer division: a left
            // edge of 100 and a width of 81 give 140.
            anchorLocation[0] = anchorLocation[0] + v.getWidth() / 2;
        }
        // Show using a tag
        show(manager, "tooltip");
    }

    /** Closes the tooltip; allowStateLoss picks the state-loss-tolerant dismissal. */
    public void setActionListener(View.OnClickListener listener) {
        actionListener = listener;
    }

    /**
     * fromOnDismiss does not change which call runs; dismissAllowingStateLoss can run after the
     * host's state is saved, where dismiss would throw.
     */
    public void dismissInternal(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    /** How the booking details place a tooltip: its margin from the anchor. */
    public static class Config {
        public int margin;
    }

    public Config config = new Config();

    /** The booking confirmation's tooltip options. */
    public static class Options {
        public int color;
    }

    public Options options = new Options();
}
