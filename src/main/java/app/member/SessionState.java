/*
 * Keeps the signed-in member's session as one process-wide object whose public fields mirror a set
 * of SharedPreferences keys. getInstance builds the object once and, when the stored VERSION
 * marker is "7", loads login, profile and flag fields from preferences. saveLogin, saveProfile,
 * setProfile and setServiceType update both the fields and the stored keys so the two stay in
 * step. Several getters (getMemberId, isEnrolling, hasUserUpgraded) reread preferences on every
 * call, which makes the stored value win over the field. clearSession resets all of this, tears
 * down messaging, cache, location and fraud-tracking state held by other singletons, and drops the
 * instance so the next getInstance rebuilds it from the cleared preferences.
 */
package app.member;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import app.base.BaseActivity;
import app.booking.model.BookingType;
import com.drarivia.android.careview.CareApplication;
import io.sentry.d3_2;
import app.vision.LocationTracker;
import app.vision.SharedCache;
import logging.ErrorLogger;
import care.model.ConsentStatus;
import care.model.ProviderProfile;
import com.drarivia.sdk.caremodules.provider.ServiceType;
import app.monitoring.AppMonitoringSetup;
import app.attribute.result.RequestQueue;
import app.attribute.result.ResponseCache;
import app.attribute.result.ServerRequest;
import app.hoopla.PlatformHelper;
import app.resources.AppContextHolder;
import app.resources.CareBaseApplication;
import selection.JobScheduler2;
import app.prefs.PreferencesHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import siftscience.android.Sift;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.auth0.android.Auth0;
import com.auth0.android.authentication.AuthenticationAPIClient;
import com.auth0.android.authentication.storage.SecureCredentialsManager;
import com.auth0.android.authentication.storage.SharedPreferencesStorage;

import kotlin.collections.CollectionsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import net.openid.appauth.AuthState;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Every field is public and mutable. isSeeker, isSitter, hasMsalAccessToken and the subscription
 * checks read the singleton's copy rather than this object's, so changing the fields of some other
 * instance would not change their answers.
 */
public final class SessionState implements SessionContext {
    /**
     * Volatile so that the unlocked first null check in getInstance sees a fully built session
     * once another thread publishes it; clearSession sets it back to null.
     */
    public static volatile SessionState instance;

    public boolean showBookingSafetyPopup;
    public String facebookToken;
    public g.m0_2 cache;
    public boolean showDisclaimerAgreement;
    /**
     * Filled from outside this class. setServiceType reads its additionalProfiles both to store
     * the profile set and to decide the per-member child care flag.
     */
    public ProviderProfile serviceProfiles;
    public String serviceType;
    public boolean seekerSmsAllowed;
    public String backupCareType;
    public String providerPhoneNumber;
    /**
     * True only when the last setServiceType call got a non-null, non-empty additionalProfiles
     * list.
     */
    public boolean merchandiseInterestSelected;
    public boolean personalNetwork;
    /**
     * setServiceType copies the primary type here only while this is null or empty; after that,
     * later calls leave it alone.
     */
    public String lastServiceType;
    public String primaryServiceType;
    public boolean careChatFeatureEnabled;
    public boolean isCareMatchEnabled;
    public int creditsRefundedWhenDeclined;
    public String zipcode;
    public boolean isUnderAgeProvider;
    public String lastLoginName;
    /**
     * Cached copy of the stored session.memberId. getMemberId overwrites it from preferences,
     * while isHybrid2Geo, isPayFiGeo and hasUserUpgraded use the field as it stands.
     */
    public int memberId;
    public String memberIdentifier;
    public String memberType;
    public String subscriptionType;
    public String overallStatus;
    public String memberInclination;
    public boolean isEnrolling;
    /**
     * A non-empty value on its own makes isVisitor return true. saveLogin stores it, and
     * clearSession sets it to null.
     */
    public String authToken;
    public MemberProfile profile;
    public String firstName;
    public String lastName;
    public String addressLine1;
    public String addressLine2;
    public String city;
    public String state;
    /**
     * Null when no coordinate is known. It is persisted as raw long bits with 0L standing for
     * null, so a stored real 0.0 also reads back as null.
     */
    public Double latitude;
    public Double longitude;
    public String email;
    public String dateOfBirth;
    public String wpsEnrollmentStatus;
    public boolean wpsPremiumMember;
    public boolean videoChatOptIn;
    public boolean facebookConnected;
    public boolean isSiftScienceEnabled;
    public boolean postMatchEnabled;
    public boolean videoCallFeatureEnabled;
    public String interviewType;
    public boolean hasUserUpgraded;
    /** The getMemberFromDB flag BaseActivity sends with mobile/refreshSession. */
    public boolean refreshFromDb;

    public String securityCode;

    /**
     * Set together with the three fields below by setProviderVideo, which also persists them.
     */
    public String videoUrl;
    public String videoThumbnail;
    public int videoDuration;
    public String videoStatus;
    public boolean displayInboxMgmntTools;

    public boolean enterprisePremiumAccess;
    public boolean hasViewedODBUCExperience;
    public boolean odbucEligibility;
    /**
     * An empty string, not null, after clearSession; hasMsalAccessToken treats null and empty
     * alike.
     */
    public String msalAccessToken;
    public String msalAccountIdentifier;

    /**
     * Returns the shared session, building it on first use or after clearSession. A new session
     * starts with empty strings for the member type, subscription, status and inclination.
     * Everything else is loaded only when preferences hold VERSION "7", which saveLogin writes, so
     * before any login the session carries just these defaults.
     */
    public static SessionContext getInstance() {
        if (instance == null) {
            synchronized (SessionState.class) {
                // Second check under the class lock, so two threads that both passed the outer
                // null check still build only one session.
                if (instance == null) {
                    SessionState session = new SessionState();
                    session.subscriptionType = "";
                    session.overallStatus = "";
                    session.memberInclination = "";
                    session.memberType = "";
                    session.cache = new g.m0_2(24);
                    String version = CareBaseApplication.getPreferences().getString("VERSION", null);
                    // VERSION "7" marks preferences written by saveLogin. Any other or missing
                    // value leaves all the stored keys unread.
                    if (version != null && version.equals("7")) {
                        SharedPreferences preferences = CareBaseApplication.getPreferences();
                        session.hasUserUpgraded = preferences.getBoolean("session.hasUserUpgraded", false);
                        session.authToken = CareBaseApplication.getPreferences().getString("session.authToken", (String)null);
                        session.facebookToken = CareBaseApplication.getPreferences().getString("session.facebookToken", (String)null);
                        session.memberType = CareBaseApplication.getPreferences().getString("session.memberType", "");
                        session.subscriptionType = CareBaseApplication.getPreferences().getString("session.memberSubscriptionType", "");
                        session.overallStatus = CareBaseApplication.getPreferences().getString("session.overallStatus", "");
                        session.memberInclination = CareBaseApplication.getPreferences().getString("session.memberInclination", "");
                        session.isEnrolling = CareBaseApplication.getPreferences().getBoolean("session.isEnrolling", false);
                        session.memberId = CareBaseApplication.getPreferences().getInt("session.memberId", 0);
                        session.memberIdentifier = CareBaseApplication.getPreferences().getString("session.memberIdentifier", "");
                        session.zipcode = CareBaseApplication.getPreferences().getString("session.zipcode", (String)null);
                        session.isUnderAgeProvider = CareBaseApplication.getPreferences().getBoolean("session.isUnderAgeProvider", false);

                        session.lastLoginName = preferences.getString("session.lastLoginName", (String)null);
                        // With no stored value, the primary service type defaults to CHILDCARE.
                        session.primaryServiceType = preferences.getString("session.primaryServiceType", "CHILDCARE");
                        preferences.getInt("session.providerMilesWillingToTravel", 5);
                        session.lastServiceType = preferences.getString("session.lastServiceType", (String)null);
                        session.firstName = preferences.getString("session.firstName", "");
                        session.lastName = preferences.getString("session.lastName", "");
                        session.addressLine1 = preferences.getString("session.addressLine1", (String)null);
                        session.addressLine2 = preferences.getString("session.addressLine2", (String)null);
                        session.city = preferences.getString("session.city", (String)null);
                        session.state = preferences.getString("session.state", (String)null);
                        // The default of the bits of 0.0 covers a missing key. Both a missing key
                        // and a stored 0.0 end up null in the check below, and the same holds for
                        // longitude.
                        session.latitude = Double.longBitsToDouble(preferences.getLong("session.latitude", Double.doubleToLongBits(0.0)));
                        if (session.latitude == 0.0) {
                            session.latitude = null;
                        }

                        session.longitude = Double.longBitsToDouble(preferences.getLong("session.longitude", Double.doubleToLongBits(0.0)));
                        if (session.longitude == 0.0) {
                            session.longitude = null;
                        }

                        session.email = preferences.getString("session.email", (String)null);
                        session.dateOfBirth = preferences.getString("session.dateOfBirth", (String)null);
                        session.facebookConnected = preferences.getBoolean("session.facebookConnected", false);
                        ConsentStatus.fromValue(preferences.getString("session.paymentAcceptanceType", (String)null));
                        CareBaseApplication.getPreferences().getInt("session.lastSearchTab", 0);
                        // The interview type read here also becomes the suffix of the interview
                        // contact keys below. For example, a stored type T gives the key
                        // session.interview.phoneNumber_T.
                        session.interviewType = preferences.getString("session.interviewType", BookingType.UNKNOWN.getValue());
                        String pfx = "session.interview.";
                        String sfx = session.interviewType;
                        preferences.getString(pfx
                                + "phoneNumber_" + sfx, "");
                        preferences.getString(pfx
                                + "addressLine1_" + sfx, "");
                        preferences.getString(pfx
                                + "addressLine2_" + sfx, "");
                        preferences.getString(pfx
                                + "city_" + sfx, "");
                        preferences.getString(pfx
                                + "state_" + sfx, "");
                        preferences.getString(pfx
                                + "zip_" + sfx, "");

                        session.showBookingSafetyPopup = preferences.getBoolean("session.showBooki ngSafetyPopup", true);
                        // Keys ending in the member id keep these flags per member, so a different
                        // login on the same device reads its own values.
                        preferences.getBoolean("session.showAppMessageTipsFirstTime_" + session.memberId, true);
                        session.showDisclaimerAgreement = preferences.getBoolean("session.showdisclaimerAgreement_" + session.memberId, true);
                        preferences.getBoolean("session.showpayfieducationscreen_" + session.memberId, true);
                        preferences.getBoolean("session.videoCallFeatureEnabled", true);
                        preferences.getLong("session.providerServiceProfileId", 0L);
                        session.seekerSmsAllowed = preferences.getBoolean("session.seekerSmsAllowed", false);
                        session.creditsRefundedWhenDeclined = preferences.getInt("session.creditsRefundedWhenDeclined", 0);
                        session.backupCareType = preferences.getString("session.backupCareType", "");
                        session.wpsPremiumMember = preferences.getBoolean("session.wpsPremiumMember", false);
                        session.postMatchEnabled = preferences.getBoolean("session.postMatchEnabled", false);
                        session.careChatFeatureEnabled = preferences.getBoolean("session.careChatFeatureEnabled", false);
                        session.isCareMatchEnabled = preferences.getBoolean("session.isCareMatchEnabled", false);
                        session.isSiftScienceEnabled = preferences.getBoolean("session.isSiftScienceEnabled", false);
                        preferences.getBoolean("session.isCareProIntroCardShown" + session.getMemberId(), false);
                        preferences.getBoolean("session.displayInboxMgmntTools" + session.getMemberId(), false);
                        session.enterprisePremiumAccess = preferences.getBoolean("session.enterprisePremiumAccess", false);
                        preferences.getString("session.BGCMADisclosureDate", "");
                        preferences.getString("session.currentCareTier" + session.getMemberId(), "");
                        preferences.getString("session.currentTierCompletedTasks" + session.getMemberId(), "");
                        session.securityCode = preferences.getString("session.securityCode", (String)null);
                        session.msalAccessToken = preferences.getString("session.msalAccessToken", "");
                        session.msalAccountIdentifier = preferences.getString("session.msal.account.identifier", "");
                        preferences.getBoolean("session.personalNetwork", false);
                    }
                    // Published only after every field is set, so no thread sees a half-loaded
                    // session through the volatile field.
                    instance = session;
                }
            }
        }

        return instance;
    }

    /**
     * Updates the video fields and persists them with one editor. The stored video id is always
     * written as 0.
     */
    public final void setProviderVideo(String url, String thumbnail, String status, int length) {
        videoUrl = url;
        videoThumbnail = thumbnail;
        videoDuration = length;
        videoStatus = status;

        SharedPreferences.Editor editor = PreferencesHelper.getEditor(CareBaseApplication.application);
        editor.putString("session.providerVideoUrl", videoUrl);
        editor.putString("Session.providerVideoThumbnail", videoThumbnail);
        editor.putInt("session.providerVideoDuration", videoDuration);
        editor.putString("session.providerVideoStatus", videoStatus);
        editor.putLong("session.providerVideoId", 0L);
        editor.apply();
    }

    /**
     * Stores the image under a key suffixed with the member id that getMemberId reads at call
     * time; getUserProfileImage reads the same key.
     */
    public final void setProfileImage(String imageUrl) {
        SharedPreferences.Editor editor = PreferencesHelper.getEditor(CareBaseApplication.application);
        editor.putString("user_profile_img" + this.getMemberId(), imageUrl);
        editor.apply();
    }

    /**
     * Logs the member out. It resets the stored login and profile keys, unhooks message listeners,
     * empties the message, favorite and location caches, clears the fraud-tracking identity, and
     * finally drops the singleton. Order matters here because several keys are built from the
     * member id, which becomes 0 partway through.
     */
    public final void clearSession() {
        SharedPreferences.Editor editor = PreferencesHelper.getEditor(CareBaseApplication.application);
        // Removed under the departing member's id, since saveLogin has not yet reset it.
        editor.remove("hasCareSummaryPromptBeenSeen" + this.getMemberId()).apply();
        // Removes the enterprise benefit keys and the personal network flag in a single batch.
        CareBaseApplication.getPreferences().edit().remove("session.enterprisePremiumAccess").remove("enterpriseHasMemberBenefits").remove("enterpriseMaxBenefitHours").remove("enterpriseClientName").remove("session.personalNetwork").remove("enterpriseBenefitsHoursPerUnitNote").remove("enterpriseInCenterAvailable").remove("enterpriseInHomeAvailable").remove("enterpriseMemberCarePhone").remove("enterpriseShortGroupName").apply();
        editor = PreferencesHelper.getEditor(CareBaseApplication.application);
        // Uses the memberId field, which still holds the departing member's id at this point.
        editor.putBoolean("session.ApplicantShowMoreInteracted_" + this.memberId, false);
        editor.apply();
        // Captured before saveLogin writes member id 0. getMemberId reads preferences and would
        // return 0 afterwards, but the profile image key below needs the old id.
        int departingMemberId = this.getMemberId();
        // Keeps the last login name but writes member id 0, empty type and status strings and a
        // null auth token. It also rewrites VERSION "7", so a rebuilt session still loads these
        // now-cleared values.
        this.saveLogin(this.lastLoginName, 0, "", "", "", "", false, (String)null, (String)null, "", false);
        this.facebookToken = (String)null;
        editor = PreferencesHelper.getEditor(CareBaseApplication.application);
        editor.putString("session.facebookToken", this.facebookToken);
        editor.apply();

        SharedPreferences.Editor editorAlt = PreferencesHelper.getEditor(CareBaseApplication.application);
        // Clears the profile. The free-gated keys on the following lines use the memberId that
        // saveLogin just reset to 0; the profile image key uses the departing member's id.
        this.saveProfile((String)null, false, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, (Date)null, (String)null, (String)null, (Double)null, (Double)null);
        editorAlt.putBoolean("freeGatedProvider" + this.getMemberId(), false);
        editorAlt.putBoolean("freeGatedScreeningPendingProvider" + this.getMemberId(), false);
        editorAlt.putBoolean("freeGatedScreenedProvider" + this.getMemberId(), false);
        editorAlt.putBoolean("freeGatedProviderExperience" + this.getMemberId(), false);
        editorAlt.putString("user_profile_img" + departingMemberId, "");
        editorAlt.apply();
        // Resets to UNKNOWN with an empty phone number. The miles argument is 0 because a null
        // Integer would fail when unboxed into putInt.
        this.setServiceType(ServiceType.UNKNOWN, 0L, ConsentStatus.NOT_SET, (ArrayList)null, "", 0);
        // Runs after the id reset, so it writes an empty image under the key for member 0. The
        // departing member's key was emptied just above.
        this.setProfileImage("");
        this.msalAccessToken = "";
        this.msalAccountIdentifier = "";
        PreferencesHelper.getEditor(CareBaseApplication.application).putString("session.msalAccessToken", this.msalAccessToken).putString("session.msal.account.identifier", this.msalAccountIdentifier).apply();
        SharedPreferences.Editor editor3 = CareBaseApplication.getPreferences().edit();
        // getTokenSubject falls back to this key when there is no OAuth state, so it is removed
        // along with the state below.
        editor3.remove("tokenProvidedCareMid");
        editor3.apply();
        editor3 = CareBaseApplication.getPreferences().edit();
        // With the stored OAuth state gone, getOauthToken returns null, and with the visitor flag
        // gone the first isVisitor branch can no longer succeed.
        editor3.remove("oauth_authorization_state");
        editor3.remove("visitor_access_registered");
        editor3.apply();
        CareApplication application = CareBaseApplication.application;
        MessageManager messageManager = MessageManager.getInstance();
        JobScheduler2 jobScheduler = JobScheduler2.getInstance();

        // The notifier and push handler are created if absent only so the remove calls below have
        // an object to take off the scheduler's listener list.
        if (MessageManager.notifier == null) {
            MessageManager.notifier = new MessageNotifier(messageManager);
        }

        MessageNotifier messageNotifier = MessageManager.notifier;
        if (messageNotifier != null) {
            jobScheduler.listeners.remove(messageNotifier);
        }

        jobScheduler = JobScheduler2.getInstance();
        if (messageManager.pushHandler == null) {
            messageManager.pushHandler = new MessagePushHandler();
        }

        MessagePushHandler messagePushHandler = messageManager.pushHandler;
        if (messagePushHandler != null) {
            jobScheduler.listeners.remove(messagePushHandler);
        }

        ConfigHolder.getInstance();
        if (messageManager.configHolder == null) {
            messageManager.configHolder = new ConfigHolder();
        }

        if (((SessionState) getInstance()).isSeeker()) {
            FavoriteManager.getInstance();
            if (messageManager.platformHelper == null) {
                messageManager.platformHelper = new PlatformHelper(messageManager);
            }
        }

        // These two writes use commit, which writes synchronously, unlike the apply calls
        // elsewhere. The badge count is set to -1 rather than removed.
        SharedPreferences.Editor editorA = CareBaseApplication.getPreferences().edit();
        editorA.putString("NotificationGroup", null);
        editorA.commit();
        editorA = CareBaseApplication.getPreferences().edit();
        editorA.putInt("unread_badge_count", -1);
        editorA.commit();
        MessageManager.cachedUser = null;
        // Each message list is cleared only if it was ever created.
        if (messageManager.threadList != null) {
            messageManager.threadList.clear();
        }

        if (messageManager.bestList != null) {
            messageManager.bestList.clear();
        }

        if (messageManager.favoritesList != null) {
            messageManager.favoritesList.clear();
        }

        if (messageManager.jobMatchList != null) {
            messageManager.jobMatchList.clear();
        }

        if (messageManager.conversationList != null) {
            messageManager.conversationList.clear();
        }

        if (messageManager.filterList != null) {
            messageManager.filterList.clear();
        }

        if (messageManager.jobFilterThreads != null) {
            messageManager.jobFilterThreads.clear();
        }

        if (messageManager.threadCache != null) {
            messageManager.threadCache.clear();
        }

        if (messageManager.jobCache != null) {
            messageManager.jobCache.clear();
        }

        // Drops the cached message thread collections. Each call names a list key and a signature
        // key pattern, while the two filter lists use remove2 with fixed signature keys.
        ResponseCache cache = ResponseCache.getInstance();
        cache.invalidate("message_thread_collections_list", "message_thread_collections_signature_%_%");
        cache = ResponseCache.getInstance();
        cache.invalidate("message_thread_best_collections_list", "message_thread_best_collections_signature_%_%");
        cache = ResponseCache.getInstance();
        cache.invalidate("message_thread_favorites_collections_list", "message_thread_favorites_collections_signature_%_%");
        cache = ResponseCache.getInstance();
        cache.invalidate("message_thread_job_match_collections_list", "message_thread_job_match_collections_signature_%_%");
        cache = ResponseCache.getInstance();
        cache.remove2("message_thread_collections_filter_list", "message_thread_collections_filter_signature");
        cache = ResponseCache.getInstance();
        cache.remove2("message_thread_collections_job_filter_list", "message_thread_collections_job_filter_signature");
        cache = ResponseCache.getInstance();
        cache.invalidate("message_thread_conversations_list", "message_thread_conversations_signature_%");
        JobScheduler2 jobScheduler2 = JobScheduler2.getInstance();
        // Clears every remaining listener and unregisters the broadcast receiver, nulling it so a
        // later registration starts fresh.
        jobScheduler2.listeners.clear();
        if (jobScheduler2.receiver != null) {
            LocalBroadcastManager.getInstance(CareBaseApplication.application.getApplicationContext()).unregisterReceiver(jobScheduler2.receiver);
            jobScheduler2.receiver = null;
        }

        ConfigHolder.getInstance();
        FavoriteManager favoriteManager = FavoriteManager.getInstance();
        // Empties the favorites and nulls the list, and then the cached favorite lists are
        // invalidated below.
        if (favoriteManager.favorites != null) {
            favoriteManager.favorites.clear();
            favoriteManager.favorites = null;
        }

        ResponseCache cache2 = ResponseCache.getInstance();
        cache2.invalidate("FavoriteManager", "FavoriteManagerList_%");
        SharedCache cache3 = SharedCache.getInstance();
        // For each tracked location, a receiver is installed as the owning activity's
        // permissionCallback and invoked at once. The entry is then removed through the iterator,
        // which allows deletion while walking the map. Each tracker's context must be a
        // BaseActivity, or the cast fails.
        if (cache3.cache != null) {
            Iterator iterator = cache3.cache.entrySet().iterator();

            while(iterator.hasNext()) {
                Map.Entry entry = (Map.Entry)iterator.next();
                LocationTracker locationTracker = (LocationTracker)entry.getValue();
                if (locationTracker != null) {
                    app.core2.ResponseReceiver receiver = new app.core2.ResponseReceiver(locationTracker, 28);
                    Context context = locationTracker.context;
                    ((BaseActivity)context).permissionCallback = receiver;
                    receiver.onPermissionsGranted(context);
                }

                iterator.remove();
            }
        }

        // Asks the application to refresh feature flags now that the member fields are reset.
        application.refreshFeatureFlags(true, false);
        editorA = CareBaseApplication.getPreferences().edit();
        editorA.putBoolean("EnrollmentManager.isJobPosted", false);
        editorA.apply();
        // Both Sift client slots get the same treatment: the SDK user id is unset and the stored
        // ids are emptied. After that, all four static references are dropped.
        SiftClient tracker = SiftClient.instance;
        if (tracker != null) {
            Sift.unsetUserId();
            tracker.userId = "";
            tracker.accountId = "";
            tracker.sift = "";
        }

        SiftClient fallbackTracker = SiftClient.fallbackInstance;
        if (fallbackTracker != null) {
            Sift.unsetUserId();
            fallbackTracker.userId = "";
            fallbackTracker.accountId = "";
            fallbackTracker.sift = "";
        }

        SiftClient.instance = null;
        SiftClient.fallbackInstance = null;
        SiftClient.notificationHandler = null;
        SiftClient.consoleHandler = null;
        SharedPreferences.Editor editorB = CareBaseApplication.getPreferences().edit();
        editorB.putString("session.BGCMADisclosureDate", "");
        editorB.apply();
        // With the stored session id gone, the next getSessionId goes to newSessionId and builds a
        // new one from the seed.
        CareBaseApplication.getPreferences().edit().remove("X-Care.com-CZEN-Session-ID").apply();
        // The next getInstance builds a fresh object from the cleared preferences. Code still
        // holding this object keeps its old field values.
        instance = null;

    }

    /**
     * Reads the singleton's token, not this object's; a null and an empty token both give false.
     */
    public final boolean hasMsalAccessToken() {
        return ((SessionState) getInstance()).msalAccessToken != null && !((SessionState) getInstance()).msalAccessToken.isEmpty();
    }

    /**
     * Chooses the care type from the most specific source: a seeker job post profile first, then
     * the in-memory backup type, then the stored backup type. An empty stored value is passed to
     * fromValue as is.
     */
    public final UserType getCareType() {
        UserType careType;
        if (this.profile != null && this.profile instanceof SeekerJobPost) {
            careType = ((SeekerJobPost)this.profile).userType;
        } else if (!TextUtils.isEmpty(this.backupCareType)) {
            careType = UserType.fromValue(this.backupCareType);
        } else {
            String value = CareBaseApplication.getPreferences().getString("session.backupCareType", "");
            careType = UserType.fromValue(value);
        }

        return careType;
    }

    /**
     * Extracts the member's subject from the OAuth ID token. With no OAuth state, it returns the
     * stored tokenProvidedCareMid, or null if that is also absent. A state that has no ID token
     * gives an empty string.
     */
    public final String getTokenSubject() throws JSONException {
        AuthState authState = this.getOauthToken();
        String subject;
        if (authState != null) {
            String idToken = authState.getIdToken();
            if (idToken == null) {
                subject = "";
            } else {
                // Splits the token on each dot by hand and keeps empty pieces. A
                // header.payload.signature token yields three parts, and a token with no dot
                // yields one.
                Pattern pattern = Pattern.compile("\\.");
                StringsKt.requireNonNegativeLimit(0);
                Matcher matcher = pattern.matcher(idToken);
                Iterable parts;
                if (!matcher.find()) {
                    parts = CollectionsKt.listOf(idToken.toString());
                } else {
                    ArrayList<String> list = new ArrayList<>(10);
                    int start = 0;
                    do {
                        list.add(idToken.subSequence(start, matcher.start()).toString());
                        start = matcher.end();
                    } while (matcher.find());
                    list.add(idToken.subSequence(start, idToken.length()).toString());
                    parts = list;
                }

                ArrayList<String> decoded = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
                for (String part : (Iterable<String>) parts) {
                    // Flag 8 is Base64.URL_SAFE, the alphabet JWT segments use. Every segment is
                    // decoded to a UTF-8 string, not just the payload.
                    byte[] bytes = Base64.decode(part, 8);
                    decoded.add(new String(bytes, Charsets.UTF_8));
                }

                // Index 1 is the payload, so the token must contain at least one dot. A missing
                // sub claim makes getString throw the declared JSONException.
                String payload = decoded.toArray(new String[0])[1];
                String sub = (new JSONObject(payload)).getString("sub");
                String separator = "|";
                // Prefers | as the separator and falls back to :, then keeps the text after its
                // first occurrence. For example, sub "provider|42" gives "42". If neither
                // character occurs, indexOf returns -1, the start becomes 0, and the whole sub is
                // returned.
                if (!StringsKt.contains(sub, "|", false)) {
                    separator = ":";
                }

                subject = sub.substring(StringsKt.indexOf(sub, separator, 0, false) + 1);
            }
        } else {
            subject = CareBaseApplication.getPreferences().getString("tokenProvidedCareMid", (String)null);
        }

        return subject;
    }

    /**
     * Keyed by the singleton's current member id, so each member's enterprise name is kept apart;
     * null when never stored.
     */
    public final String getEnterpriseClientName() {
        String clientName = CareBaseApplication.getPreferences().getString("enterpriseClientName" + ((SessionState) getInstance()).getMemberId(), (String)null);
        return clientName;
    }

    /**
     * Empty string when no image was stored for the current member id.
     */
    public final String getUserProfileImage() {
        String imageUrl = CareBaseApplication.getPreferences().getString("user_profile_img" + this.getMemberId(), "");
        return imageUrl;
    }

    /**
     * Caches the profile and writes its data out to preferences. Provider profiles
     * (MemberProfile2) supply the under-age flag and the video chat opt-in. Seeker job posts set
     * seekerSmsAllowed from isActive, and any other type counts as not under age. member must not
     * be null, since its fields are read in every case.
     */
    public final void setProfile(MemberProfile member) {
        this.profile = member;
        boolean underAge;
        if (member instanceof MemberProfile2) {
            MemberProfile2 provider = (MemberProfile2)member;
            underAge = provider.underAge;
            this.videoChatOptIn = provider.videoCallOptedIn;
            SharedPreferences.Editor editor = PreferencesHelper.getEditor(CareBaseApplication.application);
            editor.putBoolean("session.videoChatOptIn", this.videoChatOptIn);
            editor.apply();
        } else {
            if (member instanceof SeekerJobPost) {
                this.seekerSmsAllowed = ((SeekerJobPost)member).isActive;
                SharedPreferences.Editor editor = PreferencesHelper.getEditor(CareBaseApplication.application);
                editor.putBoolean("session.seekerSmsAllowed", this.seekerSmsAllowed);
                editor.apply();
            }
            underAge = false;
        }

        String firstName = member.firstName;
        this.saveProfile(member.zip, underAge, firstName, member.middleName, member.lastName, member.fullLegalName, member.addressLine1, member.addressLine2, member.city, member.state, member.email, member.dateOfBirth, member.subscriptionType, member.securityCode, member.latitude, member.longitude);

        String userUuid = member.userUuid;
        // The UUID lands under whichever member id is stored when this runs; getUuid reads the
        // same key.
        PreferencesHelper.getEditor(CareBaseApplication.application).putString("session.UUID" + this.getMemberId(), userUuid).apply();
        this.facebookConnected = member.facebookConnected;
        SharedPreferences.Editor editorB = PreferencesHelper.getEditor(CareBaseApplication.application);
        editorB.putBoolean("session.facebookConnected", this.facebookConnected);
        editorB.apply();
    }

    /**
     * Rereads preferences on every call and refreshes the field, so a value written by saveLogin
     * wins over the field. Returns 0 when no member is stored.
     */
    public final int getMemberId() {
        this.memberId = CareBaseApplication.getPreferences().getInt("session.memberId", 0);
        return this.memberId;
    }

    /**
     * The provider's full profile, kept in serviceProfiles once the profile request answers; null
     * until then.
     */
    public final ProviderProfile getProviderProfile() {
        return this.serviceProfiles;
    }

    /**
     * Like getMemberId, this refreshes the field from preferences on each call, defaulting to
     * false.
     */
    public final boolean isEnrolling() {
        this.isEnrolling = CareBaseApplication.getPreferences().getBoolean("session.isEnrolling", false);
        return this.isEnrolling;
    }

    /**
     * Rebuilds the AppAuth state from its stored JSON on each call. A missing or empty value, or
     * JSON that fails to parse, gives null.
     */
    public final AuthState getOauthToken() {
        String serializedState = CareBaseApplication.getPreferences().getString("oauth_authorization_state", (String)null);
        if (!TextUtils.isEmpty(serializedState)) {
            try {
                return AuthState.jsonDeserialize(serializedState);
            } catch (JSONException exception) {
                return null;
            }
        }

        return null;
    }

    /**
     * Reuses the stored session id while its last use was under 30 minutes ago and renews the
     * timestamp on each reuse. Otherwise, or if no id is stored, a new one comes from
     * newSessionId.
     */
    public final String getSessionId() {
        String czenSessionId = CareBaseApplication.getPreferences().getString("X-Care.com-CZEN-Session-ID", "");
        if (TextUtils.isEmpty(czenSessionId)) {
            return newSessionId();
        }

        long now = System.currentTimeMillis();
        // A missing timestamp defaults to now, which counts as 0 minutes and so as a live session.
        long lastUsedSessionIdTimestamp = CareBaseApplication.getPreferences().getLong("lastUsedSessionIdTimestamp", now);
        long timeSinceLastUseMillis = now - lastUsedSessionIdTimestamp;
        long timeSinceLastUseMinutes = TimeUnit.MILLISECONDS.toMinutes(timeSinceLastUseMillis);
        // toMinutes truncates. A last use 29 minutes 59 seconds ago counts as 29 and reuses the
        // id, while exactly 30 minutes starts a new one.
        boolean sessionExpired = timeSinceLastUseMinutes >= 30;
        if (sessionExpired) {
            return newSessionId();
        } else {
            PreferencesHelper.getEditor(CareBaseApplication.application).putLong("lastUsedSessionIdTimestamp", now).apply();
            return czenSessionId;
        }

    }

    /**
     * Builds role-versionName-versionCode android-SDK access. For example, a seeker for whom
     * isVisitor is true on SDK 33 gives SKR-name-code android-33 member. Any member type other
     * than SEEKER counts as PRO.
     */
    public final String getUserAgent() {
        StringBuilder sb = new StringBuilder();
        String versionName = CareBaseApplication.getVersionName();
        String versionCode = String.valueOf(CareBaseApplication.getVersionCode());
        String sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
        String userRole = this.isSeeker() ? "SKR" : "PRO";
        // isVisitor returning true maps to member, and false maps to visitor.
        String accessType = this.isVisitor() ? "member" : "visitor";
        return sb.append(userRole).append("-").append(versionName).append("-").append(versionCode).append(" android-").append(sdkVersion).append(" ").append(accessType).toString();
    }

    /**
     * Falls back to preferences only when the field is null or empty, and caches the result. The
     * result is an empty string if nothing is stored.
     */
    public final String getZipcode() {
        if (TextUtils.isEmpty(this.zipcode)) {
            this.zipcode = CareBaseApplication.getPreferences().getString("session.zipcode", "");
        }

        return this.zipcode;
    }


    /**
     * Per-member key written by setProfile; empty when unset.
     */
    public final String getUuid() {
        String uuid = CareBaseApplication.getPreferences().getString("session.UUID" + this.getMemberId(), "");
        return uuid;
    }

    /**
     * Builds an id from the stored seed and the current UTC time to the minute in yyyy-MM-ddTHH:mm
     * form, joined by a dash. It stores both the id and the time so getSessionId can judge expiry.
     * With no seed it returns an empty string and stores nothing, so getSessionId keeps taking
     * this path.
     */
    public static String newSessionId() {
        String newSessionId = "";
        long now = System.currentTimeMillis();
        String sessionIdSeed = CareBaseApplication.getPreferences().getString("sessionIdSeed", "");
        if (TextUtils.isEmpty(sessionIdSeed)) {
            return newSessionId;
        } else {
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault());
            // The zone is fixed to UTC so the time part of the id does not depend on the device's
            // time zone.
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            newSessionId = sessionIdSeed + "-" + format.format(new Date(now));
            CareBaseApplication.getPreferences().edit().putLong("lastUsedSessionIdTimestamp", now).apply();
            CareBaseApplication.getPreferences().edit().putString("X-Care.com-CZEN-Session-ID", newSessionId).apply();
            return newSessionId;
        }

    }

    public final boolean hasUserUpgraded() {
        // Builds the per-member key from the memberId field without refreshing it from preferences
        // first.
        this.hasUserUpgraded = CareBaseApplication.getPreferences().getBoolean("session.hasUserUpgraded_" + this.memberId, false);
        return this.hasUserUpgraded;
    }


    public final boolean isFreeGatedProviderExperience() {
        // Per-member flag that clearSession writes as false under member 0's key after the id
        // reset.
        boolean freeGated = CareBaseApplication.getPreferences().getBoolean("freeGatedProviderExperience" + this.getMemberId(), false);
        return freeGated;
    }

    public final boolean isHybrid2Geo() {
        boolean hybrid2Geo;
        // The loaded profile's flag wins. The per-member stored flag, keyed by the memberId field,
        // is used only when no profile is set.
        if (this.profile != null) {
            hybrid2Geo = this.profile.hybrid2Enabled;
        } else {
            hybrid2Geo = CareBaseApplication.getPreferences().getBoolean("session.isHybrid2Geo_" + this.memberId, false);
        }

        return hybrid2Geo;
    }

    public final boolean isPayFiGeo() {
        boolean payFiGeo;
        // Same rule as isHybrid2Geo: the profile's flag first, then the stored per-member flag.
        if (this.profile != null) {
            payFiGeo = this.profile.payFiEnabled;
        } else {
            payFiGeo = CareBaseApplication.getPreferences().getBoolean("session.isPayFiGeo_" + this.memberId, false);
        }

        return payFiGeo;
    }

    public final boolean isSeeker() {
        // Exact, case-sensitive match on the singleton's member type. The type is empty after
        // saveLogin's reset in clearSession, so this returns false then.
        return ((SessionState) getInstance()).memberType != null && ((SessionState) getInstance()).memberType.equals("SEEKER");
    }

    public final boolean isSitter() {
        return ((SessionState) getInstance()).memberType != null && ((SessionState) getInstance()).memberType.equals("SITTER");
    }

    /** A premium subscription, as the server sends it in memberSubscriptionType. */
    public final boolean isPaidMember() {
        // equalsIgnoreCase gives false for a null subscription type, so a missing type is not
        // premium.
        return "premium".equalsIgnoreCase(((SessionState) getInstance()).subscriptionType);
    }

    /** The premium free trial, the freeTrialPremium subscription. */
    public final boolean isTrialMember() {
        return "freeTrialPremium".equalsIgnoreCase(((SessionState) getInstance()).subscriptionType);
    }

    /**
     * Returns true when any of three signs of access is found: a stored OAuth state together with
     * the visitor_access_registered flag, a non-empty authToken, or stored Auth0 credentials that
     * are still valid. The credentials check runs first on every call, even when an earlier test
     * would decide the result.
     */
    public final boolean isVisitor() {
        Context applicationContext = CareBaseApplication.application.getApplicationContext();
        Auth0 auth = new Auth0(applicationContext);
        AuthenticationAPIClient client = new AuthenticationAPIClient(auth);
        SharedPreferencesStorage storage = new SharedPreferencesStorage(applicationContext);
        // A minimum remaining lifetime of 0 means any unexpired stored credentials count.
        boolean hasCredentials = (new SecureCredentialsManager(applicationContext, client, storage)).hasValidCredentials(0L);
        boolean loggedIn = false;
        if (this.getOauthToken() != null && CareBaseApplication.getPreferences().getBoolean("visitor_access_registered", false)) {
            loggedIn = true;
        } else if (!TextUtils.isEmpty(this.authToken)) {
            loggedIn = true;
        } else if (hasCredentials) {
            loggedIn = true;
        }

        return loggedIn;
    }

    public final void registerDeviceToken(String deviceToken, RequestQueue requestQueue, AppMonitoringSetup appMonitoringSetup) {
        // Sends the device token only when isVisitor is true; otherwise the call does nothing.
        if (this.isVisitor()) {
            com.bumptech.glide.d_2.A("Example server request: deviceToken");
            // Alongside the token, the request carries the OS type, app version code, SDK level
            // and device manufacturer.
            ServerRequest request = new ServerRequest("mobile/addDeviceToken", 0);
            request.addStringParam("deviceToken", deviceToken);
            request.addStringParam("osType", "ANDROID");
            request.addStringParam("appVersion", String.valueOf(CareBaseApplication.getVersionCode()));
            request.addStringParam("osVersion", String.valueOf(Build.VERSION.SDK_INT));
            request.addStringParam("deviceType", Build.MANUFACTURER);
            request.send(requestQueue, appMonitoringSetup);
        }

    }

    /**
     * Sets the profile fields and persists them in one batch. Null or empty first and last names
     * become empty strings. The date of birth is stored as MM/dd/yyyy, or as an empty string when
     * null.
     */
    public final void saveProfile(String zip, boolean isUnderAgeProvider, String firstName, String middleName, String lastName, String fullLegalName, String addressLine1, String addressLine2, String city, String state, String email, Date dateOfBirth, String subscriptionType, String securityCode, Double latitude, Double longitude) {
        this.zipcode = zip;
        this.isUnderAgeProvider = isUnderAgeProvider;
        this.firstName = firstName;
        boolean noFirstName = TextUtils.isEmpty(firstName);
        String formattedDateOfBirth = "";
        if (noFirstName) {
            this.firstName = "";
        }

        TextUtils.isEmpty(middleName);
        this.lastName = lastName;
        if (TextUtils.isEmpty(lastName)) {
            this.lastName = "";
        }

        TextUtils.isEmpty(fullLegalName);
        this.addressLine1 = addressLine1;
        this.addressLine2 = addressLine2;
        this.city = city;
        this.state = state;
        this.latitude = latitude;
        this.longitude = longitude;
        this.email = email;
        if (dateOfBirth != null) {
            formattedDateOfBirth = com.bumptech.glide.c_2.formatDate(dateOfBirth, "MM/dd/yyyy");
        }

        this.dateOfBirth = formattedDateOfBirth;
        this.subscriptionType = subscriptionType;
        this.securityCode = securityCode;
        SharedPreferences.Editor editor = PreferencesHelper.getEditor(CareBaseApplication.application);
        editor.putString("session.zipcode", zip);
        editor.putBoolean("session.isUnderAgeProvider", isUnderAgeProvider);
        editor.putString("session.firstName", this.firstName);
        editor.putString("session.lastName", this.lastName);
        editor.putString("session.addressLine1", addressLine1);
        editor.putString("session.addressLine2", addressLine2);
        editor.putString("session.city", city);
        editor.putString("session.state", state);
        long coordinateBits;
        // Null coordinates are written as 0L, the bits of 0.0, which getInstance turns back into
        // null. Raw bits round-trip any other double exactly.
        if (this.latitude != null) {
            coordinateBits = Double.doubleToRawLongBits(this.latitude);
        } else {
            coordinateBits = 0L;
        }

        editor.putLong("session.latitude", coordinateBits);
        if (this.longitude != null) {
            coordinateBits = Double.doubleToRawLongBits(this.longitude);
        } else {
            coordinateBits = 0L;
        }

        editor.putLong("session.longitude", coordinateBits);
        editor.putString("session.email", email);
        editor.putString("session.dateOfBirth", this.dateOfBirth);
        editor.putString("session.memberSubscriptionType", this.subscriptionType);
        editor.putString("session.securityCode", securityCode);
        editor.apply();
    }

    /**
     * Sets the login fields and persists them with VERSION "7" so getInstance will load them, then
     * updates the error-reporting tags. memberIdentifier is written twice, the second time under
     * MemberID.
     */
    public final void saveLogin(String lastLoginName, int memberId, String memberType, String subscriptionType, String overallStatus, String memberInclination, boolean isEnrolling, String authToken, String wpsEnrollmenStatus, String memberIdentifier, boolean isWebEnrollment) {
        this.lastLoginName = lastLoginName;
        this.memberId = memberId;
        this.memberIdentifier = memberIdentifier;
        this.memberType = memberType;
        this.subscriptionType = subscriptionType;
        this.overallStatus = overallStatus;
        this.memberInclination = memberInclination;
        this.isEnrolling = isEnrolling;
        this.authToken = authToken;
        this.wpsEnrollmentStatus = wpsEnrollmenStatus;
        boolean isEnrolling2 = isEnrolling;
        SharedPreferences.Editor editor = CareBaseApplication.getPreferences().edit();
        editor.putString("VERSION", "7");
        editor.putString("session.lastLoginName", lastLoginName);
        editor.putInt("session.memberId", memberId);
        editor.putString("session.memberIdentifier", memberIdentifier);
        editor.putString("MemberID", memberIdentifier);
        editor.putString("session.memberType", memberType);
        editor.putString("session.memberSubscriptionType", subscriptionType);
        editor.putString("session.overallStatus", overallStatus);
        editor.putString("session.memberInclination", memberInclination);
        editor.putBoolean("session.isEnrolling", isEnrolling2);
        editor.putBoolean("session.isWebEnrollment", isWebEnrollment);
        editor.putString("session.authToken", authToken);
        editor.putString("session.wpsEnrollmentStatus", this.wpsEnrollmentStatus);
        editor.apply();
        // A non-null auth token gives the response cache a fresh store under its lock and
        // registers the push handler. clearSession passes null, so its call skips this step.
        if (authToken != null) {
            ResponseCache responseCache = ResponseCache.getInstance();
            synchronized (responseCache) {
                responseCache.store = new d3_2(19);
                synchronized (ResponseCache.getInstance()) {}
            }
            MessageManager.getInstance().registerPushHandler();
        }

        // Error reports get the member type, session id and subscription type as tags.
        ErrorLogger.setTag("memberType", this.memberType);
        String identifier = this.memberIdentifier;
        userIdUpdate: {
            // The crash reporter's user id is set only for a non-empty identifier and only when
            // the reporter exists; otherwise the previous id stays.
            if (!TextUtils.isEmpty(identifier)) {
                FirebaseCrashlytics hub = ErrorLogger.hub;
                if (hub != null) {
                    String userId = identifier == null ? "" : identifier;
                    // The user id is limited to 1024 characters and only an update is sent.
                    hub.setUserId(userId);
                }
            }
        }

        // getSessionId may create and store a new session id as a side effect here.
        ErrorLogger.setTag("czenSessionId", ((SessionState) getInstance()).getSessionId());
        ErrorLogger.setTag("subscriptionType", subscriptionType);
    }

    /**
     * Sets the primary service type and persists the provider settings. type and
     * paymentAcceptanceType are dereferenced, and milesWillingToTravel is unboxed by putInt, so
     * none of them may be null.
     */
    public final void setServiceType(ServiceType type, long providerServiceProfileId, ConsentStatus paymentAcceptanceType, ArrayList additionalProfiles, String providerPhoneNumber, Integer milesWillingToTravel) {
        this.serviceType = type.getServiceId();
        this.primaryServiceType = this.serviceType;
        if (TextUtils.isEmpty(this.lastServiceType)) {
            this.lastServiceType = this.primaryServiceType;
        }

        SharedPreferences.Editor editor = PreferencesHelper.getEditor(CareBaseApplication.application);
        editor.putString("session.primaryServiceType", this.primaryServiceType);
        editor.putLong("session.providerServiceProfileId", providerServiceProfileId);
        editor.putString("session.lastServiceType", this.lastServiceType);
        String paymentType = paymentAcceptanceType.getValue();
        editor.putString("session.paymentAcceptanceType", paymentType);
        boolean hasAdditionalProfiles = false;
        // Only a non-null, non-empty list sets the merchandise interest flag.
        if (additionalProfiles != null && additionalProfiles.size() > 0) {
            hasAdditionalProfiles = true;
        }

        this.merchandiseInterestSelected = hasAdditionalProfiles;
        editor.putBoolean("session.merchandiseInterestSelected", this.merchandiseInterestSelected);
        this.providerPhoneNumber = providerPhoneNumber;
        editor.putString("session.providerPhoneNumber", this.providerPhoneNumber);
        editor.putInt("session.providerMilesWillingToTravel", milesWillingToTravel);
        // The stored set is a copy of serviceProfiles' additionalProfiles, not of the
        // additionalProfiles argument, which only feeds the flag above. An empty set is stored
        // when there is no list.
        if (this.serviceProfiles != null && this.serviceProfiles.additionalProfiles != null) {
            editor.putStringSet("session.additionalProfiles", new HashSet(this.serviceProfiles.additionalProfiles));
        } else {
            editor.putStringSet("session.additionalProfiles", new HashSet());
        }

        // The child care flag is kept per member id, read from preferences at this point.
        String key = "session.IsChildCareProvider" + this.getMemberId();
        boolean childCareProvider = false;
        // A member counts as a child care provider if CHILDCARE is the primary type, or if it is
        // listed among the additional profiles. That second check is skipped when there is no
        // additional profiles list.
        if (!this.primaryServiceType.equalsIgnoreCase("CHILDCARE")) {
            if (this.serviceProfiles != null && this.serviceProfiles.additionalProfiles != null) {
                String childCare = ServiceType.CHILD_CARE.getServiceId();
                if (this.serviceProfiles.additionalProfiles.contains(childCare)) {
                    childCareProvider = true;
                }
            }
        } else {
            childCareProvider = true;
        }

        editor.putBoolean(key, childCareProvider);
        editor.apply();
    }

}
