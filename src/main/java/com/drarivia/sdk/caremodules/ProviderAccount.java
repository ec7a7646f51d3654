package com.drarivia.sdk.caremodules;

import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A caregiver's account: the member's account with the video-call and online-payment settings and the legal name,
 * address and birth date given for the background check ("legalInfo" in the account reply).
 */
public class ProviderAccount extends CareAccount {
    public boolean videoCallEnabled;
    public boolean onlinePaymentsEnabled;
    public boolean onlinePaymentsDeactivated;
    public String onlinePaymentsStatus;
    public boolean hasLegalInfo;
    public Date legalBirthDate;

    /** The video-call opt-in and legal birth date under the names the older account screen reads them by. */
    public boolean getVideoCallOptIn() { return videoCallEnabled; }
    public Date getLegalDateOfBirth() { return legalBirthDate; }
    /** The text-message opt-in, and whether the account is under review (its legal information may then be changed). */
    public boolean smsOptedIn;
    public boolean isUnderReview;

    /** The opt-ins under the names the older account screen and its toggles use. */
    public boolean getSmsOptIn() { return smsOptedIn; }
    public boolean getVideoCallOptedIn() { return videoCallEnabled; }
    public void setVideoCallOptedIn(boolean optedIn) { videoCallEnabled = optedIn; }

    /**
     * The online-payment fields under the older account screen's names: it offers "Accept online payments" while
     * paymentsDisabled is off, as the newer screen does while onlinePaymentsEnabled is, so the two read one field.
     */
    public boolean getPaymentsDisabled() { return onlinePaymentsEnabled; }
    public boolean getPaymentsReactivatable() { return onlinePaymentsDeactivated; }
    public String getPaymentsMessage() { return onlinePaymentsStatus; }
    private JSONObject legal = new JSONObject();

    public String legalFirstName() { return legal.optString("firstName", ""); }
    public String legalMiddleName() { return legal.optString("middleName", ""); }
    public String legalLastName() { return legal.optString("lastName", ""); }
    public String legalAddress() { return legal.optString("addressLine1", ""); }
    public String legalAddressLine2() { return legal.optString("addressLine2", ""); }
    public String legalCity() { return legal.optString("city", ""); }
    public String legalState() { return legal.optString("state", ""); }
    public String legalZip() { return legal.optString("zip", ""); }

    /** Reads the provider account reply: the member's account fields, its settings and its legal info. */
    public static ProviderAccount fromProviderJson(JSONObject json) {
        ProviderAccount account = new ProviderAccount();
        account.readAccount(json);
        account.videoCallEnabled = json.optBoolean("videoCallOptedIn");
        account.onlinePaymentsEnabled = json.optBoolean("onlinePaymentsEnabled");
        account.onlinePaymentsDeactivated = json.optBoolean("onlinePaymentsDeactivated");
        account.onlinePaymentsStatus = json.optString("onlinePaymentsStatus", null);
        account.smsOptedIn = json.optBoolean("smsOptedIn");
        account.isUnderReview = json.optBoolean("isUnderReview");
        JSONObject legal = json.optJSONObject("legalInfo");
        account.hasLegalInfo = legal != null;
        if (legal != null) {
            account.legal = legal;
            try {
                account.legalBirthDate = new SimpleDateFormat("MM/dd/yyyy", Locale.US).parse(legal.optString("birthDate", ""));
            } catch (ParseException e) {
                account.legalBirthDate = null;
            }
        }
        return account;
    }
}
