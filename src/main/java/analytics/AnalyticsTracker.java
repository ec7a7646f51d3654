/*
 * Sends the app's analytics events to Amplitude through one shared tracker. Most methods build a
 * JSONObject of properties, from key/value pairs, a Map, a Bundle or another JSONObject, and end
 * in send. send drops an empty event name and adds the stored login type. Many overloads only
 * forward to another method. State kept across calls is the login type set by setLoginType and the
 * screen given last to trackScreen(AnalyticsScreen), which the primary and secondary action events
 * name.
 */
package analytics;

import android.os.Bundle;
import android.text.TextUtils;

import com.amplitude.api.Amplitude;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's analytics tracker. Every call is turned into one event name with its properties and sent
 * to Amplitude. An empty event name is dropped; empty property values are left out.
 */
public final class AnalyticsTracker {

    /**
     * Made on the first getInstance call and kept after that; the static trackAction and
     * trackEvent methods also go through it.
     */
    private static AnalyticsTracker instance;

    /**
     * Added by send as login_type to each event after setLoginType. It is null until then and
     * again after reset, and while null the key is left out.
     */
    private String loginType;

    /**
     * Set only by trackScreen(AnalyticsScreen). trackPrimaryAction and trackSecondaryAction read
     * it, so they name the screen shown last, or no screen before the first one.
     */
    private AnalyticsScreen currentScreen;

    /**
     * synchronized, so two threads calling at once cannot each build a tracker; every later call
     * returns the same instance.
     */
    public static synchronized AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    /** Category/action events: the category is the event name. */
    public static void trackAction(String category, String action) {
        // A null or empty action leaves the action key out, so the event goes with only
        // login_type, when one is set.
        getInstance().send(category, properties("action", action));
    }

    /** Category/action/label events: the category is the event name. */
    public static void trackEvent(String category, String action, String label) {
        getInstance().send(category, properties("action", action, "label", label));
    }

    /** An event for the app's tracker that an attribution vendor also hears (br.EventLogger sends it on). */
    public static void trackEvent(String event, Map<String, ?> attributes, br.AnalyticsVendor vendor) {
        // Goes to br.EventLogger instead of send, so this class neither adds login_type nor drops
        // an empty name on this path.
        br.EventLogger.getInstance().logEvent(event, attributes, vendor);
    }

    public void trackEvent(String category, String action, long value) {
        // The value goes as decimal text, so 42 is sent as "42" under value.
        send(category, properties("action", action, "value", String.valueOf(value)));
    }

    public void trackEvent(String event) {
        // A fresh empty object, so the event carries at most login_type.
        send(event, new JSONObject());
    }

    public void trackEvent(String event, String screenName) {
        send(event, properties("screen_name", screenName));
    }

    public void trackEvent(String event, Map<String, ?> attributes) {
        send(event, properties(attributes));
    }

    public void trackEvent(String event, JSONObject attributes) {
        // Keys are copied one by one through put into a new object. Empty-string values are
        // dropped, and the caller's object is not changed when send adds login_type.
        JSONObject json = new JSONObject();
        Iterator<String> keys = attributes.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            put(json, key, attributes.opt(key));
        }
        send(event, json);
    }

    public void trackEvent(String event, Bundle attributes) {
        // Each Bundle value goes in as its own object rather than text, so an int stays a number
        // in the event; empty strings are dropped by put.
        JSONObject json = new JSONObject();
        for (String key : attributes.keySet()) {
            put(json, key, attributes.get(key));
        }
        send(event, json);
    }

    public void trackEvent(String event, String alertName, String ctaClicked, String data) {
        send(event, properties("alert_name", alertName, "cta_clicked", ctaClicked, "data", data));
    }

    /** Profile and popover events: the screen, the vertical, the kind of control tapped and its name. */
    public void trackEvent(String event, String screenName, String vertical, String ctaType, String ctaClicked) {
        send(event, properties("screen_name", screenName, "vertical", vertical, "cta_type", ctaType, "cta_clicked", ctaClicked));
    }

    /**
     * The one-line forms below that only call another method add nothing of their own; the event
     * is whatever the called method sends.
     */
    public void track(String event) {
        trackEvent(event);
    }

    public void track(String event, Map<String, ?> attributes) {
        trackEvent(event, attributes);
    }

    public void track(String event, String screenName) {
        trackEvent(event, screenName);
    }

    public void track(String event, String screenName, String vertical, String ctaType, String ctaClicked) {
        trackEvent(event, screenName, vertical, ctaType, ctaClicked);
    }

    public void logEvent(String event, Map<String, ?> attributes) {
        trackEvent(event, attributes);
    }

    public void recordEvent(String event, Map<String, ?> attributes) {
        trackEvent(event, attributes);
    }

    public void trackProfileUpdate(String event, String screenName, String vertical, String ctaType, String ctaClicked) {
        trackEvent(event, screenName, vertical, ctaType, ctaClicked);
    }

    public void trackCtaInteraction(String ctaClicked, String ctaText, String ctaType, String ctaLocation, String vertical) {
        send("CTA Interacted", properties("cta_clicked", ctaClicked, "cta_text", ctaText, "cta_type", ctaType, "cta_location", ctaLocation, "vertical", vertical));
    }

    public void trackProfileCta(String vertical, String premium, String ctaClicked) {
        // screen_name is fixed here. premium is sent as given, so an empty string leaves that key
        // out.
        send("CTA Interacted", properties("screen_name", "Hoopla Provider Profile", "vertical", vertical, "premium", premium, "cta_clicked", ctaClicked));
    }

    public void trackScreen(String screenName) {
        send("Screen Viewed", properties("screen_name", screenName));
    }

    public void trackScreen(String screenName, boolean finalStep, String featureOrigin) {
        // final_step is always present, as "true" or "false"; featureOrigin is left out when
        // empty.
        send("Screen Viewed", properties("screen_name", screenName, "final_step", String.valueOf(finalStep), "feature_origin", featureOrigin));
    }

    public void logScreenViewed(String event, String screenName, String vertical) {
        send(event, properties("screen_name", screenName, "vertical", vertical));
    }

    public void logProviderViewed(String screenName, String vertical, String providerId) {
        // provider_id is sent as given; an empty or null id leaves it out.
        send("Provider Viewed", properties("screen_name", screenName, "vertical", vertical, "provider_id", providerId));
    }

    public void trackImpression(String event, boolean finalStep) {
        send(event, properties("final_step", String.valueOf(finalStep)));
    }

    public void trackFlowEvent(String testId, String testCellId, String screenName, String ctaClicked, boolean finalStep) {
        send("Screen Viewed", properties("test_id", testId, "test_cell_id", testCellId, "screen_name", screenName, "cta_clicked", ctaClicked, "final_step", String.valueOf(finalStep)));
    }

    public void trackSubscriptionOffered(String appName, boolean imageAvailable, String enrollmentStatus) {
        // profile_photo is always sent as "true" or "false"; feature_origin is left out when the
        // enrollment status is empty.
        send("Subscription Offered", properties("app_name", appName, "profile_photo", String.valueOf(imageAvailable), "feature_origin", enrollmentStatus));
    }

    public void trackPajEvent(String screenName, String ctaClicked, boolean finalStep, String vertical) {
        send("Job Posted", properties("screen_name", screenName, "cta_clicked", ctaClicked, "final_step", String.valueOf(finalStep), "vertical", vertical));
    }

    public void trackApply(long jobId, String category, String subCategory, boolean recurring, boolean urgent, Date startDate) {
        // The date is formatted as a four-digit year, then two-digit month and day, in the
        // device's default time zone, with a new formatter made on each call. A null date leaves
        // start_date out.
        String start = startDate == null ? null : new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(startDate);
        send("Job Applied", properties("job_id", String.valueOf(jobId), "job_category", category, "job_sub_category", subCategory,
                "recurring", String.valueOf(recurring), "urgent", String.valueOf(urgent), "start_date", start));
    }

    public void trackPhotoUpload(boolean fromCamera) {
        // live_camera is "yes" or "no", not true/false as the other flags are.
        send("Profile Photo Uploaded", properties("live_camera", fromCamera ? "yes" : "no"));
    }

    public void trackPhotoUploadComplete() {
        // Both properties are fixed, so the event never varies beyond login_type.
        send("Profile Updated", properties("profile_step", "Photo", "photo_added", "true"));
    }

    /** Dashboard module shown at a position; the second index is the item within it, -1 for the module itself. */
    public void trackModule(int position, int itemPosition, String moduleType) {
        // Both positions go as text, so a module itself at position 2 is sent as module_position
        // "2" and item_position "-1".
        send("Module Viewed", properties("module_type", moduleType, "module_position", String.valueOf(position), "item_position", String.valueOf(itemPosition)));
    }

    public void trackSegment(int position, int itemPosition, String moduleType) {
        trackModule(position, itemPosition, moduleType);
    }

    /** CareCheck dashboard card shown, with the days left on the member's check. */
    public void trackView(int remainingDays) {
        // remaining_days is always sent, even at zero or below, because "0" is not an empty
        // string.
        send("Module Viewed", properties("module_type", "CARECHECK", "remaining_days", String.valueOf(remainingDays)));
    }

    public void trackViewDays(int remainingDays) {
        trackView(remainingDays);
    }

    /** CareCheck dashboard card tapped, with the days left on the member's check. */
    public void trackActionClick(int remainingDays) {
        // Same properties as trackView(int), but sent as CTA Interacted.
        send("CTA Interacted", properties("module_type", "CARECHECK", "remaining_days", String.valueOf(remainingDays)));
    }

    public void trackClickDays(int remainingDays) {
        trackActionClick(remainingDays);
    }

    /** Enrollment and flow screens: the A/B test and cell, the screen, whether it is the last step and the vertical. */
    public void trackScreen(String testId, String testCellId, String screenName, boolean finalStep, Object vertical, Object extra) {
        // No control is named on a screen view, so cta_clicked is passed null and left out. The
        // six-argument forms below all land here.
        send("Screen Viewed", flowProperties(testId, testCellId, screenName, null, finalStep, vertical));
    }

    public void trackScreenView(String testId, String testCellId, String screenName, boolean finalStep, Object vertical, Object extra) {
        trackScreen(testId, testCellId, screenName, finalStep, vertical, extra);
    }

    public void trackPageView(String testId, String testCellId, String screenName, boolean finalStep, Object vertical, Object extra) {
        trackScreen(testId, testCellId, screenName, finalStep, vertical, extra);
    }

    public void trackProviderScreen(String testId, String testCellId, String screenName, boolean finalStep, Object vertical, Object extra) {
        trackScreen(testId, testCellId, screenName, finalStep, vertical, extra);
    }

    public void trackView(String testId, String testCellId, String screenName, boolean finalStep, Object vertical, Object extra) {
        trackScreen(testId, testCellId, screenName, finalStep, vertical, extra);
    }

    public void trackEnrollmentStep(String testId, String testCellId, String screenName, boolean finalStep, Object vertical, Object extra) {
        trackScreen(testId, testCellId, screenName, finalStep, vertical, extra);
    }

    public void trackProviderEvent(String testId, String testCellId, String screenName, boolean finalStep, Object vertical, Object extra) {
        trackScreen(testId, testCellId, screenName, finalStep, vertical, extra);
    }

    public void trackScreenViewed(String testId, String testCellId, String screenName, String ctaClicked, boolean finalStep, Object vertical, Object extra) {
        // The same screen view as the six-argument trackScreen, plus the control that led to it.
        send("Screen Viewed", flowProperties(testId, testCellId, screenName, ctaClicked, finalStep, vertical));
    }

    /** A step of an enrollment or flow, with the control the member used on it. */
    public void trackEvent(String testId, String testCellId, String screenName, String ctaClicked, boolean finalStep, Object vertical, Object extra) {
        // Flow steps are sent as Member Enrolled, not Screen Viewed; each seven-argument form
        // after this one forwards here.
        send("Member Enrolled", flowProperties(testId, testCellId, screenName, ctaClicked, finalStep, vertical));
    }

    public void track(String testId, String testCellId, String screenName, String ctaClicked, boolean finalStep, Object vertical, Object extra) {
        trackEvent(testId, testCellId, screenName, ctaClicked, finalStep, vertical, extra);
    }

    public void logEvent(String testId, String testCellId, String screenName, String ctaClicked, boolean finalStep, Object vertical, Object extra) {
        trackEvent(testId, testCellId, screenName, ctaClicked, finalStep, vertical, extra);
    }

    public void trackAction(String testId, String testCellId, String screenName, String ctaClicked, boolean finalStep, Object vertical, Object extra) {
        trackEvent(testId, testCellId, screenName, ctaClicked, finalStep, vertical, extra);
    }

    public void trackClick(String testId, String testCellId, String screenName, String ctaClicked, boolean finalStep, Object vertical, Object extra) {
        trackEvent(testId, testCellId, screenName, ctaClicked, finalStep, vertical, extra);
    }

    public void trackClickEvent(String testId, String testCellId, String screenName, String ctaClicked, boolean finalStep, Object vertical, Object extra) {
        trackEvent(testId, testCellId, screenName, ctaClicked, finalStep, vertical, extra);
    }

    public void trackSeekerEvent(String testId, String testCellId, String screenName, String ctaClicked, boolean finalStep, Object vertical, Object extra) {
        trackEvent(testId, testCellId, screenName, ctaClicked, finalStep, vertical, extra);
    }

    public void trackProviderEvent(String testId, String testCellId, String screenName, String ctaClicked, boolean finalStep, Object vertical, Object extra) {
        trackEvent(testId, testCellId, screenName, ctaClicked, finalStep, vertical, extra);
    }

    public void trackProviderEventWithAction(String testId, String testCellId, String screenName, String ctaClicked, boolean finalStep, Object vertical, Object extra) {
        trackEvent(testId, testCellId, screenName, ctaClicked, finalStep, vertical, extra);
    }

    public void trackEnrollmentStep(String testId, String testCellId, String screenName, String ctaClicked, boolean finalStep, Object vertical, Object extra) {
        trackEvent(testId, testCellId, screenName, ctaClicked, finalStep, vertical, extra);
    }

    /** The seeker's answer to how soon care is needed, with the kind of care. */
    public void trackHowSoonSelection(String answer, String vertical) {
        send("How Soon Selected", properties("cta_clicked", answer, "vertical", vertical));
    }

    /** The kind of care as the events name it. */
    public String getVertical(Object vertical) {
        // Null stays null, so put leaves the key out. Any other value is sent as its
        // String.valueOf text, which for an enum without its own toString is its constant name.
        return text(vertical);
    }

    public void trackEnrollmentStepWithAction(String testId, String testCellId, String screenName, String ctaClicked, boolean finalStep, Object vertical, Object extra) {
        trackEvent(testId, testCellId, screenName, ctaClicked, finalStep, vertical, extra);
    }

    /** A step of the older enrollment screens: screen, step, control and its text, and the member type. */
    public void trackStep(String screenName, String enrollmentStep, String ctaClicked, String ctaText, String memberType, Object extra, boolean finalStep) {
        // final_step is always present; every other property is left out when null or empty.
        send("Member Enrolled", properties("screen_name", screenName, "enrollment_step", enrollmentStep, "cta_clicked", ctaClicked,
                "cta_text", ctaText, "member_type", memberType, "final_step", String.valueOf(finalStep)));
    }

    public void trackSafetyEvent(String screenName, String enrollmentStep, String ctaClicked, String ctaText, String memberType, Object extra, boolean finalStep) {
        trackStep(screenName, enrollmentStep, ctaClicked, ctaText, memberType, extra, finalStep);
    }

    public void trackEnrollmentSelection(String screenName, String enrollmentStep, String ctaClicked, String ctaText, String memberType, Object extra, boolean finalStep) {
        trackStep(screenName, enrollmentStep, ctaClicked, ctaText, memberType, extra, finalStep);
    }

    public void logSkipEvent(String screenName, String enrollmentStep, String ctaClicked, String ctaText, String memberType, Object extra, boolean finalStep) {
        trackStep(screenName, enrollmentStep, ctaClicked, ctaText, memberType, extra, finalStep);
    }

    public void trackProfileEvent(String event, String screenName, String enrollmentStep, String ctaClicked, boolean finalStep) {
        send(event, properties("screen_name", screenName, "enrollment_step", enrollmentStep, "cta_clicked", ctaClicked, "final_step", String.valueOf(finalStep)));
    }

    /** An event with two named properties; the last argument tells whether the CareCheck icon flow is shown. */
    public void trackEvent(String event, String key, String value, String otherKey, String otherValue, boolean careCheckIconFlow) {
        // The two pairs come first, then carecheck_icon_flow as "true" or "false". With both
        // values null, only the flag and login_type are sent.
        JSONObject json = properties(key, value, otherKey, otherValue);
        put(json, "carecheck_icon_flow", String.valueOf(careCheckIconFlow));
        send(event, json);
    }

    /** A tap on a control: its name, kind, type, where it sits and its text. */
    public void trackClick(String ctaClicked, String ctaKind, String ctaType, String ctaLocation, String ctaText) {
        send("CTA Interacted", properties("cta_clicked", ctaClicked, "cta_kind", ctaKind, "cta_type", ctaType, "cta_location", ctaLocation, "cta_text", ctaText));
    }

    public void trackClick(String userFlow, String screenName, String screenType, String ctaLocation, String ctaText, String ctaType, Object memberId, Object enrollmentType, Object memberType) {
        // The three Object arguments go through text, so a number member id 7 is sent as "7" and a
        // null one is left out.
        send("CTA Interacted", properties("user_flow", userFlow, "screen_name", screenName, "screen_type", screenType, "cta_location", ctaLocation,
                "cta_text", ctaText, "cta_type", ctaType, "member_id", text(memberId), "enrollment_type", text(enrollmentType), "member_type", text(memberType)));
    }

    public void trackView(String userFlow, String screenType, Object memberId, Object enrollmentType, Object memberType) {
        send("Screen Viewed", properties("user_flow", userFlow, "screen_type", screenType,
                "member_id", text(memberId), "enrollment_type", text(enrollmentType), "member_type", text(memberType)));
    }

    public void trackScreen(String screenName, String label) {
        send("Screen Viewed", properties("screen_name", screenName, "label", label));
    }

    public void logEvent(String event, String screenName) {
        trackEvent(event, screenName);
    }

    public void trackAction(String ctaClicked) {
        send("CTA Interacted", properties("cta_clicked", ctaClicked));
    }

    public void trackCtaClick(String vertical, String ctaClicked) {
        send("CTA Interacted", properties("vertical", vertical, "cta_clicked", ctaClicked));
    }

    public void trackCareTypeSelected(String careType, Object vertical) {
        // care_type is sent as given; vertical goes through text.
        send("Member Enrolled", properties("care_type", careType, "vertical", text(vertical)));
    }

    public void trackJobApplication(long jobId, boolean withMessage) {
        // withMessage goes under message as "true" or "false".
        send("Job Applied", properties("job_id", String.valueOf(jobId), "message", String.valueOf(withMessage)));
    }

    public void trackLikeClicked(String userName, boolean liked, String category) {
        send("CTA Interacted", properties("cta_clicked", "like", "user_name", userName, "liked", String.valueOf(liked), "category", category));
    }

    public void trackSubscriptionOffered(boolean imageAvailable, String appName, boolean finalStep, String enrollmentStatus) {
        send("Subscription Offered", properties("app_name", appName, "profile_photo", String.valueOf(imageAvailable),
                "final_step", String.valueOf(finalStep), "feature_origin", enrollmentStatus));
    }

    public void logThreadAction(String action, String threadId) {
        send("CTA Interacted", properties("cta_clicked", action, "thread_id", threadId));
    }

    public void logMediaViewed(String memberKey, String memberId, long mediaId, String action) {
        // memberKey is the property name the caller picks for memberId. A negative mediaId, such
        // as -1, leaves media_id out, while 0 is sent.
        JSONObject json = properties("cta_clicked", action, memberKey, memberId);
        if (mediaId >= 0) {
            put(json, "media_id", String.valueOf(mediaId));
        }
        send("Media Viewed", json);
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    /** Forgets the member's login type, as on sign-out or a new sign-up. */
    public void reset() {
        // Later events carry no login_type until setLoginType is called again.
        this.loginType = null;
    }

    public void trackEvent(String event, String key, String value, boolean careCheckIconFlow) {
        // Passing null for the second pair works, because put returns on the null value before the
        // null key is used.
        trackEvent(event, key, value, null, null, careCheckIconFlow);
    }

    public void trackLandingEvent(String event, String key, String value, boolean hardGate) {
        // hard_gate is always sent, as "true" or "false".
        send(event, properties(key, value, "hard_gate", String.valueOf(hardGate)));
    }

    public void trackCtaEvent(String event, String key, String value, String otherKey, String otherValue, boolean careCheckIconFlow) {
        trackEvent(event, key, value, otherKey, otherValue, careCheckIconFlow);
    }

    /** A screen shown; later primary and secondary actions are reported against it. */
    public void trackScreen(AnalyticsScreen screen) {
        // The screen is stored before the event goes; screen_name is whatever its name() returns.
        this.currentScreen = screen;
        send("Screen Viewed", properties("screen_name", screen.name()));
    }

    public void trackPrimaryAction() {
        // With no screen shown yet, screen_name is null and left out, so only cta_type primary and
        // login_type go.
        send("CTA Interacted", properties("screen_name", currentScreen == null ? null : currentScreen.name(), "cta_type", "primary"));
    }

    public void trackSecondaryAction() {
        send("CTA Interacted", properties("screen_name", currentScreen == null ? null : currentScreen.name(), "cta_type", "secondary"));
    }

    /** Events are sent as they are tracked, so nothing is held back here. */
    public void sendPending() {
    }

    private static JSONObject flowProperties(String testId, String testCellId, String screenName, String ctaClicked, boolean finalStep, Object vertical) {
        // final_step is always present as text; vertical goes through text, and any null or empty
        // argument drops its key.
        return properties("test_id", testId, "test_cell_id", testCellId, "screen_name", screenName, "cta_clicked", ctaClicked,
                "final_step", String.valueOf(finalStep), "vertical", text(vertical));
    }

    private static String text(Object value) {
        return value == null ? null : String.valueOf(value);
    }

    private void send(String event, JSONObject properties) {
        // TextUtils.isEmpty is true for null and "", so such a call sends nothing and its
        // properties are not touched.
        if (TextUtils.isEmpty(event)) {
            return;
        }
        // Written into the caller's object after its own keys, so a set login type replaces any
        // login_type the caller put; with no login type, the caller's value stays.
        put(properties, "login_type", loginType);
        // One logEvent per tracked call; this class keeps no queue of its own.
        Amplitude.getInstance().logEvent(event, properties);
    }

    private static JSONObject properties(Map<String, ?> attributes) {
        JSONObject json = new JSONObject();
        // Map values keep their type; only null and empty-string values are left out.
        for (Map.Entry<String, ?> entry : attributes.entrySet()) {
            put(json, entry.getKey(), entry.getValue());
        }
        return json;
    }

    private static JSONObject properties(String... keysAndValues) {
        JSONObject json = new JSONObject();
        // Arguments are read as key, value pairs, and an odd count drops the last key, so ("a",
        // "1", "b") gives only a = "1".
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            put(json, keysAndValues[i], keysAndValues[i + 1]);
        }
        return json;
    }

    private static void put(JSONObject json, String key, Object value) {
        // Only null and the empty string are skipped; whitespace such as " " and non-string values
        // such as 0 or false are kept.
        if (value == null || (value instanceof String && ((String) value).isEmpty())) {
            return;
        }
        try {
            // A JSONException from put is caught, so that one key is left out and the rest of the
            // event still goes.
            json.put(key, value);
        } catch (JSONException e) {
            e.getMessage();
        }
    }

    /** A member logged in, by the login type set last. */
    public void onLoginSuccess() {
        // login_type is put here and again by send with the same value; with none set, the event
        // goes with no properties.
        send("Login Success", properties("login_type", loginType));
    }

    /** A screen's impression by its name, as trackEvent. */
    public void trackScreenEvent(String event, String screenName) {
        trackEvent(event, screenName);
    }

    /** A screen's impression, as trackEvent with the CareCheck icon flow. */
    public void trackScreenEvent(String event, String key, String value, boolean careCheckIconFlow) {
        trackEvent(event, key, value, careCheckIconFlow);
    }

    /** An event with its attributes as a JSON object, as trackEvent. */
    public void track(String event, JSONObject attributes) {
        trackEvent(event, attributes);
    }
}
