package availability;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.drarivia.scheduling.ui.providerAvailability.DayView;

/**
 * The taps of a day column: a tap puts the slot under the finger into edit, or makes a new slot there (DayView's own
 * handleTouchDown), then tells the column's tap listener; a long press tells its long-press listener.
 */
public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    public final DayView view;

    public GestureListener(DayView view) {
        this.view = view;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        DayView.handleTouchDown(view, e);
        if (view.singleTapListener != null) {
            view.singleTapListener.onSingleTap(view);
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if (view.longPressListener != null) {
            view.longPressListener.onLongPress(view);
        }
    }
}
