/*
 * Holds the three views of the additional selectors screen, a wheel, an inline drop-down and a
 * scroll container, each looked up by id under a root view. bind() is the way in; the constructor
 * takes the root but keeps only the three views.
 */
package app.ui4;

import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drarivia.patternlib.SelectorDropDown;
import com.drarivia.patternlib.WheelView;

import app.ui.ids.ViewIds;

public final class AdditionalSelectorsBinding {
    public final WheelView wheelView;

    public final SelectorDropDown dropDown;

    public final ScrollView scrollView;

    public AdditionalSelectorsBinding(ConstraintLayout rootView, WheelView wheelView, SelectorDropDown dropDown, ScrollView scrollView) {
        this.wheelView = wheelView;
        this.dropDown = dropDown;
        this.scrollView = scrollView;
    }

    /**
     * Binds the additional selectors screen's root; a missing view fails with its resource name.
     */
    public static AdditionalSelectorsBinding bind(View rootView) {
        // id is reassigned before each lookup, so when one returns null the exception names the
        // first view found missing; the final cast also requires the root to be a
        // ConstraintLayout.
        int id = ViewIds.barrel_selector;
        WheelView wheelView = rootView.findViewById(id);
        if (wheelView != null) {
            id = ViewIds.inline_dropdown;
            SelectorDropDown dropDown = rootView.findViewById(id);
            if (dropDown != null) {
                id = ViewIds.parent_scroll;
                ScrollView scrollView = rootView.findViewById(id);
                if (scrollView != null) {
                    return new AdditionalSelectorsBinding((ConstraintLayout) rootView, wheelView, dropDown, scrollView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
