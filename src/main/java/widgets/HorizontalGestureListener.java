/*
 * Passes gesture callbacks from a GestureDetector to one of two views, chosen by the type field.
 * Type 0 drives a HorizontalListView's down, fling, long-press, scroll and confirmed-tap handling.
 * Type 1 lets a tap on a RangeBar move the nearer thumb. For any other type, each override falls
 * back to the default SimpleOnGestureListener behaviour, so type 0 gets no tap-up handling and
 * type 1 none of the list handling. The view field is cast on use, so type must match the view
 * passed in or a ClassCastException follows.
 */
package widgets;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.drarivia.sdk.careui.views.HorizontalListView;
import com.custom.rangebarlib.RangeBar;

import rangebar.RangeChangeListener;
import rangebar.Thumb;

public final class HorizontalGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final View view;
    /**
     * Not final and read on every event, so changing it switches the role of later callbacks.
     */
    public int type;

    public HorizontalGestureListener(HorizontalListView horizontalListView) {
        // The list constructor always uses type 0, the list role.
        this(0 , horizontalListView);
    }

    public HorizontalGestureListener(int type, View rangeBar) {
        super();
        this.type = type;
        this.view = rangeBar;
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        switch (type) {
            case 0 :{
                ((HorizontalListView) view).handleDown(motionEvent);
                return true;
            }
            default: {
                return super.onDown(motionEvent);
            }
        }
    }

    @Override
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
        switch (type) {
            case 0: {
                ((HorizontalListView) view).handleFling(velocityX);
                return true;
            }
            default:
                return super.onFling(motionEvent, motionEvent2, velocityX, velocityY);
        }
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
        switch (type) {
            case 0: {
                HorizontalListView horizontalListView = (HorizontalListView) view;
                horizontalListView.clearPressedChild();
                // findChildIndex maps the touch point to a visible child; a negative result means
                // no child was hit and nothing happens.
                int index = horizontalListView.findChildIndex((int) motionEvent.getX(), (int) motionEvent.getY());
                // While blockTouchAction is set, item long-clicks are suppressed.
                if (index >= 0 && !horizontalListView.blockTouchAction) {
                    View childAt = horizontalListView.getChildAt(index);
                    AdapterView.OnItemLongClickListener onItemLongClickListener = horizontalListView.getOnItemLongClickListener();
                    if (onItemLongClickListener != null) {
                        // The child index counts from the first visible child, so leftAdapterIndex
                        // is added to get the adapter position. For example, child 2 with
                        // leftAdapterIndex 10 is item 12, and its id is fetched for that same
                        // position.
                        if (onItemLongClickListener.onItemLongClick(horizontalListView, childAt, horizontalListView.leftAdapterIndex + index, horizontalListView.adapter.getItemId(index + horizontalListView.leftAdapterIndex))) {
                            // Haptic feedback comes only when the listener reports that it
                            // consumed the long press.
                            horizontalListView.performHapticFeedback(0);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            default:
                super.onLongPress(motionEvent);
                return;
        }
    }

    @Override
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
        switch (type) {
            case 0: {
                HorizontalListView horizontalListView = (HorizontalListView) view;
                // Drag flag and scroll state are set before the position moves, and any pressed
                // child is cleared.
                horizontalListView.setBeingDragged(Boolean.valueOf(true));
                HorizontalListView.setScrollState(horizontalListView, AdditionalPetType.SCROLL_STATE_TOUCH_SCROLL);
                horizontalListView.clearPressedChild();
                // nextX takes the truncated distance while adjustOffset takes the rounded one, so
                // for 2.6 they advance by 2 and 3.
                horizontalListView.nextX += (int) distanceX;
                HorizontalListView.adjustOffset(horizontalListView, Math.round(distanceX));
                // A new layout pass is requested so the changed position takes effect.
                horizontalListView.requestLayout();
                return true;
            }
            default:
                return super.onScroll(motionEvent, motionEvent2, distanceX, distanceY);
        }
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        switch (type) {
            case 0: {
                HorizontalListView horizontalListView = (HorizontalListView) view;
                horizontalListView.clearPressedChild();
                AdapterView.OnItemClickListener onItemClickListener = horizontalListView.getOnItemClickListener();
                int index = horizontalListView.findChildIndex((int) motionEvent.getX(), (int) motionEvent.getY());
                if (index >= 0 && !horizontalListView.blockTouchAction) {
                    View childAt = horizontalListView.getChildAt(index);
                    // Here the adapter position is computed before getItemId, so the id and
                    // position passed to the listener match.
                    index += horizontalListView.leftAdapterIndex;
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(horizontalListView, childAt, index, horizontalListView.adapter.getItemId(index));
                        return true;
                    }
                }
                // The view-level click listener runs if the tap missed every child, touch is
                // blocked, or no item listener is set. It is skipped only while touch is blocked.
                // The method returns false here even when that listener ran.
                View.OnClickListener onClickListener = horizontalListView.clickListener;
                if (onClickListener != null && !horizontalListView.blockTouchAction) {
                    onClickListener.onClick(horizontalListView);
                }
                return false;
            }
            default:
                return super.onSingleTapConfirmed(motionEvent);
        }
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        switch (type) {
            case 1: {
                RangeBar rangeBar = (RangeBar) view;
                float x = motionEvent.getX();
                Thumb rightThumb = rangeBar.rightThumb;
                float rightX = rightThumb.x;
                Thumb leftThumb = rangeBar.leftThumb;
                float leftX = leftThumb.x;
                // span is the gap between the thumbs, not a position; for thumbs at 100 and 300 it
                // is 200, so the midpoint test uses leftX + 100, which is 200.
                float span = rightX - leftX;
                // A tap left of the left thumb always moves the left thumb to it.
                if (x < leftX) {
                    rangeBar.pressThumb(leftThumb);
                    rangeBar.moveThumb(rangeBar.leftThumb, x);
                    rangeBar.releaseThumb(rangeBar.leftThumb);
                } else if (x >= leftX + span / 2.0f) {
                    // Between the midpoint and the right thumb only a tap strictly past the
                    // midpoint moves the right thumb; exactly the midpoint moves neither.
                    if (x > rightX || x > leftX + span / 2.0f) {
                        rangeBar.pressThumb(rightThumb);
                        rangeBar.moveThumb(rangeBar.rightThumb, x);
                        rangeBar.releaseThumb(rangeBar.rightThumb);
                    }
                } else {
                    // Taps between the left thumb and the midpoint go to the left thumb. With
                    // thumbs at 100 and 300, a tap at 150 moves the left thumb.
                    rangeBar.pressThumb(leftThumb);
                    rangeBar.moveThumb(rangeBar.leftThumb, x);
                    rangeBar.releaseThumb(rangeBar.leftThumb);
                }
                // Thumb positions are turned back into tick indices. The listener fires only if
                // either index changed, so a tap that keeps both ticks is silent.
                int newLeftIndex = rangeBar.tickBar.getTickIndex(rangeBar.leftThumb);
                int newRightIndex = rangeBar.tickBar.getTickIndex(rangeBar.rightThumb);
                if (!(newLeftIndex == rangeBar.leftIndex && newRightIndex == rangeBar.rightIndex)) {
                    // The stored indices are updated before the listener is called, and its labels
                    // are looked up in tickLabels at the new indices.
                    rangeBar.leftIndex = newLeftIndex;
                    rangeBar.rightIndex = newRightIndex;
                    RangeChangeListener listener = rangeBar.rangeListener;
                    if (listener != null) {
                        listener.onRangeChanged(rangeBar, rangeBar.tickLabels[newLeftIndex], rangeBar.tickLabels[newRightIndex]);
                    }
                }
                // Type 1 always reports the tap as handled, even when no thumb moved.
                return true;
            }
            default:
                return super.onSingleTapUp(motionEvent);
        }
    }

}
