package com.drarivia.patternlib.hoopla;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * The pattern library's bottom sheet behaviour of the under/over screens (declared as the sheet's
 * layout_behavior); it is the Material bottom sheet behaviour under the library's own name.
 */
public class CareBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    public CareBottomSheetBehavior() {
        super();
    }

    public CareBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The behaviour of a sheet view whose layout declares this behaviour. */
    @SuppressWarnings("unchecked")
    public static <V extends View> CareBottomSheetBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof CareBottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with CareBottomSheetBehavior");
        }
        return (CareBottomSheetBehavior<V>) behavior;
    }

    /** The sheet's callback under the library's name, for Kotlin callers that name it through this behaviour. */
    public abstract static class BottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    }
}
