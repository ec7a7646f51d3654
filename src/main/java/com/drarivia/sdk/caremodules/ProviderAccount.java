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
        account.videoCallEnabled = json.optBoolean("videoCallEnabled");
        account.onlinePaymentsEnabled = json.optBoolean("onlinePaymentsEnabled");
        account.onlinePaymentsDeactivated = json.optBoolean("onlinePaymentsDeactivated");
        account.onlinePaymentsStatus = json.optString("onlinePaymentsStatus", null);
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
