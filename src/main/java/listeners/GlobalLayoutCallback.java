package listeners;

import android.view.ViewTreeObserver;

import com.drarivia.patternlib.PopoverView;

/**
 * Global-layout listener whose kind picks what it does: kind 4 keeps a popover's content no taller
 * than the screen height the popover read at construction.
 */
public final class GlobalLayoutCallback implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Object target;
    public final int kind;

    public GlobalLayoutCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onGlobalLayout() {
        switch (kind) {
            case 4: {
                PopoverView popover = (PopoverView) target;
                if (popover.contentLayout.getHeight() > popover.screenHeight) {
                    popover.setPopoverSize(popover.width, popover.screenHeight);
                }
                break;
            }
            default:
                break;
        }
    }
}
