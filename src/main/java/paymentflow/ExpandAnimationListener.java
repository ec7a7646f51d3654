/*
 * Reacts to the end of a section's grow animation by scrolling the payment form to that section's
 * bottom.
 */
package paymentflow;

import android.view.animation.Animation;

import com.drarivia.payments.ui.RequestPaymentActivity;

/** Once the recurring section has grown (kind 1), scrolls the payment form down so it shows. */
public final class ExpandAnimationListener implements Animation.AnimationListener {
    private final RequestPaymentActivity activity;
    private final int kind;

    public ExpandAnimationListener(RequestPaymentActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Only kind 1 scrolls, and only when the screen has a scroll view; the start and repeat
        // callbacks do nothing.
        if (kind == 1 && activity.scrollView != null) {
            // Scrolls to the expanded recurring view's bottom edge so the grown section is brought
            // into view.
            activity.scrollView.smoothScrollTo(0, activity.recurringExpandedView.getBottom());
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
