package com.drarivia.payments.ui;

import androidx.lifecycle.Observer;

import org.json.JSONObject;

/** The payout form hears the member's payment set-up: the gateway's key its card goes with. */
public final class PaymentStateObserver implements Observer<JSONObject> {
	public final CollectPaymentActivity activity;

	public PaymentStateObserver(CollectPaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(JSONObject data) {
		activity.stripePublishableKey = data.optString("stripePublishableKey", null);
	}
}
