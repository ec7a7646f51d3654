package behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.OverScroller;
import android.widget.ScrollView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.NestedScrollingChild;

import com.google.android.material.appbar.AppBarLayout;

/**
 * The app bar behavior with the fling state the header's fling runnable reads: its scroller, and
 * the offset it sets while the fling goes on, kept between min and max.
 */
public class HeaderScrollBehavior extends AppBarLayout.Behavior {
    public OverScroller scroller;

    public HeaderScrollBehavior() {
    }

    public HeaderScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final int setOffset(CoordinatorLayout parent, View header, int newOffset, int minOffset, int maxOffset) {
        int current = getTopAndBottomOffset();
        if (minOffset == 0 || current < minOffset || current > maxOffset) {
            return 0;
        }
        int offset = Math.max(minOffset, Math.min(newOffset, maxOffset));
        if (current == offset) {
            return 0;
        }
        setTopAndBottomOffset(offset);
        return current - offset;
    }

    /** The first child of the parent that scrolls: a nested scrolling child, a list or a scroll view. */
    public static View findFirstScrollingChild(CoordinatorLayout parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof NestedScrollingChild || child instanceof AbsListView || child instanceof ScrollView) {
                return child;
            }
        }
        return null;
    }
}
