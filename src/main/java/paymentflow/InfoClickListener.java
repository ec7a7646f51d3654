package paymentflow;

import android.content.Intent;
import android.view.View;

import com.drarivia.payments.ui.GenericPromptActivity;
import com.drarivia.payments.ui.RequestPaymentActivity;

/**
 * Kind 2: "Decline" of a caregiver's request opens the decline prompt for it; kind 3: a tap on the
 * credits applies them to the payment or takes them off, and the charge is computed again.
 */
public final class InfoClickListener implements View.OnClickListener {
    private final RequestPaymentActivity activity;
    private final int kind;
    private final Object arg;

    public InfoClickListener(RequestPaymentActivity activity, int kind, Object arg) {
        this.activity = activity;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public void onClick(View v) {
        if (kind == 2) {
            activity.startActivity(new Intent(activity, GenericPromptActivity.class)
                    .putExtra("launch_mode", 1)
                    .putExtra("payment_request_id", activity.paymentRequestId));
        } else if (kind == 3) {
            activity.careRewardsApplied = !activity.careRewardsApplied;
            activity.fetchComputedPayAmount();
        }
    }
}
