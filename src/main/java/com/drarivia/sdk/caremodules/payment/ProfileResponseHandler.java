/*
 * Turns the server's answer to a card-on-file request into a SubscriptionProfile, stores it on the
 * SubscriptionService and then hands it to the callback. A profile is built only on OK status with
 * a "data" object holding "lastFourDigits"; in every other case, including a null answer, null is
 * stored and reported.
 */
package com.drarivia.sdk.caremodules.payment;

import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;

import org.json.JSONObject;

/** Reads the card on file from the server's answer into the service and tells the callback; no card gives null. */
public final class ProfileResponseHandler implements ResponseCallback {
    private final SubscriptionService service;
    private final SubscriptionService.ProfileCallback callback;

    public ProfileResponseHandler(SubscriptionService service, SubscriptionService.ProfileCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject json, ServerStatus status, String about, String errorMessage) {
        JSONObject data = json != null ? json.optJSONObject("data") : null;
        SubscriptionService.SubscriptionProfile profile = null;
        if (status == ServerStatus.OK && data != null && data.has("lastFourDigits")) {
            profile = new SubscriptionService.SubscriptionProfile();
            profile.cardType = data.optString("cardType");
            profile.lastFourDigits = data.optString("lastFourDigits");
            profile.isExpired = data.optBoolean("isExpired");
        }
        // Set before the callback runs, so the callback reads the new value from the service; a
        // failed load clears any earlier profile.
        service.profile = profile;
        callback.onProfileLoaded(profile, status, errorMessage);
    }

    /** The background check information screen's profile load (kind 19). */
    public ProfileResponseHandler(SubscriptionService service, int kind, SubscriptionService.ProfileCallback callback) {
        this(service, callback);
    }
}
