/*
 * Builds a vertical accordion from a NavigationItem header carrying an arrow and an
 * AccordionContent panel; children passed through the two-argument addView, as layout inflation
 * does, are redirected into that panel. The first layout records the panel's measured height, sets
 * this view's layout height to the header's and marks it collapsed. expand() hands that recorded
 * height to its expand animation, and collapse() starts a collapse animation from the current
 * height; each also rotates the arrow and flips expanded. Checked radio-button items report
 * through applySelection, which keeps one selected index and unchecks the previous button.
 */
package com.drarivia.patternlib;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AccordionList extends LinearLayout {

    public final NavigationItem header;
    public final AccordionContent content;
    /**
     * Starts true, but the first layout sets it false; collapse() and expand() flip it instead of
     * setting it, so it matches the panel only while the two calls alternate.
     */
    public boolean expanded = true;
    public boolean expandable = true;

    public boolean overwriteLeftOnSelection = false;
    /**
     * Only the value 1 is tested in this class: it makes addView discard any child that is not a
     * CareRadioButton.
     */
    public int selectionMode = 100;
    public RotateAnimation collapseRotation;
    public RotateAnimation expandRotation;
    /**
     * Zero means not yet recorded; the first onLayout stores the panel's measured height here as
     * expand()'s target.
     */
    public int contentHeight = 0;

    // state managed members
    public int selectedIndex = -1;

    /**
     * Replaced in the constructor by the platform's medium animation time.
     */
    public int animationDuration = 250;
    public final AccordionClickListener toggleClickListener = new AccordionClickListener(this, 1);
    public View arrowView;

    public AccordionList(Context context, AttributeSet attrs) {

        super(context, attrs);
        setOrientation(VERTICAL);

        this.header = new NavigationItem(new ContextThemeWrapper(context, StyleResources.NavigationItem), attrs);
        int arrowImageStyle = StyleResources.NavigationItemImage_Small;
        TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.AccordionList);

        // setup arrow image
        if (a.hasValue(AttrIds.NavigationItem_rightstyle)) {
            // A rightstyle attribute swaps the small image style of the default chevron, and it
            // matters only when the header has no right view yet.
            arrowImageStyle = a.getResourceId(AttrIds.NavigationItem_rightstyle, arrowImageStyle);
        }
        if (header.rightView == null) {
            header.setRightResource(DrawableIds.ic_accordian_chevron, arrowImageStyle);
        }

        arrowView = header.rightView;

        // find out how the left text will be managed
        if (a.hasValue(AttrIds.AccordionList_overwriteLeftOnSelection)) {
            this.overwriteLeftOnSelection = a.getBoolean(AttrIds.AccordionList_overwriteLeftOnSelection, false);
        }

        // read the selection mode
        if (a.hasValue(AttrIds.AccordionList_selectionMode)) {
            this.selectionMode = a.getInt(AttrIds.AccordionList_selectionMode, 100);
        }
        a.recycle();

        // Setup the content of the accordion list
        content = new AccordionContent(this, context, attrs);
        content.setOrientation(VERTICAL);

        animationDuration = context.getResources().getInteger(android.R.integer.config_mediumAnimTime);

        header.setOnClickListener(new AccordionClickListener(this, 0));
        // The index form of addView does not route through this class's override, so header and
        // content become this layout's direct children.
        addView(header, 0);
        addView(content, 1);

    }

    public void setItemClickHandler(PatternLibMarker handler) {
    }

    public static void applySelection(AccordionList list, CareRadioButton selection) {
        list.setUpSelection(selection);
    }

    /**
     * Only a newly checked button acts, and its tag must be an Integer position or the cast fails.
     * E.g. with 2 selected and button 4 checked, child 2 is unchecked and selectedIndex becomes 4.
     */
    private void setUpSelection(CareRadioButton selection) {
        if (selection.getState()) {
            final int newSelectionIndex = (Integer) selection.getTag();
            // if there is already a selection remove it
            if (selectedIndex >= 0) {
                // Looks up the old button by index among the content panel's children, so the stored
                // index must match that child order.
                CareRadioButton oldSelection = (CareRadioButton) content.getChildAt(selectedIndex);
                oldSelection.setState(false);
            }

            selectedIndex = newSelectionIndex;
        }

    }

    @Override
    public final void addView(View child, android.view.ViewGroup.LayoutParams params) {

        // in single selection mode only radio buttons are added
        if (selectionMode == 1 && !(child instanceof CareRadioButton)) {
            return;
        }
        // We want the header and the content be the only view of
        // the AccordionList.
        content.addView(child, params);
    }

    @Override
    public final void attachViewToParent(View child, int index, ViewGroup.LayoutParams params) {
        super.attachViewToParent(child, index, params);

    }

    public void collapse() {

        int initialHeight = getMeasuredHeight();
        // Example: measured at 400 px with an 80 px header, the animation gets 400 and 320.
        int finalHeight = initialHeight - header.getMeasuredHeight();

        // Created once and cached, so its pivot stays at the arrow's centre as measured on the
        // first call; fill-after holds the end angle.
        if (null == collapseRotation) {
            collapseRotation = new RotateAnimation(-180, 0, arrowView.getWidth() / 2, arrowView.getHeight() / 2);
            collapseRotation.setDuration(animationDuration);
            collapseRotation.setFillAfter(true);
        }

        arrowView.startAnimation(collapseRotation);

        Animation a = new AccordionCollapseAnimation(this, initialHeight, finalHeight);
        expanded = !expanded;
        a.setFillAfter(true);
        a.setDuration(animationDuration);
        a.setAnimationListener(new ViewClearAnimationListener(this, 1));
        startAnimation(a);

    }

    public void expand() {

        // This is zero until the first layout has run, so an earlier expand() targets a height of
        // 0.
        final int targetHeight = contentHeight;
        if (null == expandRotation) {
            expandRotation = new RotateAnimation(0, -180, arrowView.getWidth() / 2, arrowView.getHeight() / 2);
            expandRotation.setDuration(animationDuration);
            expandRotation.setFillAfter(true);

        }

        arrowView.startAnimation(expandRotation);

        Animation a = new AccordionExpandAnimation(this, targetHeight);
        expanded = !expanded;
        a.setFillAfter(true);
        a.setDuration(animationDuration);
        a.setAnimationListener(new ViewClearAnimationListener(this, 0));
        startAnimation(a);

    }

    public View getCenterView() {
        return header.getCenterView();
    }

    public View getParentLayout() {
        return content;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {

        // The first pass positions no children and only fixes this view's height to the header's.
        // If the panel measures 0, this branch repeats on every layout.
        if (0 == contentHeight) {
            // remember the content height and shrink to the header
            contentHeight = content.getMeasuredHeight();
            getLayoutParams().height = header.getMeasuredHeight();
            expanded = false;
            post(new androidx.activity.e_2(this, 27));
        }
        else {
            super.onLayout(changed, l, t, r, b);
        }

    }

    /**
     * The header's center view must be a TextView or the cast throws; the same holds for the left
     * view in both setLeftView overloads.
     */
    public void setCenterView(String text) {
        ((TextView) header.getCenterView()).setText(text);
    }

    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
        // INVISIBLE, unlike GONE, keeps the arrow's space in the header's layout.
        if (expandable) {
            arrowView.setVisibility(View.VISIBLE);
        }
        else {
            arrowView.setVisibility(View.INVISIBLE);
        }
    }

    public void setLeftView(String text) {
        ((TextView) header.getLeftView()).setText(text);
    }

    public void setLeftView(Spanned spannable) {
        ((TextView) header.getLeftView()).setText(spannable);
    }

    public void setLeftViewImage(int resource) {
        // A header without an image on the left (its left given as text, or none) gets one.
        if (!(header.getLeftView() instanceof ImageView)) {
            header.setLeftResource(resource);
            return;
        }
        ((ImageView) header.getLeftView()).setImageResource(resource);

    }


    public boolean isExpanded() {
        return expanded;
    }

    /** The header's center text: the choice shown (empty when there is none). */
    public String getCenterText() {
        View center = header.getCenterView();
        return center instanceof TextView ? ((TextView) center).getText().toString() : "";
    }
}
