/*
 * Provides a navigation row that keeps a checked flag and shows it as the selected state of its
 * right-hand view. Constructors take the starting flag from XML or from arguments and set the left
 * text and drawable. configure then builds the right view, copies the flag onto it and routes
 * every tap on the row to one shared click listener.
 */
package com.drarivia.patternlib;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

public abstract class CheckableNavigationItem extends NavigationItem {
    public boolean state;
    public final g.ViewClickListener clickListener;

    public CheckableNavigationItem(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        state = false;
        clickListener = new g.ViewClickListener(this, 7);
        // If the layout leaves itemDefaultState unset, the flag stays false.
        TypedArray attrsArray = context.obtainStyledAttributes(attributeSet, AttrIds.NavigationItem);
        if(attrsArray.hasValue(AttrIds.NavigationItem_itemDefaultState))
        {
            state = attrsArray.getBoolean(AttrIds.NavigationItem_itemDefaultState, state);
        }
        attrsArray.recycle();
        // The XML path always passes drawable id 0; each subclass decides what that id does.
        setDrawable(0 /* imgDrawableId */);
    }

    public CheckableNavigationItem(ContextThemeWrapper contextThemeWrapper, String label, boolean state, int imgDrawableId)
    {
        super(new ContextThemeWrapper(contextThemeWrapper, StyleResources.NavigationItem));
        this.clickListener = new g.ViewClickListener(this, 7);
        this.state = state;
        setLeftText(StyleResources.NavigationItemText, label);
        setDrawable(imgDrawableId);
    }

    public CheckableNavigationItem(Context context, String label, boolean state, int imgDrawableId, int textStyleId)
    {
        super(new ContextThemeWrapper(context, StyleResources.NavigationItem));
        this.clickListener = new g.ViewClickListener(this, 7);
        this.state = state;
        setDrawable(imgDrawableId);
        setLeftText(textStyleId, label);
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener)
    {
        super.setOnClickListener(listener);
    }

    public void setOnCheckedChangeListener(PatternLibTagMarker patternLibTagMarker) {
    }

    public boolean getState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
        // Before configure has made the right view, only the field changes; configure later copies
        // it onto the view.
        if(rightView != null)
        {
            rightView.setSelected(state);
        }
    }

    public abstract void setDrawable(int drawableId);

    public String getLabel() {
        View view = leftView;
        // A left view that is null or not a TextView gives an empty label, because instanceof is
        // false for both.
        return view instanceof TextView ? ((TextView) view).getText().toString() : "";
    }

    public final void configure(int resourceId, int styleId) {
        setRightResource(resourceId, styleId);
        if(rightView != null)
        {
            rightView.setSelected(state);
            // With the right view not clickable, it does not take the tap, so the row's own
            // listener set below receives it.
            rightView.setClickable(false);
        }

        setClickable(true);
        // This goes through the override above, which just hands the listener to the superclass.
        setOnClickListener(clickListener);
    }
}
