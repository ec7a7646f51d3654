package app.attributes;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import dialogs.Dismissible;

/**
 * Pairs a value with an int; the Dismissible constructor always uses 2.
 */
public final class ValueHolder extends BottomSheetBehavior.BottomSheetCallback {
    public int count;
    public final Object value;

    public ValueHolder(Object obj, int DEFAULT_FLAG) {
        this.count = DEFAULT_FLAG;
        this.value = obj;
    }

    public ValueHolder(Dismissible dismissible) {
        this(dismissible, 2);
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        // Count 0 holds the add popover's sheet behavior: the sheet does not rest half open, so a
        // collapse goes back to expanded (dragging it down still hides it).
        if (count == 0 && newState == BottomSheetBehavior.STATE_COLLAPSED) {
            ((BottomSheetBehavior) value).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        // Count 2 holds a popover, which is closed once its sheet has been dragged away.
        if (count == 2 && newState == BottomSheetBehavior.STATE_HIDDEN) {
            ((Dismissible) value).dismiss();
        }
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
    }
}
