package com.drarivia.sdk.caremodules.payment;

import app.attribute.result.ServerStatus;

import java.io.Serializable;

/** The member's card on file for subscriptions (creditCard/subscription/profile). */
public class SubscriptionService {

    public static class SubscriptionProfile implements Serializable {
        private static final long serialVersionUID = 1L;

        public String cardType;
        public String lastFourDigits;
        public boolean isExpired;
    }

    public interface ProfileCallback {
        void onProfileLoaded(SubscriptionProfile accountProfile, ServerStatus severity, String errorMessage);
    }

    /** The profile last loaded; null while none is on file. */
    public SubscriptionProfile profile;

    public SubscriptionService() {
    }

    /** The background check information screen's service (its kind is the screen's own). */
    public SubscriptionService(int kind) {
    }
}
