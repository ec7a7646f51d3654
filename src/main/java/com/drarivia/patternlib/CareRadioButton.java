/*
 * Radio form of CheckableNavigationItem. AccordionList in selection mode 1 accepts only these,
 * reading their checked state and Integer tag.
 */
package com.drarivia.patternlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

public class CareRadioButton extends CheckableNavigationItem {

    public CareRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CareRadioButton(Context context, String text, boolean checked, int drawable, int arrowId) {
        super(context, text, checked, drawable, arrowId);

    }

    public CareRadioButton(final ContextThemeWrapper context, String text, boolean checked, int resource) {
        super(context, text, checked, resource);
    }

    @Override
    public void setDrawable(final int resource) {

        // Zero or a negative id means no image was given, so the library's radio-button drawable
        // is configured instead.
        if (resource > 0) {
            configure(resource, StyleResources.NavigationItemImage);
        }
        else {
            configure(DrawableIds.radiobuttonpattern, StyleResources.NavigationItemImage);

        }

    }

}
