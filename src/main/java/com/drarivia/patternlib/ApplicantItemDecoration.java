package com.drarivia.patternlib;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Spaces a list's rows apart: a gap under each row, and under the last one only when asked (spaceLast). */
public class ApplicantItemDecoration extends RecyclerView.ItemDecoration {
    private final boolean spaceLast;

    public ApplicantItemDecoration(boolean spaceLast) {
        this.spaceLast = spaceLast;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        boolean last = adapter != null && position == adapter.getItemCount() - 1;
        outRect.bottom = last && !spaceLast ? 0 : Math.round(8 * view.getResources().getDisplayMetrics().density);
    }
}
