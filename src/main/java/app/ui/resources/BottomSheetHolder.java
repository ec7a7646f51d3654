/*
 * Bundles a nested scroll view and a bottom-sheet behavior into one pair of final references, so
 * both can be passed around as a single value.
 */
package app.ui.resources;

import androidx.core.widget.NestedScrollView;

import com.drarivia.patternlib.hoopla.CareBottomSheetBehavior;

public final class BottomSheetHolder {
    public final NestedScrollView scrollView;
    public final CareBottomSheetBehavior behavior;

    public BottomSheetHolder(NestedScrollView nestedScrollView, CareBottomSheetBehavior careBottomSheetBehavior) {
        this.scrollView = nestedScrollView;
        this.behavior = careBottomSheetBehavior;
    }
}
