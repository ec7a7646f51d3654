/*
 * A RecyclerView that snaps to whole items when paired with a SnappyLayoutManager. A fling asks
 * the manager for a target through computeSnapPosition, smooth-scrolls there and tells the
 * manager's snapListener. A release that leaves the list idle snaps to the first visible item or
 * the one after it. An optional gesture detector receives every touch event after the list has
 * handled it. Other layout managers get the stock fling, and the touch snap is skipped for them.
 */
package com.drarivia.scheduling.ui.providerAvailability;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.OrientationHelper;

import availability.SnappyLayout;

public class SnappyRecyclerView extends RecyclerView {
    public GestureDetectorCompat gestureDetector = null;

    public SnappyRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // Adapter position of the first child lying fully inside the padded area, or -1
    public final int findFirstFullyVisiblePosition() {
        LayoutManager layoutManager = getLayoutManager();
        View view = null;
        if (layoutManager != null) {
            int childCount = layoutManager.getChildCount();
            LayoutManager layoutManager2 = getLayoutManager();
            if (layoutManager2 != null) {
                boolean vertical = layoutManager2.canScrollVertically();
                int i = 0;
                OrientationHelper helper = vertical ? OrientationHelper.createOrientationHelper(layoutManager2, 1) : OrientationHelper.createOrientationHelper(layoutManager2, 0);
                int start = helper.getStartAfterPadding();
                int end = helper.getEndAfterPadding();
                // step is 1 whenever there are children. With none, the loop ends at once, because
                // i starts equal to childCount.
                int step = childCount > 0 ? 1 : -1;
                while (true) {
                    if (i == childCount) {
                        break;
                    }
                    View child = layoutManager2.getChildAt(i);
                    int childStart = helper.getDecoratedStart(child);
                    int childEnd = helper.getDecoratedEnd(child);
                    // Children wholly outside the padded range are skipped, and so are children
                    // crossing its edges. With start 0 and end 1000, a child spanning -50 to 250
                    // is passed over, and one spanning 250 to 550 is returned.
                    if (childStart >= end || childEnd <= start) {
                        i += step;
                    } else if (childStart >= start && childEnd <= end) {
                        view = child;
                        break;
                    } else {
                        i += step;
                    }
                }
            }
            if (view != null) {
                return getChildAdapterPosition(view);
            }
        }
        return -1;
    }

    @Override
    public final boolean fling(int velocityX, int velocityY) {
        int target;
        if (getLayoutManager() instanceof SnappyLayout) {
            // A SnappyLayout manager must also be a SnappyLayoutManager, since it is cast to that
            // class.
            SnappyLayoutManager snappyLayoutManager = (SnappyLayoutManager) ((SnappyLayout) getLayoutManager());
            // With no children, the target is position 0.
            if (snappyLayoutManager.getChildCount() == 0) {
                target = 0;
            } else if (snappyLayoutManager.getOrientation() == 0) {
                snappyLayoutManager.getChildAt(0).getLeft();
                // Uses the first attached child's width and adapter position; horizontal
                // orientation is 0, vertical is 1.
                target = snappyLayoutManager.computeSnapPosition(velocityX, snappyLayoutManager.getChildAt(0).getWidth(), snappyLayoutManager.getPosition(snappyLayoutManager.getChildAt(0)));
            } else {
                snappyLayoutManager.getChildAt(0).getTop();
                target = snappyLayoutManager.computeSnapPosition(velocityY, snappyLayoutManager.getChildAt(0).getHeight(), snappyLayoutManager.getPosition(snappyLayoutManager.getChildAt(0)));
            }
            // The listener hears the target as soon as the scroll starts, not when it settles.
            super.smoothScrollToPosition(target);
            if (snappyLayoutManager.snapListener != null) {
                snappyLayoutManager.snapListener.onSnap(target);
            }
            // Returning true reports the fling as handled, so RecyclerView's own fling does not
            // run.
            return true;
        }
        return super.fling(velocityX, velocityY);
    }

    public void setGestureDetector(GestureDetectorCompat gestureDetectorCompat) {
        this.gestureDetector = gestureDetectorCompat;
    }

    @Override
    public final void smoothScrollToPosition(int position) {
        super.smoothScrollToPosition(position);
    }

    @Override
    public final void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    public final void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        motionEvent.getAction();
        // The list handles the event first, so any fling from this release has already run before
        // the snap check below.
        boolean onTouchEvent = super.onTouchEvent(motionEvent);
        LayoutManager layoutManager = getLayoutManager();
        // Once the finger lifts and scrolling has stopped, snap to the nearest item
        if ((layoutManager instanceof SnappyLayout) && ((motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) && getScrollState() == SCROLL_STATE_IDLE)) {
            motionEvent.getAction();
            SnappyLayoutManager snappyLayoutManager = (SnappyLayoutManager) ((SnappyLayout) layoutManager);
            int childCount = snappyLayoutManager.getChildCount();
            int position = 0;
            if (childCount != 0) {
                View firstChild = snappyLayoutManager.getChildAt(0);
                position = snappyLayoutManager.getPosition(firstChild);
                boolean pastHalf = true;
                // Moves to the next item when the first child is more than half scrolled out along
                // the active axis. For a width of 300 and a left of -160, 160 > 150, so the target
                // is position + 1.
                if ((snappyLayoutManager.getOrientation() != 0 || Math.abs(firstChild.getLeft()) <= firstChild.getWidth() / 2) && (snappyLayoutManager.getOrientation() != 1 || Math.abs(firstChild.getTop()) <= firstChild.getHeight() / 2)) {
                    pastHalf = false;
                }
                if (pastHalf) {
                    position++;
                }
            }
            // With no children, this scrolls to position 0.
            super.smoothScrollToPosition(position);
        }
        GestureDetectorCompat gestureDetectorCompat = this.gestureDetector;
        if (gestureDetectorCompat != null) {
            // The detector sees each event after the list's handling and the snap check.
            gestureDetectorCompat.onTouchEvent(motionEvent);
        }
        // The result comes only from the list's own handling; the snap and the detector do not
        // change it.
        return onTouchEvent;
    }
}
