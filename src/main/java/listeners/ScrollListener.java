package listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.drarivia.patternlib.CareCalendarView;
import com.drarivia.patternlib.CustomCalendarView;

/**
 * Scroll listener whose kind picks what it does. Kind 1 serves a CustomCalendarView and kind 2 a CareCalendarView, whose range
 * highlight is drawn over the cells visible at the time: each scroll redraws it.
 */
public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final Object target;
    public final int kind;

    public ScrollListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (kind == 1) {
            ((CustomCalendarView) target).invalidate();
        } else if (kind == 2) {
            ((CareCalendarView) target).invalidate();
        }
    }
}
