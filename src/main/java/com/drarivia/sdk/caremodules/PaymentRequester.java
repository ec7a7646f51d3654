package com.drarivia.sdk.caremodules;

import sj.PaymentCallback;

/**
 * Asks the payment gateway for a token standing for a card (PaymentGateway.submitCard), for the payout form; the
 * callback hears the token or the gateway's refusal. The expiry is checked by the card form before it is sent.
 */
public final class PaymentRequester {

    public void createToken(String publishableKey, String cardNumber, int expMonth, int expYear, String cvc,
                            PaymentCallback callback) {
        PaymentGateway.submitCard(cardNumber, cvc, callback, callback.requestGroup);
    }
}
