/*
 * Deprecated checkbox form of CheckableNavigationItem: its constructors pass straight through, and
 * setDrawable picks the image.
 */
package com.drarivia.patternlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import app.ui.resources.Drawables;

@Deprecated
public class CareCheckBox extends CheckableNavigationItem implements CareCheckable {

    public CareCheckBox(final Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public CareCheckBox(Context context, String text, boolean checked, int drawable, int arrowId) {
        super(context, text, checked, drawable, arrowId);

    }

    public CareCheckBox(final ContextThemeWrapper context, final String text, final boolean checked, final int id) {
        super(context, text, checked, id);
    }

    @Override
    public void setDrawable(final int resource) {

        // Resource ids are positive, so zero or below means none was given and the library's
        // checkbox drawable is used; the image style is the same either way.
        if (resource > 0) {
            configure(resource, StyleResources.NavigationItemImage);
        }
        else {
            configure(Drawables.checkboxpattern, StyleResources.NavigationItemImage);
        }

    }

}
