/*
 * Holds the views of one inflated layout in final fields, each set once by the constructor and
 * never changed afterwards; getRoot hands back the outer ConstraintLayout so a screen can attach
 * the whole layout.
 */
package app.ui4;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drarivia.patternlib.CustomTextView;

/**
 * View binding of the second UI elements gallery screen (message bubbles, fields and tooltips).
 */
public final class UiElementsTwoBinding implements ViewBinding {
    /**
     * This is the view that getRoot returns; parentLayout comes in as a separate argument, so the
     * two fields need not be the same view.
     */
    public final ConstraintLayout rootView;
    public final CustomTextView msgBubblesTitle;
    public final CustomTextView msgFieldsTitle;
    public final RelativeLayout msgLayout;
    public final CustomTextView notif;
    public final ConstraintLayout parentLayout;
    public final RelativeLayout replyLayout;
    public final CustomTextView showTooltip1;
    public final CustomTextView showTooltip2;
    public final CustomTextView tooltipTitle;
    public final CustomTextView tooltipTitle1;

    /**
     * The constructor does no lookup and no null checks, so the caller must pass views that were
     * already found in the layout.
     */
    public UiElementsTwoBinding(ConstraintLayout rootView, CustomTextView msgBubblesTitle,
            CustomTextView msgFieldsTitle, RelativeLayout msgLayout, CustomTextView notif,
            ConstraintLayout parentLayout, RelativeLayout replyLayout, CustomTextView showTooltip1,
            CustomTextView showTooltip2, CustomTextView tooltipTitle, CustomTextView tooltipTitle1) {
        this.rootView = rootView;
        this.msgBubblesTitle = msgBubblesTitle;
        this.msgFieldsTitle = msgFieldsTitle;
        this.msgLayout = msgLayout;
        this.notif = notif;
        this.parentLayout = parentLayout;
        this.replyLayout = replyLayout;
        this.showTooltip1 = showTooltip1;
        this.showTooltip2 = showTooltip2;
        this.tooltipTitle = tooltipTitle;
        this.tooltipTitle1 = tooltipTitle1;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
