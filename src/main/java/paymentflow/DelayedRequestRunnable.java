package paymentflow;

import com.drarivia.payments.ui.RequestPaymentActivity;

/** Kind 3: after a profile was chosen, the credits (and through them the charge) are asked again. */
public final class DelayedRequestRunnable implements Runnable {
    private final RequestPaymentActivity activity;
    private final int kind;

    public DelayedRequestRunnable(RequestPaymentActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            activity.audioCreditsRequested = true;
            activity.loadCreditsInfo();
        }
    }
}
