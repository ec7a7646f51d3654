package com.drarivia.payments.ui.upgrade;

import android.view.View;

/** The order confirmation's continue: it ends the payment flow as back does. */
public final class AvailabilityUpdatedListener implements View.OnClickListener {
    public final PaymentConfirmationActivity activity;

    public AvailabilityUpdatedListener(PaymentConfirmationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
