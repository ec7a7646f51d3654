package app.review;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

import m3.d1_2;
import m3.l_2;

import kotlin.jvm.internal.Intrinsics;

public final class DividerDecoration extends l_2 {
    /**
     * Only checks that its arguments are non-null; it draws nothing, so no dividers appear.
     */
    public void b(Canvas c, RecyclerView parent, d1_2 state) {
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
    }

}
