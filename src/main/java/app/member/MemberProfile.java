/*
 * Builds a member profile from the server's member JSON and mirrors parts of it into the
 * SessionState singleton and shared preferences. create picks the subtype from the session's
 * memberType; the constructor runs parse, which fills fields from the "general" object, then the
 * businessModel feature flags, then subscriptionDetails, and afterwards stores three of those
 * flags. Many preference keys end in the member id, so the session must already hold the current
 * member before a profile is built. Each write uses apply(), which updates the in-memory
 * preferences at once and saves to disk in the background.
 */
package app.member;

import android.content.SharedPreferences;

import app.resources.CareBaseApplication;

import com.drarivia.sdk.caremodules.provider.ServiceType;

import com.bumptech.glide.DateFormats;

import app.prefs.PreferencesHelper;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class MemberProfile implements Serializable {
    public String firstName;
    public String middleName;
    public String lastName;
    public Date dateOfBirth;
    public String subscriptionType;
    public String securityCode;
    public String addressLine1;
    public String addressLine2;
    public String city;
    public String state;
    public String zip;
    public String userUuid;
    public boolean paidBasic;
    public String overallStatus;
    public String email;
    /**
     * Taken from general first and replaced from subscriptionDetails whenever that object is
     * present; create reads it again only if it is still null.
     */
    public Date premiumSignUpDate;
    public boolean payFiEnabled;
    public boolean hybrid2Enabled;
    public boolean jobTriageEnabled;
    public String fullLegalName;
    public String externalId;
    /**
     * Absent coordinates default to 0.0 in parse, so 0.0 reads the same as missing.
     */
    public Double latitude;
    public Double longitude;
    public String timeZone;
    /**
     * From general.isFacebookConnected; optBoolean gives false when absent.
     */
    public boolean facebookConnected;

    /**
     * parse runs first, so the three flags written here are the ones parse settled on; each key
     * ends in the session's memberId, e.g. memberId 42 gives session.isPayFiGeo_42.
     */
    public MemberProfile(JSONObject jSON) throws ParseException, JSONException {
        parse(jSON);

        SessionState session = (SessionState) SessionState.getInstance();
        SharedPreferences.Editor editor = PreferencesHelper.getEditor(CareBaseApplication.application);
        editor.putBoolean("session.isPayFiGeo_" + session.memberId, this.payFiEnabled);
        editor.apply();

        SessionState session2 = (SessionState) SessionState.getInstance();
        SharedPreferences.Editor editor2 = PreferencesHelper.getEditor(CareBaseApplication.application);
        editor2.putBoolean("session.isJobTriageEnabled_" + session2.memberId, this.jobTriageEnabled);
        editor2.apply();

        SessionState session3 = (SessionState) SessionState.getInstance();
        SharedPreferences.Editor editor3 = PreferencesHelper.getEditor(CareBaseApplication.application);
        editor3.putBoolean("session.isHybrid2Geo_" + session3.memberId, this.hybrid2Enabled);
        editor3.apply();
    }

    /** The signed-in member's profile, as the session holds it; null when none is loaded. */
    public static MemberProfile getDefaultProfile() {
        return ((SessionState) SessionState.getInstance()).profile;
    }

    /** The ZIP code, under the name the enrollment steps give it. */
    public String getZipCode() {
        return zip;
    }

    public void setZipCode(String zipCode) {
        this.zip = zipCode;
    }

    /**
     * Seekers get a SeekerJobPost from the same JSON plus seeker-only values copied into the
     * session and preferences; any other memberType gets MemberProfile2. The comparison is exact,
     * so a lower-case seeker falls to the else branch.
     */
    public static MemberProfile create(JSONObject jSON) throws ParseException, JSONException {
        MemberProfile memberProfile;

        if (((SessionState) SessionState.getInstance()).memberType.equals("SEEKER")) {
            SeekerJobPost seekerProfile = new SeekerJobPost(jSON);
            memberProfile = seekerProfile;

            // isNull is true for a missing key and for JSON null alike, so accountSuspended is
            // true only when smsAllowed holds a real value.
            if (jSON.isNull("smsAllowed")) {
                seekerProfile.accountSuspended = false;
            } else {
                seekerProfile.accountSuspended = true;
            }

            // Defaults to false when absent and, unlike the profile flags, is saved under a fixed
            // key with no member id.
            boolean wpsPremiumMember = jSON.optBoolean("wpsPremiumMember", false);
            jSON.optBoolean("promoteWPSApp", false);
            SessionState wpsSession = (SessionState) SessionState.getInstance();
            wpsSession.wpsPremiumMember = wpsPremiumMember;
            SharedPreferences.Editor wpsEditor = PreferencesHelper.getEditor(CareBaseApplication.application);
            wpsEditor.putBoolean("session.wpsPremiumMember", wpsSession.wpsPremiumMember);
            wpsEditor.apply();

            // Without backupcare every backup-care value is reset to false and the type to NONE,
            // so values left from an earlier profile are overwritten in both session and
            // preferences.
            JSONObject backupcare = jSON.optJSONObject("backupcare");
            if (backupcare != null) {
                backupcare.optBoolean("canBookInHome", false);
                backupcare.optBoolean("canBookInCenter", false);
                seekerProfile.viewedODBUCExperience = backupcare.optBoolean("hasViewedOnDemandExperience", false);
                seekerProfile.eligibleForInstantBooking = backupcare.optBoolean("eligibleForInstantBooking", false);
                // type is read with getString, so a backupcare object without it throws
                // JSONException and create fails after earlier writes have already been applied.
                UserType userType = seekerProfile.userType = UserType.fromValue(backupcare.getString("type"));
                boolean canSeeBackupCareSection = seekerProfile.canSeeBackupCareSection = backupcare.optBoolean("hasBackupCareAccess", false);

                SessionState backupSession = (SessionState) SessionState.getInstance();
                backupSession.backupCareType = userType.getValue();
                SharedPreferences.Editor backupEditor = PreferencesHelper.getEditor(CareBaseApplication.application);
                backupEditor.putString("session.backupCareType", backupSession.backupCareType);
                backupEditor.apply();

                SessionState premiumSession = (SessionState) SessionState.getInstance();
                premiumSession.enterprisePremiumAccess = canSeeBackupCareSection;
                SharedPreferences.Editor premiumEditor = PreferencesHelper.getEditor(CareBaseApplication.application);
                premiumEditor.putBoolean("session.enterprisePremiumAccess", premiumSession.enterprisePremiumAccess);
                premiumEditor.apply();

                // Saved under a key with the member id appended directly, e.g.
                // enterpriseHasMemberBenefits42; hasPremiumAccess defaults to false.
                boolean hasPremiumAccess = backupcare.optBoolean("hasPremiumAccess", false);
                SharedPreferences.Editor benefitsEditor = PreferencesHelper.getEditor(CareBaseApplication.application);
                benefitsEditor.putBoolean("enterpriseHasMemberBenefits" + ((SessionState) SessionState.getInstance()).getMemberId(), hasPremiumAccess);
                benefitsEditor.apply();

            } else {
                seekerProfile.viewedODBUCExperience = false;
                seekerProfile.eligibleForInstantBooking = false;
                UserType userType = seekerProfile.userType = UserType.NONE;
                seekerProfile.canSeeBackupCareSection = false;

                SessionState backupSession = (SessionState) SessionState.getInstance();
                backupSession.backupCareType = userType.getValue();
                SharedPreferences.Editor backupEditor = PreferencesHelper.getEditor(CareBaseApplication.application);
                backupEditor.putString("session.backupCareType", backupSession.backupCareType);
                backupEditor.apply();

                SessionState premiumSession = (SessionState) SessionState.getInstance();
                premiumSession.enterprisePremiumAccess = false;
                SharedPreferences.Editor premiumEditor = PreferencesHelper.getEditor(CareBaseApplication.application);
                premiumEditor.putBoolean("session.enterprisePremiumAccess", premiumSession.enterprisePremiumAccess);
                premiumEditor.apply();
            }

            // Runs after both branches, so the session always ends with the values chosen above,
            // read or defaulted.
            SessionState experienceSession = (SessionState) SessionState.getInstance();
            experienceSession.hasViewedODBUCExperience = seekerProfile.viewedODBUCExperience;
            SharedPreferences.Editor experienceEditor = PreferencesHelper.getEditor(CareBaseApplication.application);
            experienceEditor.putBoolean("session.hasViewedODBUCExperience", experienceSession.hasViewedODBUCExperience);
            experienceEditor.apply();

            SessionState eligibilitySession = (SessionState) SessionState.getInstance();
            eligibilitySession.odbucEligibility = seekerProfile.eligibleForInstantBooking;
            SharedPreferences.Editor eligibilityEditor = PreferencesHelper.getEditor(CareBaseApplication.application);
            eligibilityEditor.putBoolean("session.odbucEligibility", eligibilitySession.odbucEligibility);
            eligibilityEditor.apply();

            // A fallback for when parse left the date null; it repeats parse's subscriptionDetails
            // handling, with the same required appleSubscriptionPremium and the same valueOf
            // check.
            if (memberProfile.premiumSignUpDate == null) {

                JSONObject subscriptionDetails = jSON.optJSONObject("subscriptionDetails");
                if (subscriptionDetails != null) {
                    memberProfile.premiumSignUpDate = DateFormats.parseDate(subscriptionDetails.optString("premiumSignUpDate"));

                    subscriptionDetails.getBoolean("appleSubscriptionPremium");
                    String nextPaymentDateActionStr = subscriptionDetails.optString("nextPaymentDateAction");

                    if (!nextPaymentDateActionStr.equals("")) {
                        NextPaymentAction.valueOf(nextPaymentDateActionStr);
                    }
                }

            }
        } else {
            memberProfile = new MemberProfile2(jSON);
        }
        return memberProfile;
    }

    // Parses the service ids; the resulting list is not kept.
    public static void parseServices(JSONArray array) throws JSONException {
        // A null or empty array adds nothing; otherwise each element is read with getString and
        // mapped through ServiceType.fromId in order.
        ArrayList services = new ArrayList<>();
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                services.add(ServiceType.fromId(array.getString(i)));
            }
        }
    }

    /**
     * Required values use getJSONObject and getString and throw JSONException when missing, so a
     * profile without general or any of those keys fails; optional ones use opt accessors with
     * defaults, e.g. middleName becomes empty and latitude 0.0.
     */
    public void parse(JSONObject jSON) throws ParseException, JSONException {
        JSONObject general = jSON.getJSONObject("general");

        this.firstName = general.getString("firstName");
        this.middleName = general.optString("middleName", "");
        this.lastName = general.getString("lastName");
        this.fullLegalName = general.optString("fullLegalName");

        this.addressLine1 = general.getString("addressLine1");
        this.addressLine2 = general.getString("addressLine2");
        this.city = general.getString("city");
        this.state = general.getString("state");
        this.zip = general.getString("zip");

        this.latitude = general.optDouble("latitude", 0.0);
        this.longitude = general.optDouble("longitude", 0.0);
        this.timeZone = general.optString("timeZone", "");

        // Saved per member before the rest of general is read, so a later JSONException still
        // leaves the time zone stored.
        PreferencesHelper.getEditor(CareBaseApplication.application).putString("session.timezone" + ((SessionState) SessionState.getInstance()).getMemberId(), this.timeZone).apply();
        this.email = general.getString("email");
        // getString throws when the key is missing, so this read and those of gender, MPixId and
        // memberType require those keys to be present.
        general.getString("primaryPhone");
        this.externalId = general.optString("externalId");

        // The birth date must follow MM/dd/yyyy, e.g. 07/04/1990.
        this.dateOfBirth = DateFormats.parseDateWithFormat(general.getString("dateOfBirth"), "MM/dd/yyyy");
        general.getString("gender");

        // getString returns the text "null" for a JSON null, so that text is turned into an empty
        // string for both address lines.
        this.addressLine1 = this.addressLine1 != null && this.addressLine1.equals("null") ? "" : this.addressLine1;
        this.addressLine2 = this.addressLine2 != null && this.addressLine2.equals("null") ? "" : this.addressLine2;

        this.facebookConnected = general.optBoolean("isFacebookConnected");

        general.optBoolean("showConnections");

        general.getString("MPixId");
        general.getString("memberType");
        general.optString("memberSubType");
        String subscriptionType = general.getString("memberSubscriptionType");
        this.securityCode = general.optString("securityCode", "");
        // While hasUserUpgraded() is true, the session's subscriptionType is kept instead of the
        // one the server sent.
        this.subscriptionType = ((SessionState) SessionState.getInstance()).hasUserUpgraded()
                ? ((SessionState) SessionState.getInstance()).subscriptionType
                : subscriptionType;

        this.paidBasic = general.optBoolean("paidBasic", false);
        // paidBasic defaults to false and is saved per member, e.g. session.paidbasic.provider42.
        PreferencesHelper.getEditor(CareBaseApplication.application).putBoolean("session.paidbasic.provider" + ((SessionState) SessionState.getInstance()).getMemberId(), this.paidBasic).apply();

        // Defaults to empty, and is written to both the session and a fixed preference key with no
        // member id.
        this.overallStatus = general.optString("overallStatus", "");
        String overallStatus = this.overallStatus;
        ((SessionState) SessionState.getInstance()).overallStatus = overallStatus;
        SharedPreferences.Editor statusEditor = CareBaseApplication.getPreferences().edit();
        statusEditor.putString("session.overallStatus", overallStatus);
        statusEditor.apply();

        general.optInt("ssnTraceRetryCount");
        this.userUuid = general.optString("userUUID");

        // Once the server's type matches the session's, ignoring case (e.g. session Premium,
        // server PREMIUM), the upgrade flag is cleared and saved per member, so later parses use
        // the server's type.
        if (((SessionState) SessionState.getInstance()).hasUserUpgraded()
                && ((SessionState) SessionState.getInstance()).subscriptionType.equalsIgnoreCase(subscriptionType)) {
            SessionState session = (SessionState) SessionState.getInstance();
            session.hasUserUpgraded = false;
            SharedPreferences.Editor upgradeEditor = PreferencesHelper.getEditor(CareBaseApplication.application);
            upgradeEditor.putBoolean("session.hasUserUpgraded_" + session.memberId, session.hasUserUpgraded);
            upgradeEditor.apply();
        }

        // Replaced further down when subscriptionDetails exists.
        this.premiumSignUpDate = DateFormats.parseDate(general.optString("premiumSignUpDate"));
        // Optional, but when present it must be readable with getString.
        if (general.has("careAssistantInteractionEnabled")) general.getString("careAssistantInteractionEnabled");

        JSONObject businessModel = general.optJSONObject("businessModel");

        // jobTriageEnabled is set by each present section in order payFi, hybrid2, subscription,
        // so the last present one wins: payFi with jobTriage true plus a hybrid2 without jobTriage
        // ends false, since optBoolean defaults to false.
        if (businessModel != null) {
            JSONObject payFi = businessModel.optJSONObject("payFi");
            JSONObject hybrid2 = businessModel.optJSONObject("hybrid2");
            JSONObject subscription = businessModel.optJSONObject("subscription");

            this.jobTriageEnabled = false;

            if (payFi != null) {
                JSONArray payFiServices = payFi.optJSONArray("verticals");
                // Any payFi object turns payFi on, even with no verticals, while hybrid2 below
                // needs a non-empty verticals array.
                this.payFiEnabled = true;
                parseServices(payFiServices);
                this.jobTriageEnabled = payFi.optBoolean("jobTriage");
            } else {
                this.payFiEnabled = false;
                parseServices(null);
            }

            if (hybrid2 != null) {
                JSONArray hybrid2Services = hybrid2.optJSONArray("verticals");
                this.hybrid2Enabled = hybrid2Services != null && hybrid2Services.length() > 0;
                parseServices(hybrid2Services);
                this.jobTriageEnabled = hybrid2.optBoolean("jobTriage");
            } else {
                this.hybrid2Enabled = false;
                parseServices(null);
            }

            if (subscription != null) {
                this.jobTriageEnabled = subscription.optBoolean("jobTriage", false);
            }
        } else {
            // No businessModel turns all three feature flags off.
            this.payFiEnabled = false;
            parseServices(null);
            this.hybrid2Enabled = false;
            parseServices(null);
            this.jobTriageEnabled = false;
        }

        // Read from the top level beside general; when present, appleSubscriptionPremium is
        // required and a non-empty nextPaymentDateAction must exactly match a NextPaymentAction
        // name, or valueOf throws IllegalArgumentException.
        JSONObject subscriptionDetails = jSON.optJSONObject("subscriptionDetails");
        if (subscriptionDetails != null) {
            this.premiumSignUpDate = DateFormats.parseDate(subscriptionDetails.optString("premiumSignUpDate"));

            subscriptionDetails.getBoolean("appleSubscriptionPremium");
            subscriptionDetails.optString("premiumDowngradeDate");
            subscriptionDetails.optBoolean("freeTrialPremium");
            String nextPaymentDateActionStr = subscriptionDetails.optString("nextPaymentDateAction");
            if (!nextPaymentDateActionStr.equals("")) {
                NextPaymentAction.valueOf(nextPaymentDateActionStr);
            }
        }
    }
}
