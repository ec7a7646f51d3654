package ij;

import android.view.View;

import com.drarivia.payments.ui.CollectPaymentActivity;
import com.drarivia.payments.ui.CollectPaymentSuccess;

/**
 * Click listener of the payout screens; kind says which button it serves: 2 the payout form's submit (the card goes
 * to the gateway), 3 the payout success screen's button
 * (it leaves the screen as back does: to the schedule set-up that asked, or to the home's Availability tab).
 */
public final class ClickListenerFactory implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public ClickListenerFactory(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2:
                CollectPaymentActivity.submit((CollectPaymentActivity) owner);
                return;
            case 3:
                ((CollectPaymentSuccess) owner).onBackPressed();
                return;
            default:
                throw new IllegalArgumentException("ClickListenerFactory kind " + kind);
        }
    }
}
