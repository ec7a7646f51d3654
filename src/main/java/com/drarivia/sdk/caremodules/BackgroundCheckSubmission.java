package com.drarivia.sdk.caremodules;

import org.json.JSONException;
import org.json.JSONObject;

import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerRequest;
import app.attribute.result.ServerStatus;
import network.CareRequestGroup;

/**
 * A caregiver's background check order as the information screen gathered it (legal name, address, birth date,
 * SSN typed twice, driver's license, the disclosures accepted and the card's details). It is sent
 * (backgroundcheck/submit, JSON POST) once the gateway has answered the new card's token, or at once when no card is
 * sent (VANTIV_SUCCESS with no token); a card the gateway refused goes to the listener as the failure.
 */
public final class BackgroundCheckSubmission implements PaymentGateway.Callback {
    public final JSONObject order = new JSONObject();
    public final ResponseCallback listener;

    public BackgroundCheckSubmission(long requestId, String addressLine1, String addressLine2, String bgcType, String zip,
            String city, String birthDay, String birthMonth, String birthYear, String firstName, String cardFirstName,
            String lastName, String cardLastName, String driversLicense, String middleName, String maidenName,
            String ssnArea, String ssnGroup, String ssnSerial, String confirmSsnArea, String confirmSsnGroup,
            String confirmSsnSerial, String state, String licenseState, boolean federalDisclosureAccepted,
            boolean requestCopyOfBgc, boolean stateDisclosureAccepted, boolean providerInitiated, boolean useCardOnFile,
            String cardExpiry, String billingZip, String cardType, CareRequestGroup group, ResponseCallback listener) {
        this.listener = listener;
        try {
            order.put("requestId", requestId).put("bgcType", bgcType).put("firstName", firstName)
                    .put("middleName", middleName).put("lastName", lastName).put("maidenName", maidenName)
                    .put("addressLine1", addressLine1).put("addressLine2", addressLine2).put("city", city)
                    .put("state", state).put("zip", zip).put("birthDate", birthMonth + "/" + birthDay + "/" + birthYear)
                    .put("ssn", ssnArea + ssnGroup + ssnSerial).put("confirmSsn", confirmSsnArea + confirmSsnGroup + confirmSsnSerial)
                    .put("driverLicense", driversLicense).put("licenseState", licenseState)
                    .put("federalDisclosureAccepted", federalDisclosureAccepted)
                    .put("stateDisclosureAccepted", stateDisclosureAccepted).put("requestCopyOfBgc", requestCopyOfBgc)
                    .put("providerInitiated", providerInitiated).put("useCCOnFile", useCardOnFile)
                    .put("cardFirstName", cardFirstName).put("cardLastName", cardLastName).put("cardType", cardType)
                    .put("expiry", cardExpiry).put("billingZip", billingZip);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onToken(String token) {
        onResponse(token, null, null, ServerStatus.VANTIV_SUCCESS, null);
    }

    @Override
    public void onFailure(String message) {
        onResponse(null, null, null, ServerStatus.GENERAL_FAIL, message);
    }

    /** The gateway's answer: on success the order (with the card's token, if any) is sent; else the failure is passed on. */
    public void onResponse(String token, JSONObject response, String about, ServerStatus status, String message) {
        if (status != ServerStatus.VANTIV_SUCCESS) {
            listener.onResponse(response, status, about, message);
            return;
        }
        ServerRequest request = new ServerRequest("backgroundcheck/submit", 0);
        try {
            request.requestBody = new JSONObject(order.toString()).put("token", token).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        request.send(new app.attribute.result.RequestQueue(), listener);
    }
}
