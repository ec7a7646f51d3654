package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.PointF;

/**
 * The app's smooth scroller of a linear list, by kind. Kind 2 (the availability calendar's snapping list) settles the
 * target item at the list's start, in the direction its layout manager gives.
 */
public class z0_2 extends LinearSmoothScroller {
    private final LinearLayoutManager owner;
    private final int kind;

    public z0_2(LinearLayoutManager owner, Context context, int kind) {
        super(context);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        return owner.computeScrollVectorForPosition(targetPosition);
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return kind == 2 ? SNAP_TO_START : super.getHorizontalSnapPreference();
    }

    @Override
    protected int getVerticalSnapPreference() {
        return kind == 2 ? SNAP_TO_START : super.getVerticalSnapPreference();
    }
}
