/*
 * Spaces a four-column grid with two pixels between neighbours and between rows.
 */
package app.media.photo;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(final Rect rect, final View view, final RecyclerView recyclerView, final RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        final int e = recyclerView.getChildAdapterPosition(view);
        // Column n gets left n*2/4 and right 2-(n+1)*2/4 in integer maths: columns 0 to 3 get 0/2,
        // 0/1, 1/1, 1/0, so adjacent gaps add to 2.
        final int n = e % 4;
        rect.left = n * 2 / 4;
        rect.right = 2 - (n + 1) * 2 / 4;
        if (e >= 4) {
            rect.top = 2;
        }
    }
}
