package com.drarivia.sdk.caremodules;

import app.attribute.result.RequestQueue;
import app.attribute.result.ServerRequest;
import app.attribute.result.ServerStatus;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import network.CareRequestGroup;

import org.json.JSONObject;

/** The signed-in caregiver's account as the server keeps it (provider/account): legal name, birth date, address, contact. */
public final class AccountManager {

    public static class Account implements Serializable {
        private static final long serialVersionUID = 1L;

        public String firstName;
        public String lastName;
        public Date birthDate;
        public String addressLine1;
        public String addressLine2;
        public String city;
        public String state;
        public String zipCode;
        public String phoneNumber;
        public String email;

        static Account fromJson(JSONObject data) {
            return fill(new Account(), data);
        }

        static <A extends Account> A fill(A account, JSONObject data) {
            account.firstName = data.optString("firstName");
            account.lastName = data.optString("lastName");
            try {
                account.birthDate = new SimpleDateFormat("MM/dd/yyyy", Locale.US).parse(data.optString("birthDate"));
            } catch (ParseException e) {
                account.birthDate = null;
            }
            JSONObject address = data.optJSONObject("address");
            if (address == null) address = new JSONObject();
            account.addressLine1 = address.optString("addressLine1");
            account.addressLine2 = address.optString("addressLine2");
            account.city = address.optString("city");
            account.state = address.optString("state");
            account.zipCode = address.optString("zip");
            account.phoneNumber = data.optString("phoneNumber");
            account.email = data.optString("email");
            return account;
        }
    }

    /** The caregiver's account as the review centre keeps it for the session. */
    public static class ProviderAccount extends Account {
        private static final long serialVersionUID = 1L;
    }

    private static ProviderAccount current;

    /** The account authenticate last loaded for the session; null before. */
    public static ProviderAccount current() {
        return current;
    }

    public interface AccountCallback {
        default void onAccountLoaded(Account account, ServerStatus severity, String errorMessage) {
        }

        /** What authenticate tells: the session's account, or why it could not be had. */
        default void onResult(Account account, ServerStatus severity, String message) {
        }
    }

    /** Loads the account; the callback hears it on the main thread. */
    public static void loadAccount(CareRequestGroup group, AccountCallback callback) {
        new ServerRequest("provider/account", 1).send(new RequestQueue(), (json, status, about, message) -> {
            JSONObject data = json != null ? json.optJSONObject("data") : null;
            callback.onAccountLoaded(status == ServerStatus.OK && data != null ? Account.fromJson(data) : null, status, message);
        });
    }

    /** Loads the caregiver's account and keeps it as the session's (current()); the callback hears it on the main thread. */
    public static void authenticate(CareRequestGroup group, AccountCallback callback) {
        new ServerRequest("provider/account", 1).send(new RequestQueue(), (json, status, about, message) -> {
            JSONObject data = json != null ? json.optJSONObject("data") : null;
            if (status == ServerStatus.OK && data != null) {
                current = Account.fill(new ProviderAccount(), data);
            }
            callback.onResult(status == ServerStatus.OK ? current : null, status, message);
        });
    }
}
