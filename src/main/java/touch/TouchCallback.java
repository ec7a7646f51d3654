/*
 * Tests each press against the bounds of the touched layout's first child. When the press falls
 * outside them, it dismisses the target popover and consumes the press.
 */
package touch;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.drarivia.patternlib.PopoverView;

/**
 * Touch listener whose kind picks what it does: kind 1 dismisses a popover when its full-screen
 * root is touched outside the popover's content.
 */
public final class TouchCallback implements View.OnTouchListener {
    public final Object target;
    public final int kind;

    public TouchCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 1: {
                if (event.getAction() != MotionEvent.ACTION_DOWN) {
                    return false;
                }
                View content = view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0
                        ? ((ViewGroup) view).getChildAt(0) : null;
                float x = event.getX();
                float y = event.getY();
                // getX and getY are relative to the touched view, and the child's edges are
                // relative to the same parent, so they share one space; edges count as inside. For
                // example, with content spanning x 100 to 500, a press at 50 dismisses and a press
                // at 100 does not. With no child, every press dismisses.
                if (content == null || x < content.getLeft() || x > content.getRight()
                        || y < content.getTop() || y > content.getBottom()) {
                    ((PopoverView) target).dismiss();
                    return true;
                }
                return false;
            }
            default:
                return false;
        }
    }
}
