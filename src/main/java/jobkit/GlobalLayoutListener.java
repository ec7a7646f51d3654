package jobkit;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import app.base.BaseActivity;

/**
 * Watches a screen's view for the soft keyboard (kind 0): it counts as open when the visible frame is shorter than
 * the root view by more than the screen's keyboard offset; the screen hears each change.
 */
public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BaseActivity activity;
    public final int viewId;
    public final int kind;
    private Boolean shown;

    public GlobalLayoutListener(BaseActivity activity, int viewId, int kind) {
        this.activity = activity;
        this.viewId = viewId;
        this.kind = kind;
    }

    @Override
    public void onGlobalLayout() {
        View view = activity.findViewById(viewId);
        Rect frame = new Rect();
        view.getWindowVisibleDisplayFrame(frame);
        boolean open = view.getRootView().getHeight() - frame.height() > activity.getSoftKeyboardHeightOffset();
        if (shown == null || shown != open) {
            shown = open;
            if (open) {
                activity.onKeyboardShown();
            } else {
                activity.onKeyboardHidden();
            }
        }
    }
}
