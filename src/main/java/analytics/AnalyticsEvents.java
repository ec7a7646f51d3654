/*
 * Static helpers that turn the screens' calls into AnalyticsTracker events with fixed names, plus
 * one call that sets Amplitude's user id directly. Properties are built by map, which turns each
 * value into text. AnalyticsTracker then drops empty values and adds the login type. The two
 * context fields are read when the class loads and again on each init.
 */
package analytics;

import android.content.Context;

import com.amplitude.api.Amplitude;

import java.util.HashMap;

import app.resources.AppContextHolder;

/**
 * Static analytics calls of the matching, payment and background-check screens, sent through
 * AnalyticsTracker. appContext and context are the application context, read by the screens for the
 * event logger.
 */
public final class AnalyticsEvents {

    /**
     * Read once when the class loads. If AppContextHolder has no context yet, it stays null until
     * init runs.
     */
    public static Context appContext = AppContextHolder.context;

    /**
     * Copied from appContext in the same class load, so both fields hold the same object.
     */
    public static Context context = appContext;

    /** Takes the application context again, for screens opened before it was known. */
    public static void init() {
        // appContext is read first, so context can copy the new value.
        appContext = AppContextHolder.context;
        context = appContext;
    }

    public static void setUserId(Object userId) {
        // String.valueOf turns a number id into its decimal text; a null id becomes the text
        // "null".
        Amplitude.getInstance().setUserId(String.valueOf(userId));
    }

    public static void trackAddCreditCard(Object user) {
        AnalyticsTracker.getInstance().trackEvent("Credit Card Added");
    }

    public static void sendEvent(String event) {
        AnalyticsTracker.getInstance().trackEvent(event);
    }

    public static void sendSeekerEvent(Object memberId) {
        // The member id goes as text under member_id and is left out when null; member_type is
        // fixed to SEEKER here and to PROVIDER below.
        AnalyticsTracker.getInstance().trackEvent("Payment Contact Selected", map("member_id", memberId, "member_type", "SEEKER"));
    }

    public static void sendProviderEvent(Object memberId) {
        AnalyticsTracker.getInstance().trackEvent("Payment Contact Selected", map("member_id", memberId, "member_type", "PROVIDER"));
    }

    public static void logSubscriptionOffered(String appName, boolean imageAvailable, String enrollmentStatus) {
        AnalyticsTracker.getInstance().trackSubscriptionOffered(appName, imageAvailable, enrollmentStatus);
    }

    public static void trackGeneric(String screenName, boolean finalStep, String featureOrigin) {
        AnalyticsTracker.getInstance().trackScreen(screenName, finalStep, featureOrigin);
    }

    public static void logEvent(String event) {
        AnalyticsTracker.getInstance().trackEvent(event);
    }

    public static void trackEvent(String event) {
        AnalyticsTracker.getInstance().trackEvent(event);
    }

    public static void logImpression(String event, String source) {
        AnalyticsTracker.getInstance().trackEvent(event, map("source", source));
    }

    public static void trackClick(String screenName, String ctaClicked) {
        AnalyticsTracker.getInstance().trackEvent("CTA Interacted", map("screen_name", screenName, "cta_clicked", ctaClicked));
    }

    public static void trackSummaryViewed(long memberQuizletId) {
        // The long id is sent as decimal text, so 42 goes as "42".
        AnalyticsTracker.getInstance().trackEvent("Quizlet Summary Viewed", map("member_quizlet_id", memberQuizletId));
    }

    public static void trackQuizletSummary(long otherMemberId, String source) {
        AnalyticsTracker.getInstance().trackEvent("Quizlet Summary Viewed", map("other_member_id", otherMemberId, "source", source));
    }

    public static void reminderNotesViewed(long reminderId, String source) {
        AnalyticsTracker.getInstance().trackEvent("Reminder Notes Viewed", map("reminder_id", reminderId, "source", source));
    }

    public static void tutorialViewed(String source) {
        AnalyticsTracker.getInstance().trackEvent("Tutorial Viewed", map("source", source));
    }

    /**
     * Arguments are read as key, value pairs, and keys must be Strings or the cast fails. A null
     * value drops its pair, and others go through String.valueOf, so ("id", 7L) gives id = "7". An
     * odd count leaves out the last key.
     */
    private static HashMap<String, Object> map(Object... keysAndValues) {
        HashMap<String, Object> map = new HashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            if (keysAndValues[i + 1] != null) {
                map.put((String) keysAndValues[i], String.valueOf(keysAndValues[i + 1]));
            }
        }
        return map;
    }
}
