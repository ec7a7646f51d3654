package paymentflow;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.drarivia.payments.ui.GenericPromptActivity;
import com.drarivia.payments.ui.RequestPaymentActivity;

import app.resources.StringResources;

/**
 * Kind 2: "Decline" of a caregiver's request lists the reasons, in GenericPromptActivity's order, and the one picked
 * opens the decline prompt for it; kind 3: a tap on the credits applies them to the payment or takes them off, and
 * the charge is computed again.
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
            int[] reasons = {StringResources.already_paid, StringResources.pay_another_way, StringResources.not_ready_to_pay_now,
                    StringResources.flag_request, StringResources.block_user};
            String[] labels = new String[reasons.length];
            for (int i = 0; i < reasons.length; i++) labels[i] = activity.getString(reasons[i]);
            new AlertDialog.Builder(activity).setItems(labels, (dialog, index) -> activity.startActivity(
                    new Intent(activity, GenericPromptActivity.class)
                            .putExtra("launch_mode", 1)
                            .putExtra("payment_request_id", activity.paymentRequestId)
                            .putExtra("payment_decline_reason_index", index))).show();
        } else if (kind == 3) {
            activity.careRewardsApplied = !activity.careRewardsApplied;
            activity.fetchComputedPayAmount();
        }
    }
}
