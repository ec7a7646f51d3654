package com.drarivia.payments.ui.upgrade;

import android.app.Activity;
import android.widget.Button;

import androidx.lifecycle.Observer;

import com.bumptech.glide.c_2;
import com.drarivia.payments.model.OrderConfirmationResponse;

import app.attribute.result.ServerStatus;
import app.resources.StringResources;

/**
 * The purchase's answer, by kind (0: a seeker's upgrade, 1: a caregiver's): a bought plan is kept and its order
 * confirmation shown where the checkout was asked to, or the checkout closes with OK; a refusal shows the server's
 * message and the button is live again.
 */
public final class UpgradeObserver implements Observer<OrderConfirmationResponse> {
    public final BillingInformation activity;
    public final Button button;
    public final int kind;

    public UpgradeObserver(BillingInformation activity, Button button, int kind) {
        this.activity = activity;
        this.button = button;
        this.kind = kind;
    }

    @Override
    public void onChanged(OrderConfirmationResponse response) {
        if (response.getStatus() != ServerStatus.OK || response.getOrderConfirmation() == null) {
            button.setEnabled(true);
            c_2.showAlert(activity, activity.getString(StringResources.message_error), response.getError());
            return;
        }
        activity.orderConfirmation = response.getOrderConfirmation();
        activity.setResult(Activity.RESULT_OK);
        if (Boolean.TRUE.equals(activity.billingArgs.showConfirmationScreen)) {
            PaymentConfirmationActivity.start(activity, activity.isBuc, activity.requestCode, activity.orderConfirmation);
        } else {
            activity.finish();
        }
    }
}
