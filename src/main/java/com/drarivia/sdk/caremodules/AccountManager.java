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

        /** The caregiver keeps their personal details from the families they collect payments from. */
        public boolean hidePersonalInfo;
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

    private static final AccountManager instance = new AccountManager();

    /** The signed-in member as the home dashboard reads it, from the session (UserSession). */
    public static AccountManager getInstance() {
        return instance;
    }

    private static UserSession session() {
        return UserSession.getInstance();
    }

    public boolean isSeeker() {
        return session().isSeeker();
    }

    public int getMemberId() {
        return session().getMemberId();
    }

    public String getImgUrl() {
        String url = session().getImgUrl();
        return url == null ? "" : url;
    }

    public String getDisplayName() {
        return session().getDisplayName();
    }

    public String getZipCode() {
        return session().getZipCode();
    }

    public String getUuid() {
        return session().getUuid();
    }

    public String getFirstName() {
        return session().getFirstName();
    }

    /** The search the member last made on this device; none kept here. */
    public com.drarivia.sdk.models.SearchParameters getSearchParameters() {
        return null;
    }

    /** The service a search starts with: the session's, else child care. */
    public String getDefaultServiceId() {
        String service = session().getServiceType();
        return service == null || service.isEmpty() ? "CHILDCARE" : service;
    }

    /** A caregiver's profile (their id and primary service); null for a family. */
    public com.drarivia.sdk.caremodules.provider.ProviderProfile getProviderProfile() {
        if (!session().isProvider() || session().getProviderId() == null) {
            return null;
        }
        com.drarivia.sdk.caremodules.provider.ProviderProfile profile = new com.drarivia.sdk.caremodules.provider.ProviderProfile();
        profile.setMDisplayName(getDisplayName());
        profile.setProviderId(session().getProviderId());
        profile.setServiceType(com.drarivia.sdk.caremodules.provider.ServiceType.fromServiceId(session().getServiceType()));
        return profile;
    }

    /** Whether the caregiver offers this kind of care: their primary service. */
    public boolean hasService(com.drarivia.sdk.caremodules.provider.ServiceType serviceType) {
        com.drarivia.sdk.caremodules.provider.ProviderProfile profile = getProviderProfile();
        return profile != null && profile.getServiceType() == serviceType;
    }

    /** A caregiver who has not answered whether they take payments online may set them up. */
    public boolean isPaymentSetupAllowed() {
        return session().isProvider() && !session().paymentsDisabled
                && session().getPaymentOptInStatus() == care.model.ConsentStatus.NOT_SET;
    }

    /** A caregiver who said yes and whose setup the server has not finished. */
    public boolean isPaymentSetupPending() {
        return session().isProvider() && !session().paymentsDisabled
                && session().getPaymentOptInStatus() == care.model.ConsentStatus.OPTED_IN && current == null;
    }

    /** The caregiver's account as last loaded for the session. */
    public Account getAccount() {
        return current;
    }
}
