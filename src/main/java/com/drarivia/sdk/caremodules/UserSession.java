package com.drarivia.sdk.caremodules;

import android.content.SharedPreferences;
import android.text.TextUtils;

import app.member.MemberProfile;
import app.member.SessionState;
import app.resources.CareBaseApplication;

/**
 * The logged-in member's session as the SDK screens read it: a view over the app's SessionState,
 * which keeps the member's login, role and profile and persists them in the preferences.
 */
public final class UserSession implements CareSdkClient {
    public static UserSession instance;

    /** The logging session's id (SessionState.getSessionId) when the session view was made, as the event logs name it. */
    /** Whether the payment form skips loading the payer's own details; nothing sets it, so they are loaded. */
    public boolean recipientLoadDisabled;
    public String sessionId = CareBaseApplication.application == null ? null : state().getSessionId();

    /** Hours of care an enterprise benefit allows in one booking when the server sent no limit. */
    private static final long DEFAULT_MAX_BOOKING_HOURS = 24L;

    /**
     * The signed-in member's id as text, as the upgrade screens read it; the session's, each time the session is
     * got. Static, so that Kotlin's memberId stays getMemberId's number.
     */
    public static String memberId;

    /** Whether the member is premium, as the plan choice reads it (isPremium's, each time the session is got). */
    public static boolean isPremium;

    /** The signed-in member's account, once users.UserLoader has loaded it. */
    public static CareAccount account;

    public static synchronized UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        memberId = String.valueOf(state().memberId);
        isPremium = instance.isPremium();
        instance.userType = state().memberType == null ? "" : state().memberType;
        return instance;
    }

    public static UserSession current() {
        return getInstance();
    }

    public static UserSession instance() {
        return getInstance();
    }

    /** The session of a logged-in member, or null for a visitor. */
    public static UserSession getCurrent() {
        return TextUtils.isEmpty(state().authToken) ? null : getInstance();
    }

    private static SessionState state() {
        return (SessionState) SessionState.getInstance();
    }

    private static SharedPreferences prefs() {
        return CareBaseApplication.getPreferences();
    }

    private MemberProfile profile() {
        return state().profile;
    }

    /** The signed-in member's profile, as the analytics events name the member. */
    public MemberProfile getUser() {
        return profile();
    }

    public String getZipcode() {
        return state().getZipcode();
    }

    public String getZipCode() {
        return getZipcode();
    }

    public String getCity() {
        MemberProfile profile = profile();
        return profile != null && profile.city != null ? profile.city : state().city;
    }

    public String getState() {
        return state().state;
    }

    /** The first line of the member's street address. */
    public String getAddressLine1() {
        MemberProfile profile = profile();
        return profile != null && profile.addressLine1 != null ? profile.addressLine1 : state().addressLine1;
    }

    public String getAddressCity() {
        return getCity();
    }

    /** The member's address on one line: street, city, then state and ZIP code, leaving out what is unknown. */
    public String getFormattedAddress() {
        String stateZip = ((getState() == null ? "" : getState()) + " " + (getZipcode() == null ? "" : getZipcode())).trim();
        StringBuilder line = new StringBuilder();
        for (String part : new String[] {getAddressLine1(), getAddressCity(), stateZip}) {
            if (part != null && !part.isEmpty()) line.append(line.length() == 0 ? "" : ", ").append(part);
        }
        return line.toString();
    }

    /** The phone number the session keeps for the member (a caregiver's, from its service profile). */
    public String getUserPhone() {
        return state().providerPhoneNumber;
    }

    public String getFirstName() {
        return state().firstName;
    }

    public String getLastName() {
        return state().lastName;
    }

    public int getMemberId() {
        return state().getMemberId();
    }

    public String userId() {
        return String.valueOf(getMemberId());
    }

    public String getUserId() {
        return userId();
    }

    public String getMemberUuid() {
        return state().getUuid();
    }

    public String getSessionId() {
        return state().getSessionId();
    }

    public String getMemberType() {
        return state().memberType;
    }

    public String getPhotoUrl() {
        return getProfileImageUrl();
    }

    public String getSubscriptionType() {
        return getMemberSubscriptionType();
    }

    public boolean isSeekerAccount() {
        return isSeeker();
    }

    /** A session without a logged-in member can read but change nothing on the server. */
    public boolean isReadOnly() {
        return getCurrent() == null;
    }

    public boolean isSeeker() {
        return state().isSeeker();
    }

    public boolean isProvider() {
        return state().isSitter();
    }

    public boolean isProviderMode() {
        return isProvider();
    }

    public boolean isSeekerMode() {
        return isSeeker();
    }

    /** Background checks are the caregiver's own to buy and view: a caregiver's session (a family requests access). */
    public boolean isBackgroundCheckEnabled() {
        return isProvider();
    }

    public boolean isCaregiver() {
        return isProvider();
    }

    public boolean isCareGiver() {
        return isProvider();
    }

    public boolean isEnrolled() {
        return !TextUtils.isEmpty(state().authToken) && !state().isEnrolling();
    }

    public boolean isPremiumMember() {
        SessionState session = state();
        return session.isPaidMember() || session.isTrialMember() || session.wpsPremiumMember || session.enterprisePremiumAccess;
    }

    public boolean isPremiumUser() {
        return isPremiumMember();
    }

    /** A caregiver who has finished enrolling may ask families for reviews. */
    public boolean isEligibleToRequest() {
        return isProvider() && isEnrolled();
    }

    /** True while a caregiver is still enrolling. */
    public Boolean getSitterEnrollment() {
        return isProvider() && state().isEnrolling();
    }

    /** True for a caregiver on the free, gated experience. */
    public Boolean getSitterFg() {
        return isProvider() && state().isFreeGatedProviderExperience();
    }

    public Integer getProviderId() {
        return isProvider() && getMemberId() != 0 ? getMemberId() : null;
    }

    public String getServiceType() {
        SessionState session = state();
        return session.serviceType != null ? session.serviceType : session.primaryServiceType;
    }

    public String getImgUrl() {
        return state().getUserProfileImage();
    }

    public void setImgUrl(String url) {
        state().setProfileImage(url);
    }

    /** The job kept for the session under "session.jobId" (0 when none; nothing in this tree keeps one yet). */
    public long getJobId() {
        return prefs().getLong("session.jobId" + getMemberId(), 0L);
    }

    /** That job's title ("session.jobTitle"), empty when none. */
    public String getJobTitle() {
        return prefs().getString("session.jobTitle" + getMemberId(), "");
    }

    public String getTimeZoneId() {
        MemberProfile profile = profile();
        if (profile != null && !TextUtils.isEmpty(profile.timeZone)) {
            return profile.timeZone;
        }
        String stored = prefs().getString("session.timezone" + getMemberId(), "");
        return TextUtils.isEmpty(stored) ? null : stored;
    }

    public String zoneId() {
        return getTimeZoneId();
    }

    public long getMaxBookingHours() {
        Object hours = prefs().getAll().get("enterpriseMaxBenefitHours");
        if (hours instanceof Number && ((Number) hours).longValue() > 0) {
            return ((Number) hours).longValue();
        }
        if (hours instanceof String) {
            try {
                long parsed = Long.parseLong((String) hours);
                if (parsed > 0) {
                    return parsed;
                }
            } catch (NumberFormatException ignored) {
                // falls back to the default below
            }
        }
        return DEFAULT_MAX_BOOKING_HOURS;
    }

    public long maxHours() {
        return getMaxBookingHours();
    }

    public boolean isInHomeCareEnabled() {
        return prefs().getBoolean("enterpriseInHomeAvailable", false);
    }

    public boolean isCenterCareEnabled() {
        return prefs().getBoolean("enterpriseInCenterAvailable", false);
    }

    /** Past bookings are listed for members whose plan has benefits. */
    public boolean isPastBookingsEnabled() {
        return prefs().getBoolean("enterpriseHasMemberBenefits", false);
    }

    /** Logs the member out, leaving the session empty. */
    /** Whether the session's member buys as a seeker or as a caregiver (sitter). */
    public boolean isSeekerFlow() {
        return state().isSeeker();
    }

    public boolean isSitterFlow() {
        return state().isSitter();
    }

    public boolean isSitter() {
        return state().isSitter();
    }

    /** Whether the member's sign-up waits on its last step (the upgrade it may skip). */
    public boolean isEnrollmentPending() {
        return prefs().getBoolean("session.enrollmentPending", false);
    }

    public void setEnrollmentPending(boolean pending) {
        prefs().edit().putBoolean("session.enrollmentPending", pending).apply();
    }

    /** Whether a job posted during the sign-up still waits to be sent (the post-a-job steps clear it at their end). */
    public void setPostAJobPending(boolean pending) {
        prefs().edit().putBoolean("session.postAJobPending", pending).apply();
    }

    /** A member on the free (basic) plan, who is offered the upgrade. */
    public boolean isBasicMember() {
        return !isPremiumMember();
    }

    /** The date the caregiver accepted its state's background-check purchase disclosure, or "" for none. */
    public String getPurchaseStateDisclosureDate() {
        return prefs().getString("session.BGCPurchaseStateDisclosureDate", "");
    }

    /** Notes that the purchase disclosure was sent with a purchase. */
    public void setPurchaseStateDisclosureShown(boolean shown) {
        prefs().edit().putBoolean("session.BGCPurchaseStateDisclosureShown", shown).apply();
    }

    /** Whether the member is signing up (the session's enrolling flag). */
    public boolean isEnrollmentFlow() {
        return state().isEnrolling();
    }

    public void setEnrollmentFlow(boolean enrolling) {
        state().isEnrolling = enrolling;
        prefs().edit().putBoolean("session.isEnrolling", enrolling).apply();
    }

    public void reset() {
        state().clearSession();
    }

    public UserSession setAuthToken(String authToken) {
        SessionState session = state();
        session.authToken = authToken;
        prefs().edit().putString("session.authToken", authToken).apply();
        return this;
    }

    public String getProfileImageUrl() {
        return getImgUrl();
    }

    public void setProfileImageUrl(String url) {
        setImgUrl(url);
    }

    private String overallStatus() {
        MemberProfile profile = profile();
        String status = profile != null && profile.overallStatus != null ? profile.overallStatus : state().overallStatus;
        return status != null ? status : "";
    }

    @Override
    public boolean isActive() {
        return overallStatus().toUpperCase(java.util.Locale.US).startsWith("ACTIVE");
    }

    @Override
    public boolean isRestricted() {
        return "RESTRICTED".equalsIgnoreCase(overallStatus());
    }

    /** Caregivers set an hourly rate once their account is active. */
    @Override
    public boolean isHourlyRateEnabled() {
        return isProvider() && isActive();
    }

    /** Families with a paid plan, or a plan paid by their employer, can pay caregivers. */
    @Override
    public boolean canShowPayNow() {
        return isSeeker() && (isPremiumMember() || hasEnterpriseAccess());
    }

    @Override
    public boolean canFavorite() {
        return isSeeker();
    }

    @Override
    public boolean isFreeUser() {
        return !isPremiumMember() && !hasEnterpriseAccess();
    }

    @Override
    public boolean hasEnterpriseAccess() {
        return state().enterprisePremiumAccess || prefs().getBoolean("enterpriseHasMemberBenefits", false);
    }

    @Override
    public String getUUID() {
        return getUuid();
    }

    public String getUuid() {
        String uuid = state().getUuid();
        MemberProfile profile = profile();
        return TextUtils.isEmpty(uuid) && profile != null ? profile.userUuid : uuid;
    }

    @Override
    public String getMemberSubscriptionType() {
        return state().subscriptionType;
    }

    @Override
    public String getEnterpriseClientName() {
        return state().getEnterpriseClientName();
    }

    @Override
    public String getEnterpriseGroupId() {
        Object groupId = prefs().getAll().get("enterpriseGroupId");
        return groupId != null ? String.valueOf(groupId) : null;
    }

    /** The COVID-19 notes on the safety screens; off unless the member's benefits turn them on. */
    public boolean covidEnabled;

    /** A caregiver's account holds the legal name, address and birth date given for the background check. */
    public boolean isLegalInfoEnabled() {
        return isProvider();
    }

    public boolean isCovidEnabled() {
        return covidEnabled;
    }

    public boolean isCovidMessagingEnabled() {
        return covidEnabled;
    }

    /** The name the default profile picture draws its initials from (CircularImageView.setDefaultProfileBitmap). */
    public String getDefaultProfileBitmap() {
        String first = getFirstName(), last = getLastName();
        return ((first == null ? "" : first) + " " + (last == null ? "" : last)).trim();
    }

    /** The family manages a time sheet (checks and approves it); the caregiver fills it in. */
    public boolean isManager() {
        return isSeeker();
    }

    /** The member's name as the profile shows it. */
    public String getDisplayName() {
        return getDefaultProfileBitmap();
    }

    /** The id of the member's own profile (the member id). */
    public long profileId() {
        return getMemberId();
    }

    /** Online payments turned off for the member; on unless the account turns them off. */
    public boolean paymentsDisabled;

    /** The caregiver's answer to taking payments online, as the session keeps it. */
    public care.model.ConsentStatus getPaymentOptInStatus() {
        return care.model.ConsentStatus.fromValue(prefs().getString("session.paymentAcceptanceType", null));
    }

    /** The member's plan as the account screens show it ("basic", "premium", "freeTrialPremium"). */
    public String getMembershipStatus() {
        return state().subscriptionType;
    }

    public boolean isPremium() {
        return state().isPaidMember();
    }

    public boolean isTrialMember() {
        return state().isTrialMember();
    }

    public boolean isSuspended() {
        return "SUSPENDED".equalsIgnoreCase(overallStatus());
    }

    public boolean isOnHold() {
        return "ON_HOLD".equalsIgnoreCase(overallStatus());
    }

    /** Members whose care an employer pays for have no plan of their own to upgrade or change. */
    public boolean hidesMembershipOptions() {
        return hasEnterpriseAccess();
    }

    /** Whether the SSN acknowledgement adds its third paragraph, as the member's session settings say. */
    public boolean shouldShowExtraSsnAck() {
        return prefs().getBoolean("showExtraSsnAck", false);
    }

    /** Caregivers, and families with a paid plan, can message the other side. */
    public boolean canSendMessage() {
        return isProvider() || isPremiumMember();
    }

    /** Boosting a job's reach turned off for the member; on unless the account turns it off. */
    public boolean boostDisabled;

    public boolean isBoostDisabled() {
        return boostDisabled;
    }

    /** A member is logged in while the session holds an auth token. */
    public boolean isLoggedIn() {
        return getCurrent() != null;
    }

    /** The prefix of the member's own preference keys (a message draft is kept under it plus the thread id). */
    public String getUserKeyPrefix() {
        return getUserId() + "_";
    }

    /** Caregivers in the hybrid2 job market open a job in its hybrid2 details screen. */
    public boolean isNewJobFlow() {
        return state().isHybrid2Geo();
    }

    /** Whether the member has unread messages, by the inbox's unread badge count (-1 while unknown). */
    public boolean isUnread() {
        return prefs().getInt("unread_badge_count", 0) > 0;
    }

    /** A member whose account the checks have verified, as the overall status says. */
    public boolean isVerified() {
        return overallStatus().toUpperCase(java.util.Locale.US).contains("VERIFIED");
    }

    /** A family without a plan of its own that pays caregivers is offered the upgrade to pay. */
    public boolean canUpgradeToPay() {
        return isSeeker() && !isPremiumMember();
    }

    /** A caregiver without a paid plan can choose one. */
    public boolean canSelectPlan() {
        return isProvider() && !isPremium();
    }

    /** Who may ask for a payment in a thread: a caregiver whose account is active. */
    public boolean canRequestPayment() {
        return isProvider() && isActive();
    }

    /** The session of a logged-in member, or null for a visitor (getCurrent's). */
    public static UserSession getActiveSession() {
        return getCurrent();
    }

    /** A caregiver in the hybrid2 job market spends credits to apply. */
    public boolean isCreditsModel() {
        return isProvider() && state().isHybrid2Geo();
    }

    /** A caregiver in the pay-per-apply market pays for an application with credits. */
    public boolean isPaidApplyModel() {
        return isProvider() && state().isPayFiGeo();
    }

    /** Caregivers apply to jobs; families post them. */
    public boolean isApplyAvailable() {
        return isProvider();
    }

    /** A caregiver whose applications cost credits. */
    public boolean canApply() {
        return isCreditsModel() || isPaidApplyModel();
    }

    /** A caregiver in the hybrid2 market can boost an application with credits, unless boosting is off. */
    public boolean canBoost() {
        return isCreditsModel() && !isBoostDisabled();
    }

    /** The kind of care the member searches, as a refined search picked it. */
    public void setServiceId(String serviceId) {
        state().serviceType = serviceId;
    }

    /** The member's type ("SEEKER", "SITTER"), the session's each time the session is got. */
    public String userType = "";

    /** Families edit the jobs they posted. */
    public boolean canEditJob() {
        return isSeeker();
    }

    /** A caregiver whose applications cost credits (canApply's). */
    public boolean hasCreditsEnabled() {
        return canApply();
    }

    /** Whether the member has a card on file (the preference hasPaymentMethod_<member id>; unset, none). */
    public boolean hasPaymentMethod() {
        return prefs().getBoolean("hasPaymentMethod_" + getMemberId(), false);
    }

    /** The caregiver's own profile as the account tab fetched it last (provider/profile/<own id>); null before. */
    public care.model.ProviderProfile providerProfile;

    public care.model.ProviderProfile getProviderProfile() {
        return providerProfile;
    }

    /** The member's log-in name, the e-mail the session keeps. */
    public String username() {
        return state().lastLoginName;
    }

    /** A member on the paid basic plan (subscription type BASIC). */
    public boolean hasBasic() {
        return "BASIC".equalsIgnoreCase(getSubscriptionType());
    }

    /** Job matches are a caregiver's: on for an enrolled caregiver. */
    public boolean isJobMatchesEnabled() {
        return isProvider() && isEnrolled();
    }

    /** The payment center is shown unless the account turns online payments off. */
    public boolean isPaymentCenterEnabled() {
        return !paymentsDisabled;
    }

    /** The session as it stands now, read again from the member's session state. */
    public UserSession initialize() {
        return getInstance();
    }

    /** The signed-in member's account, read through the session (the payment center's form). */
    public CareAccount getAccount() {
        return account;
    }

    /** Whether the device calendar's events are shown in the availability calendar (its sync is on). */
    public boolean isNativeCalendarEnabled() {
        return prefs().getBoolean(com.drarivia.sdk.caremodules.calendar.CalendarManager.CALENDAR_SYNC_KEY, false);
    }
}
