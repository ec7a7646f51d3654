package com.drarivia.sdk.caremodules;

import network.CareRequestGroup;

/** Asks the payment gateway for a token standing for a card (PaymentGateway), for a screen that keeps a card on file. */
public final class CareRequestCallback {
    public void requestToken(String cardNumber, String cvv, CareRequestGroup group, PaymentGateway.Callback callback) {
        PaymentGateway.submitCard(cardNumber, cvv, callback, group);
    }
}
