/*
 * Detaches the pass view when its animation ends, then runs the pass callback so the screen hears
 * of the pass.
 */
package prematch;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/** When the pass view's fade ends, the view goes and the pass callback runs (unless the screen is going away). */
public final class PassViewAnimatorListener extends AnimatorListenerAdapter {
    public final View passContainer;
    public final View passView;
    public final Activity activity;
    public final PassCallback callback;

    public PassViewAnimatorListener(View passContainer, View passView, Activity activity, PassCallback callback) {
        this.passContainer = passContainer;
        this.passView = passView;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A null parent means the view is already detached, so the removal is skipped.
        ViewGroup parent = (ViewGroup) passView.getParent();
        if (parent != null) {
            parent.removeView(passView);
        }
        // A null or finishing activity, or a null callback, means the callback is not run.
        if (activity != null && !activity.isFinishing() && callback != null) {
            callback.run();
        }
    }
}
