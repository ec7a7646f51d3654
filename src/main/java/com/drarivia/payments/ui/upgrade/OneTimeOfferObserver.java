/*
 * Serves as a LiveData observer for one-time offer purchase responses and sends each one to the
 * BillingInformation checkout as either an error alert or the payment confirmation screen. It
 * keeps no state between calls beyond its constructor values.
 */
package com.drarivia.payments.ui.upgrade;

import androidx.lifecycle.Observer;

import com.bumptech.glide.c_2;
import com.drarivia.payments.model.OneTimeOfferResponse;

import app.attribute.result.ServerStatus;
import app.resources.StringResources;

/** The one-time offer bought after the upgrade: its order confirmation is shown, or the server's message. */
public final class OneTimeOfferObserver implements Observer<OneTimeOfferResponse> {
    public final BillingInformation activity;
    public final String offerId;
    public final float offerAmount;

    public OneTimeOfferObserver(BillingInformation activity, String offerId, float offerAmount) {
        this.activity = activity;
        this.offerId = offerId;
        this.offerAmount = offerAmount;
    }

    @Override
    public void onChanged(OneTimeOfferResponse response) {
        // Success needs both an OK status and a confirmation, so an OK status with a null
        // confirmation still shows the alert.
        if (response.getStatus() != ServerStatus.OK || response.getOneTimeOfferOrderConfirmation() == null) {
            c_2.showAlert(activity, activity.getString(StringResources.message_error), response.getError());
            return;
        }
        PaymentConfirmationActivity.start(activity, activity.isBuc, activity.requestCode,
                response.getOneTimeOfferOrderConfirmation());
    }
}
