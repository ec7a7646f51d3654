/*
 * Finishes a WheelView scroll by smoothly scrolling to an item boundary, setting selectedIndex,
 * then calling WheelView.notifySelection. Mode 0 snaps forward one item; any other mode snaps back
 * to the current item.
 */
package com.drarivia.patternlib;

public final class WheelScrollRunnable implements Runnable {
    public final int index;
    public final int mode;
    public final int offset;
    public final DeferredTask target;

    public WheelScrollRunnable(DeferredTask deferredTask, int offset, int index, int mode) {
        this.mode = mode;
        this.target = deferredTask;
        this.offset = offset;
        this.index = index;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        int index = this.index;
        int offset = this.offset;
        DeferredTask deferredTask = this.target;
        switch (mode) {
            case 0: {
                // Snap forward to the next item
                WheelView wheelView = (WheelView) deferredTask.target;
                // The forward target is initialY minus offset plus one itemHeight. For example,
                // initialY 300, offset 20 and itemHeight 50 scroll to 330, and index 2 with
                // itemOffset 1 selects 4.
                wheelView.smoothScrollTo(0, (wheelView.initialY - offset) + wheelView.itemHeight);
                WheelView selectedView = (WheelView) deferredTask.target;
                // itemOffset maps the visible item index into the selection index; forward snap
                // adds 1.
                selectedView.selectedIndex = index + selectedView.itemOffset + 1;
                WheelView.notifySelection(selectedView);
                return;
            }
            default: {
                // Snap back to the current item
                WheelView wheelView = (WheelView) deferredTask.target;
                // The back target omits itemHeight, so the same numbers scroll to 280 and select
                // 3.
                wheelView.smoothScrollTo(0, wheelView.initialY - offset);
                WheelView selectedView = (WheelView) deferredTask.target;
                selectedView.selectedIndex = index + selectedView.itemOffset;
                WheelView.notifySelection(selectedView);
                return;
            }
        }
    }
}
