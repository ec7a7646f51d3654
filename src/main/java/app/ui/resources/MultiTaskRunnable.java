package app.ui.resources;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Intrinsics;


/**
 * Places the bottom-sheet screen's under-header container below the toolbar (kind 0). R8 had merged
 * four library lambdas into this class as kinds 1-4 (the transport scheduler, the task latch, two
 * Sentry hooks); those are the libraries' own code and run there.
 */
public final class MultiTaskRunnable implements Runnable {
    public final int kind;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;

    @Override // java.lang.Runnable
    public final void run() {
        // The top margin.
        int i = 0;
        switch (this.kind) {
            default:
                AppCompatActivity activity = (AppCompatActivity) this.primary;
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) this.secondary;
                Toolbar toolbar = (Toolbar) this.tertiary;
                View view = (LinearLayout) this.quaternary;
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Intrinsics.checkNotNullParameter(layoutParams, "$underHeaderParams");
                Intrinsics.checkNotNullParameter(toolbar, "$toolbar");
                Intrinsics.checkNotNullParameter(view, "$underHeaderContainer");
                TypedValue typedValue = new TypedValue();
                // Falls back to 0 when the theme does not resolve the attribute, so the container
                // then sits flush under the top.
                int dimensionPixelSize = (!activity.getTheme().resolveAttribute(16843499, typedValue, true) ? 0 : TypedValue.complexToDimensionPixelSize(typedValue.data, activity.getResources().getDisplayMetrics()));
                // The margin is applied only while the toolbar is VISIBLE; a hidden or gone
                // toolbar leaves a zero top margin.
                if (toolbar.getVisibility() == View.VISIBLE) {
                    i = dimensionPixelSize;
                }
                ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = i;
                // Layout params are set again so the margin change takes effect; only mutating the
                // field would not relayout.
                view.setLayoutParams(layoutParams);
                return;
        }
    }

    /**
     * Argument order is primary, secondary, tertiary, quaternary, then kind.
     */
    public MultiTaskRunnable(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.primary = obj;
        this.secondary = obj2;
        this.tertiary = obj3;
        this.quaternary = obj4;
    }
}
