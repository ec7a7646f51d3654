/*
 * Paints horizontal divider bars over RecyclerView rows. onDraw only checks its arguments for
 * null, so all painting happens in onDrawOver, on top of the row contents. Each bar lies inside
 * the row's own bounds rather than in space between rows.
 */
package app.review;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;


import kotlin.jvm.internal.Intrinsics;

public final class DividerDecoration extends RecyclerView.ItemDecoration {
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
    }

    private final android.graphics.Paint paint = new android.graphics.Paint();
    private final int height;
    private final boolean drawLast;
    private final boolean drawFirst;

    /**
     * Colour 0 and height 0 give zero-height, fully transparent bars, so nothing shows.
     */
    public DividerDecoration() {
        this(0, 0, false, false);
    }

    /** A line of the colour and height (pixels) under each row but the last (it too with drawLast), and over the first with drawFirst. */
    public DividerDecoration(int color, int height, boolean drawLast, boolean drawFirst) {
        this.paint.setColor(color);
        this.height = height;
        this.drawLast = drawLast;
        this.drawFirst = drawFirst;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            android.view.View row = parent.getChildAt(i);
            // A row being removed can report -1 here; it then gets no top bar, and it gets a
            // bottom bar while the adapter holds any items.
            int position = parent.getChildAdapterPosition(row);
            if (drawFirst && position == 0) {
                c.drawRect(row.getLeft(), row.getTop(), row.getRight(), row.getTop() + height, paint);
            }
            // E.g. with 5 items, position 4 fails 4 < 4, so the last row gets a bar only when
            // drawLast is true.
            if (drawLast || position < state.getItemCount() - 1) {
                c.drawRect(row.getLeft(), row.getBottom() - height, row.getRight(), row.getBottom(), paint);
            }
        }
    }
}
