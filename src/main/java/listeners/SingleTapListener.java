package listeners;

import android.view.View;
import android.view.animation.Animation;

/**
 * Animation listener of the matching views, by kind. Kind 1: once the quiz category switcher's slide-up ends, the
 * switcher is gone and its listener, if any, is told.
 */
public final class SingleTapListener implements Animation.AnimationListener {
    public final View view;
    public final int kind;
    public final WorkingMode listener;

    public SingleTapListener(View view, int kind, WorkingMode listener) {
        this.view = view;
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (kind == 1) {
            view.setVisibility(View.GONE);
            if (listener != null) {
                listener.onHidden();
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
