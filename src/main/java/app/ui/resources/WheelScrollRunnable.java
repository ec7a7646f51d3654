/*
 * Finishes a wheel view's scroll: it snaps the wheel to an item edge, sets the selected index, and
 * then calls HooplaWheelView.notifySelected. The wheel is read from the deferred task's target
 * field on each run. Mode 0 snaps forward by one item and any other mode snaps back to the current
 * item.
 */
package app.ui.resources;

import com.drarivia.patternlib.DeferredTask;
import com.drarivia.patternlib.hoopla.HooplaWheelView;

public final class WheelScrollRunnable implements Runnable {
    public final int index;
    public final DeferredTask receiver;
    /**
     * Subtracted from lastScrollY to get the snap position.
     */
    public final int remainder;
    /**
     * Added to offset to form the new selected index.
     */
    public final int quotient;

    public WheelScrollRunnable(DeferredTask deferredTask, int i, int i2, int i3) {
        this.index = i3;
        this.receiver = deferredTask;
        this.remainder = i;
        this.quotient = i2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.index;
        int i2 = this.remainder;
        int i3 = this.quotient;
        DeferredTask deferredTask = this.receiver;
        switch (i) {
            // Snaps forward one item: e.g. lastScrollY 250, remainder 50 and itemHeight 100 scroll
            // to 300, and the index becomes offset + 1 + quotient.
            case 0:
                ((HooplaWheelView) deferredTask.target).smoothScrollTo(0, (((HooplaWheelView) deferredTask.target).lastScrollY - i2) + ((HooplaWheelView) deferredTask.target).itemHeight);
                ((HooplaWheelView) deferredTask.target).selectedIndex = ((HooplaWheelView) deferredTask.target).offset + 1 + i3;
                // Runs after selectedIndex is assigned, so it sees the new index.
                HooplaWheelView.notifySelected((HooplaWheelView) deferredTask.target);
                return;
            // Snaps back: with the same numbers the wheel scrolls to 200, and the index becomes
            // offset + quotient.
            default:
                ((HooplaWheelView) deferredTask.target).smoothScrollTo(0, ((HooplaWheelView) deferredTask.target).lastScrollY - i2);
                ((HooplaWheelView) deferredTask.target).selectedIndex = ((HooplaWheelView) deferredTask.target).offset + i3;
                HooplaWheelView.notifySelected((HooplaWheelView) deferredTask.target);
                return;
        }
    }
}
