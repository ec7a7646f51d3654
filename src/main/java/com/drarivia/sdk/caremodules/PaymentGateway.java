package com.drarivia.sdk.caremodules;

import org.json.JSONObject;

import app.attribute.result.ServerStatus;
import network.ApiRequest;
import network.CareRequestGroup;

/**
 * Hands a new card's number and security code to the payment gateway, which answers a token standing for the card;
 * the upgrade is then bought with the token, so the card's number never reaches the upgrade call. The gateway is
 * reached through the app's server (creditCard/token); a refused card is the failure the callback hears.
 */
public final class PaymentGateway {
    public interface Callback {
        void onToken(String token);

        void onFailure(String message);
    }

    private PaymentGateway() {
    }

    public static void submitCard(String cardNumber, String cvv, Callback callback, CareRequestGroup group) {
        ApiRequest request = new ApiRequest("creditCard/token", 0);
        request.addParam("cardNumber", cardNumber);
        request.addParam("cvv", cvv);
        request.execute(group, (JSONObject response, ServerStatus status, String field, String message) -> {
            JSONObject data = response == null ? null : response.optJSONObject("data");
            String token = data == null ? null : data.optString("token", null);
            if (status == ServerStatus.OK && token != null) {
                callback.onToken(token);
            } else {
                callback.onFailure(message);
            }
        });
    }
}
