package notification;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.drarivia.patternlib.CareToast;
import com.drarivia.patternlib.DeferredTask;

/**
 * Start and end of a toast's slide animations. Mode 0: as the slide-in starts, the toast's view
 * joins the container; when it ends, the slide-out (DeferredTask kind 5) is
 * posted after the toast's duration. Mode 1 (slid out): the toast's view leaves the container and
 * the queue is checked for the next toast.
 */
public final class NotificationAnimatorListener extends AnimatorListenerAdapter {
    public final NotificationQueueState queueState;
    public final CareToast toast;
    public final int mode;

    public NotificationAnimatorListener(NotificationQueueState queueState, CareToast toast, int mode) {
        this.queueState = queueState;
        this.toast = toast;
        this.mode = mode;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (mode == 0 && queueState.container != null && toast.view.getParent() == null) {
            queueState.container.addView(toast.view);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (mode == 0) {
            queueState.handler.postDelayed(new DeferredTask(this, 5), toast.builder.duration);
        } else {
            if (queueState.container != null) {
                queueState.container.removeView(toast.view);
            }
            queueState.handler.post(queueState.checkRunnable);
        }
    }
}
