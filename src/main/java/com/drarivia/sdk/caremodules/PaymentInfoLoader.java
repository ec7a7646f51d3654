package com.drarivia.sdk.caremodules;

import org.json.JSONObject;

import app.attribute.result.ServerStatus;
import network.ApiRequest;
import network.CareRequestGroup;

/**
 * Loads the member's payment set-up (payment/pay/setup): whether payout or card details are on file and the
 * publishable key the card forms use. The listener is told on the main thread.
 */
public final class PaymentInfoLoader {

    public interface Listener {
        void onPaymentInfo(JSONObject data);

        void onPaymentInfoFailed(String message);
    }

    public void load(CareRequestGroup group, Listener listener) {
        new ApiRequest("payment/pay/setup", 1).execute(group, (JSONObject response, ServerStatus status, String field, String message) -> {
            JSONObject data = response == null ? null : response.optJSONObject("data");
            if (status == ServerStatus.OK && data != null) {
                listener.onPaymentInfo(data);
            } else {
                listener.onPaymentInfoFailed(message);
            }
        });
    }
}
