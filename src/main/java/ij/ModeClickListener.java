package ij;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.drarivia.payments.ui.CollectPaymentActivity;
import com.drarivia.payments.ui.CollectPaymentSuccess;

/**
 * The payout form's observers, by kind: 0 the payout card was saved (the success screen opens, request 100, with the
 * schedule set-up flag and the payment type the form was opened with); 2 a refusal, whose message an alert shows.
 */
public final class ModeClickListener implements Observer<Object> {
    public final CollectPaymentActivity activity;
    public final int kind;

    public ModeClickListener(CollectPaymentActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 0) {
            Intent intent = new Intent(activity, CollectPaymentSuccess.class);
            intent.putExtra("scheduleSetupFlow", activity.scheduleSetupFlow);
            intent.putExtra("paymentType", activity.getIntent().getSerializableExtra("paymentType"));
            activity.startActivityForResult(intent, 100);
        } else {
            com.bumptech.glide.c_2.showAlert(activity, String.valueOf(value), "");
        }
    }
}
