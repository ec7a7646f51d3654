package gd;

import android.view.View;

import com.drarivia.payments.ui.CollectPaymentActivity;

/** Kind 23: the payout form's footer in the schedule set-up leaves the form for now, as back does. */
public final class SubmitClickListener implements View.OnClickListener {
    public final CollectPaymentActivity activity;
    public final int kind;

    public SubmitClickListener(CollectPaymentActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
