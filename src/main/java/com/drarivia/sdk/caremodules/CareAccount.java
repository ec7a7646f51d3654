package com.drarivia.sdk.caremodules;

import org.json.JSONObject;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The member's account details as the account endpoints answer them: legal name, gender, birth date and the
 * primary address.
 */
public class CareAccount implements Serializable {
    private static final long serialVersionUID = 1L;

    public String firstName;
    public String middleName;
    public String lastName;
    public String gender;
    public Date birthDate;
    public String address;
    public String addressLine2;
    public String city;
    public String state;
    public String zip;

    /** Reads an account object; birthDate is "MM/dd/yyyy", an absent gender is empty, other absent values stay null. */
    public static CareAccount fromJson(JSONObject json) {
        CareAccount account = new CareAccount();
        account.firstName = json.optString("firstName", null);
        account.middleName = json.optString("middleName", null);
        account.lastName = json.optString("lastName", null);
        account.gender = json.optString("gender", "");
        account.memberId = json.optString("memberId", null);
        String birthDate = json.optString("birthDate", "");
        if (!birthDate.isEmpty()) {
            try {
                account.birthDate = new SimpleDateFormat("MM/dd/yyyy", Locale.US).parse(birthDate);
            } catch (ParseException e) {
                account.birthDate = null;
            }
        }
        JSONObject address = json.optJSONObject("address");
        if (address != null) {
            account.address = address.optString("addressLine1", null);
            account.addressLine2 = address.optString("addressLine2", null);
            account.city = address.optString("city", null);
            account.state = address.optString("state", null);
            account.zip = address.optString("zip", null);
        }
        account.dob = account.birthDate;
        account.billingZip = json.optString("billingZip", account.zip);
        return account;
    }

    /** The birth date and card billing ZIP as checkout reads them (the ZIP on file when no billing ZIP is kept). */
    public Date dob;
    public String billingZip;

    public String phone;
    public String email;
    public boolean facebookConnected;
    public String membershipStatus;
    public boolean isPremium;
    /** Whether the member's Facebook connections are shown. */
    public boolean showConnections;

    /** Whether bookings are written to the phone's calendar (the member's setting on this phone), under both screens' names. */
    public boolean getWriteToNativeCalendar() { return care.shared.sdk.model.calendar.NativeCalendarSync.isEnabled(); }
    public boolean getNativeCalendarSynced() { return getWriteToNativeCalendar(); }

    /** The contact details under the names the older account screen reads them by. */
    public String getPrimaryPhone() { return phone; }
    public Date getDateOfBirth() { return birthDate; }
    public boolean isFacebookConnected() { return facebookConnected; }

    /** Reads an account reply into this account: the fields of fromJson, the contact details and the membership; absent texts are empty. */
    public void readAccount(JSONObject json) {
        CareAccount read = fromJson(json);
        firstName = orEmpty(read.firstName);
        middleName = orEmpty(read.middleName);
        lastName = orEmpty(read.lastName);
        gender = orEmpty(read.gender);
        birthDate = read.birthDate;
        address = orEmpty(read.address);
        addressLine2 = orEmpty(read.addressLine2);
        city = orEmpty(read.city);
        state = orEmpty(read.state);
        zip = orEmpty(read.zip);
        phone = json.optString("phone", "");
        email = json.optString("email", "");
        facebookConnected = json.optBoolean("facebookConnected");
        membershipStatus = json.optString("membershipStatus", null);
        isPremium = json.optBoolean("isPremium");
        showConnections = json.optBoolean("showFacebookConnections");
    }

    private static String orEmpty(String text) {
        return text == null ? "" : text;
    }

    /** The member's id, as the account answer gives it. */
    public String memberId;

    /** The legal name in one line: first, middle (when there is one) and last. */
    public String fullName() {
        StringBuilder name = new StringBuilder();
        for (String part : new String[]{firstName, middleName, lastName}) {
            if (part != null && !part.isEmpty()) {
                if (name.length() > 0) name.append(' ');
                name.append(part);
            }
        }
        return name.toString();
    }
}
