/*
 * Turns a card token from the payment gateway into a subscription purchase request. The
 * constructor captures the card holder's form values once, and the two gateway outcomes read them
 * later. onToken sends them with the token to provider/upgrade/subscription through the given
 * request group. A refusal skips the server entirely. Either way the answer reaches the same
 * ResponseCallback, so the screen handles server replies and gateway refusals in one place.
 */
package com.drarivia.sdk.caremodules;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;
import network.ApiRequest;
import network.CareRequestGroup;

/**
 * A caregiver's upgrade with a new card, by kind (1: the subscription), once the gateway has a token for the card:
 * the subscription is bought with the token and the card holder's details; a card the gateway refused is answered
 * to the screen's callback as that failure.
 */
public final class UpgradeCardCallback implements PaymentGateway.Callback {
    public final String firstName;
    public final String lastName;
    public final String expiryMonth;
    public final String expiryYear;
    public final String billingZip;
    public final Date dob;
    public final String cardType;
    public final String promoCode;
    public final String pricingPlanId;
    public final String pricingSchemeId;
    public final CareRequestGroup group;
    public final ResponseCallback callback;
    public final int kind;

    public UpgradeCardCallback(String firstName, String lastName, String expiryMonth, String expiryYear,
            String billingZip, Date dob, String cardType, String promoCode, String pricingPlanId,
            String pricingSchemeId, CareRequestGroup group, ResponseCallback callback, int kind) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
        this.billingZip = billingZip;
        this.dob = dob;
        this.cardType = cardType;
        this.promoCode = promoCode;
        this.pricingPlanId = pricingPlanId;
        this.pricingSchemeId = pricingSchemeId;
        this.group = group;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onToken(String token) {
        ApiRequest request = new ApiRequest("provider/upgrade/subscription", 0);
        request.addParam("cardToken", token);
        request.addParam("firstName", firstName);
        request.addParam("lastName", lastName);
        request.addParam("expirationMonth", expiryMonth);
        request.addParam("expirationYear", expiryYear);
        request.addParam("billingZip", billingZip);
        if (dob != null) {
            // Locale.US keeps the digits and separators fixed whatever the device language, so a
            // birth date of 5 March 1990 goes as "03/05/1990"; a null date leaves the parameter
            // out.
            request.addParam("dateOfBirth", new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(dob));
        }
        request.addParam("cardType", cardType);
        // A null or empty promo code is not sent at all, rather than sent as an empty value.
        if (promoCode != null && !promoCode.isEmpty()) {
            request.addParam("promoCode", promoCode);
        }
        request.addParam("pricingPlanId", pricingPlanId);
        request.addParam("pricingSchemeId", pricingSchemeId);
        request.execute(group, callback);
    }

    @Override
    public void onFailure(String message) {
        // The response is null here, so the callback must check the status before reading it; the
        // gateway's text goes in the description slot and the message slot stays null.
        callback.onResponse(null, ServerStatus.PAYMENT_GENERIC_ERROR, null, message);
    }
}
