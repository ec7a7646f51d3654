package wheel;

import com.drarivia.patternlib.DeferredTask;
import com.drarivia.patternlib.WheelView;

/**
 * Runnable that snaps the owner's WheelView to an item and reports the new index; the variant
 * picks which item.
 */
public final class WheelScrollTask implements Runnable {
    public final int delta;
    public final DeferredTask owner;
    public final int adjustedOffset;
    // 0 snaps on to the following item, anything else back to the current one
    public final int variant;

    /**
     * The last argument becomes variant; the others keep their order with owner first.
     */
    public WheelScrollTask(DeferredTask owner2, int adjustedOffset2, int delta2, int i) {
        variant = i;
        owner = owner2;
        adjustedOffset = adjustedOffset2;
        delta = delta2;
    }

    @Override
    public final void run() {
        switch (variant) {
            // Forward snap: scrolls past the current item by adding itemHeight and lands on the
            // index one beyond delta plus itemOffset.
            case 0:
                {
                    // owner.target is cast to WheelView on each use, so a target of any other type
                    // fails here.
                    WheelView view = (WheelView) owner.target;
                    view.smoothScrollTo(0, view.initialY - adjustedOffset + view.itemHeight);
                    WheelView view1 = (WheelView) owner.target;
                    // With delta 3 and itemOffset 2 this sets position 6, one item after the
                    // default branch.
                    view1.selectedIndex = delta + view1.itemOffset + 1;
                    // Called only after currentPosition is set, so listeners see the new index.
                    WheelView.notifySelection(view1);
                    return;
                }
            default:
                {
                    // Back snap: no paddingTop term, so it scrolls to the current item's offset.
                    WheelView view = (WheelView) owner.target;
                    view.smoothScrollTo(0, view.initialY - adjustedOffset);
                    WheelView view1 = (WheelView) owner.target;
                    // With delta 3 and itemOffset 2 this sets position 5.
                    view1.selectedIndex = delta + view1.itemOffset;
                    WheelView.notifySelection(view1);
                    return;
                }
        }
    }
}
