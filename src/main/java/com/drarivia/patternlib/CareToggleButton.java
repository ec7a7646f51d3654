/*
 * A CheckableNavigationItem whose setDrawable uses the given image with the navigation-item image
 * style when the id is positive, and otherwise falls back to the toggle-button pattern drawable
 * with the toggle-button style.
 */
package com.drarivia.patternlib;

import android.content.Context;
import android.util.AttributeSet;

public class CareToggleButton extends CheckableNavigationItem {

    public CareToggleButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public CareToggleButton(Context context, String label, boolean state, int textColor, int selectedTextColor) {
        super(context, label, state, textColor, selectedTextColor);
    }

    @Override
    public void setDrawable(int drawableResId) {
        // Android resource ids are positive, so 0 or a negative value is treated as no image.
        if(drawableResId > 0) {
            configure(drawableResId, StyleResources.NavigationItemImage);
        } else {
            configure(DrawableIds.togglebuttonpattern, StyleResources.ToggleButtonImage);
        }
    }

}
