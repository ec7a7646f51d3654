/*
 * Lays children out as an overlapping row: child i goes at x = spacing × i and y = 0 at its own
 * measured size. The view's own size comes from the first child alone, plus one spacing for each
 * extra child.
 */
package app.ui.resources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewGroupKt;

import java.util.Iterator;

import app.camera.AppUtils;
import kotlin.sequences.SequencesKt;

public abstract class SpacedRowLayout extends FrameLayout {
    /**
     * Offset between the left edges of successive children; it starts at 0, which stacks all
     * children at the same spot.
     */
    public int spacing;

    public SpacedRowLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override // android.widget.FrameLayout, android.view.View
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int index = 0;
        for (Iterator<View> iterator = ViewGroupKt.getChildren(this).iterator(); iterator.hasNext();) {
            View view = iterator.next();
            int nextIndex = index + 1;
            // Guards the int index against overflowing past Integer.MAX_VALUE children.
            if (index >= 0) {
                view.layout(this.spacing * index, 0, this.spacing * index + view.getMeasuredWidth(), view.getMeasuredHeight());
                index = nextIndex;
            } else {
                AppUtils.throwIndexOverflow();
                throw null;
            }
        }
    }

    @Override // android.widget.FrameLayout, android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height;
        int width;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() != 0) {
            // super.onMeasure has already measured every child; the first is measured again and
            // alone sets the result, so larger later children are not accounted for.
            measureChild(SequencesKt.first(ViewGroupKt.getChildren(this)), widthMeasureSpec, heightMeasureSpec);
            width = SequencesKt.first(ViewGroupKt.getChildren(this)).getMeasuredWidth();
            if (getChildCount() != 1) {
                // Example: three children, the first 40 wide and 30 high, spacing 12, give width
                // 40 + 2 × 12 = 64 and height 30, with children placed at x = 0, 12 and 24.
                width += (getChildCount() - 1) * this.spacing;
            }
            height = SequencesKt.first(ViewGroupKt.getChildren(this)).getMeasuredHeight();
        } else {
            width = 0;
            height = 0;
        }
        setMeasuredDimension(width, height);
    }
}
