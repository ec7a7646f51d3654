package app.review;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;


import kotlin.jvm.internal.Intrinsics;

public final class DividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * Only checks that its arguments are non-null; it draws nothing, so no dividers appear.
     */
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
    }

}
