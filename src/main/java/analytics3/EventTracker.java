/*
 * Builds analytics event properties from the current session and sends each event three ways in
 * turn: to Amplitude, to the shared SinkHolder sink as a LogRecord, and, when e_2.isDebugBuild()
 * holds, into an in-memory map of pending events. trackEvent, trackEventWithParams and
 * trackEventWithJson follow the same flow: base properties, then screen_name and
 * screen_resolution, then the caller's fields, then the three sends, and finally a user-identity
 * sync for visitors. The other track methods only build a map and pass it to trackEventWithParams.
 * getInstance creates the single instance lazily.
 */
package analytics3;

import android.text.TextUtils;

import app.env.Environment2;
import app.featureflag.ServerTypeStore;
import app.logsync.LogEntry;
import app.logsync.LogLevel;
import app.logsync.LogRecord;
import app.member.SessionState;
import app.resources.CareBaseApplication;
import com.amplitude.api.Amplitude;
import com.amplitude.api.Identify;
import helpers.PreferencesHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventTracker {

    /**
     * Volatile, so the unlocked read in getInstance sees a fully built tracker once another thread
     * has published it.
     */
    public static volatile EventTracker instance;

    public static final Object lock = new Object();

    /**
     * Debug-only record of sent events, keyed by a random UUID string and filled by
     * storePendingEvent.
     */
    public LruMap pendingEvents;

    /**
     * Fallback screen_name for events whose caller gives none. It starts as null.
     */
    public String screenName;

    static {
        new EventTrackerCompanion(0);
    }

    /**
     * Changes and returns the same object. A JSONException stops any further puts, and the partly
     * filled object is returned. app_name is always set first, and the msal identifier is added
     * only when the session holds an access token.
     */
    public static JSONObject addProfileFields(JSONObject json) {
        try {
            json.put("app_name", com.bumptech.glide.e_2.isSeekerApp() ? " Example App" : "Provider");
            if (((SessionState) SessionState.getInstance()).hasMsalAccessToken()) {
                json.put("msal.account.identifier", ((SessionState) SessionState.getInstance()).msalAccountIdentifier);
            }
            // member_type, member_id, overall status and vertical are added only when isVisitor()
            // returns true. Otherwise the method returns here.
            if (!((SessionState) SessionState.getInstance()).isVisitor()) {
                return json;
            }
            json.put("member_type", ((SessionState) SessionState.getInstance()).isSeeker() ? "SEEKER" : "PROVIDER");
            json.put("member_id", "" + ((SessionState) SessionState.getInstance()).getMemberId());
            json.put("member_overall_status", ((SessionState) SessionState.getInstance()).overallStatus);
            if (!TextUtils.isEmpty(((SessionState) SessionState.getInstance()).serviceType)) {
                json.put("vertical", ((SessionState) SessionState.getInstance()).serviceType);
            }
            return json;
        } catch (JSONException e) {
            e.getMessage();
            return json;
        }
    }

    /**
     * Creates a new object on each call with platform, userId and userUUID, then adds the profile
     * fields. Any Throwable, JSONException included, is rethrown unchecked through rethrow, so the
     * callers' JSONException handlers still catch it.
     */
    public static JSONObject buildEventProperties() {
        try {
            JSONObject json = new JSONObject();
            json.put("platform", "ANDROID");
            json.put("userId", String.valueOf(((SessionState) SessionState.getInstance()).getMemberId()));
            json.put("userUUID", ((SessionState) SessionState.getInstance()).getUuid());
            addProfileFields(json);
            // The environment key is only added when e_2.isDebugBuild() holds, the same check that gates
            // storePendingEvent.
            if (com.bumptech.glide.e_2.isDebugBuild()) {
                CareBaseApplication.application.getAnalytics().getClass();
                json.put("environment", Environment2.toValue(Environment2.fromValue(ServerTypeStore.retrieveServerType())).toUpperCase());
            }
            return json;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Sets the Amplitude user ID only for a positive member ID, so an ID of 0 leaves it unchanged.
     * It then pushes the profile fields as user properties if at least one was added.
     */
    public static void syncUserIdentity() {
        if (((SessionState) SessionState.getInstance()).getMemberId() > 0) {
            Amplitude.getInstance().setUserId("" + ((SessionState) SessionState.getInstance()).getMemberId());
        }
        JSONObject json = new JSONObject();
        addProfileFields(json);
        if (json.length() > 0) {
            Amplitude.getInstance().setUserProperties(json);
        }
    }

    /**
     * Synchronized so concurrent track calls don't change pendingEvents at the same moment. The
     * random UUID key keeps two events with the same name and payload as separate entries.
     */
    public final synchronized void storePendingEvent(String eventName, String payload) {
        if (com.bumptech.glide.e_2.isDebugBuild()) {
            PendingEvent pendingEvent = new PendingEvent(this, 0);
            pendingEvent.timestamp = System.currentTimeMillis();
            pendingEvent.eventName = eventName;
            pendingEvent.payload = payload;
            this.pendingEvents.put(String.valueOf(UUID.randomUUID()), pendingEvent);
        }
    }

    /**
     * Double-checked locking. The unlocked read skips the lock once the tracker exists, and the
     * second check under the lock stops two threads that both saw null from each building a
     * tracker.
     */
    public static EventTracker getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    EventTracker eventTracker = new EventTracker();
                    eventTracker.screenName = null;
                    eventTracker.pendingEvents = new LruMap();
                    // The tracker is published only after both fields are set, so no thread sees
                    // it with a null pendingEvents.
                    instance = eventTracker;
                }
            }
        }
        return instance;
    }

    /**
     * A null or empty name is ignored. Amplitude is called before the sink is checked, so with no
     * sink the Amplitude event is already sent, and the UninitializedPropertyAccessException that
     * follows passes through the JSONException catch to the caller.
     */
    public final void trackEvent(String eventName) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        try {
            JSONObject properties = buildEventProperties();
            // buildEventProperties adds no screen_name, so this branch runs and uses the tracker's
            // field. A null screenName leaves the key out, because org.json put with a null value
            // removes the mapping.
            if (TextUtils.isEmpty(properties.optString("screen_name"))) {
                properties.put("screen_name", this.screenName);
            }
            // For example, a display 1080 wide and 2400 high gives "1080 X 2400".
            properties.put("screen_resolution", com.bumptech.glide.e_2.displayWidth() + " X " + com.bumptech.glide.e_2.displayHeight());
            Amplitude.getInstance().logEvent(eventName, properties);
            EventSink eventSink = SinkHolder.sink;
            if (eventSink == null) {
                // The sink has not been set up yet
                Intrinsics.throwUninitializedPropertyAccessException("SINGLETON");
                throw null;
            }
            LogEntry builder = new LogEntry(eventName, LogLevel.INFO);
            builder.addProperties(properties);
            ((BufferedEventSink) eventSink).dispatch(new LogRecord(builder));
            storePendingEvent(eventName, properties.toString());
        } catch (JSONException e) {
            e.getMessage();
        }
        // This still runs after a JSONException, because the catch only discards the message.
        if (((SessionState) SessionState.getInstance()).isVisitor()) {
            syncUserIdentity();
        }
    }

    /**
     * Same flow as trackEvent, but map entries are written after the base fields, so a caller key
     * such as userId replaces the session value.
     */
    public final void trackEventWithParams(String eventName, Map<String, Object> map) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        try {
            JSONObject properties = buildEventProperties();
            // screen_name falls back to the tracker's field only for a non-empty map without that
            // key. For example, {"message": "x"} gets this.screenName, while an empty map gets no
            // screen_name.
            if (map != null && !map.isEmpty() && !map.containsKey("screen_name")) {
                properties.put("screen_name", this.screenName);
            }
            properties.put("screen_resolution", com.bumptech.glide.e_2.displayWidth() + " X " + com.bumptech.glide.e_2.displayHeight());
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                properties.put(entry.getKey(), entry.getValue());
            }
            Amplitude.getInstance().logEvent(eventName, properties);
            EventSink eventSink = SinkHolder.sink;
            if (eventSink == null) {
                // The sink has not been set up yet
                Intrinsics.throwUninitializedPropertyAccessException("SINGLETON");
                throw null;
            }
            LogEntry builder = new LogEntry(eventName, LogLevel.INFO);
            builder.addProperties(properties);
            ((BufferedEventSink) eventSink).dispatch(new LogRecord(builder));
            storePendingEvent(eventName, properties.toString());
        } catch (JSONException e) {
            e.getMessage();
        }
        if (((SessionState) SessionState.getInstance()).isVisitor()) {
            syncUserIdentity();
        }
    }

    /**
     * Like trackEventWithParams, but the extra fields come from a JSONObject and overwrite the
     * base fields key by key.
     */
    public final void trackEventWithJson(String eventName, JSONObject extraProperties) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        try {
            JSONObject properties = buildEventProperties();
            // The fallback applies when extraProperties has no screen_name or an empty one.
            if (TextUtils.isEmpty(extraProperties.optString("screen_name"))) {
                properties.put("screen_name", this.screenName);
            }
            properties.put("screen_resolution", com.bumptech.glide.e_2.displayWidth() + " X " + com.bumptech.glide.e_2.displayHeight());
            Iterator<String> keys = extraProperties.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                // An empty screen_name in the extras is skipped so it doesn't overwrite the
                // fallback. For example, {"screen_name": ""} leaves screen_name as
                // this.screenName.
                if ("screen_name".equals(next) && TextUtils.isEmpty(extraProperties.optString(next))) {
                    continue;
                }
                properties.put(next, extraProperties.get(next));
            }
            Amplitude.getInstance().logEvent(eventName, properties);
            EventSink eventSink = SinkHolder.sink;
            if (eventSink == null) {
                // The sink has not been set up yet
                Intrinsics.throwUninitializedPropertyAccessException("SINGLETON");
                throw null;
            }
            LogEntry builder = new LogEntry(eventName, LogLevel.INFO);
            builder.addProperties(properties);
            ((BufferedEventSink) eventSink).dispatch(new LogRecord(builder));
            storePendingEvent(eventName, properties.toString());
        } catch (JSONException e) {
            e.getMessage();
        }
        if (((SessionState) SessionState.getInstance()).isVisitor()) {
            syncUserIdentity();
        }
    }

    /**
     * Drops empty messages and two fixed messages, compared without regard to case. Any other
     * message becomes an "Error Viewed" event with a message field.
     */
    public final void trackError(String message) {
        if (TextUtils.isEmpty(message) || message.equalsIgnoreCase("Please check your Network connection.") || message.equalsIgnoreCase("Invalid URL :null")) {
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("message", message);
        trackEventWithParams("Error Viewed", hashMap);
    }

    /**
     * screen fills both screen_name and enrollment_step, and cta_clicked is added only when it
     * isn't empty. finalStep must not be null, because toString is called on it.
     */
    public final void trackMemberEnrolled(String screen, String ctaClicked, Boolean finalStep) {
        HashMap hashMap = PreferencesHelper.hashMapOf("screen_name", screen, "enrollment_step", screen);
        hashMap.put("member_type", "SITTER");
        if (!TextUtils.isEmpty(ctaClicked)) {
            hashMap.put("cta_clicked", ctaClicked);
        }
        hashMap.put("final_step", finalStep.toString());
        trackEventWithParams("Member Enrolled", hashMap);
    }

    public final void trackScreenViewed(String screen, Boolean finalStep) {
        HashMap hashMap = PreferencesHelper.hashMapOf("screen_name", screen, "enrollment_step", screen);
        hashMap.put("member_type", "SITTER");
        hashMap.put("final_step", finalStep.toString());
        trackEventWithParams("Screen Viewed", hashMap);
    }

    public final void trackCtaInteraction(String screen, String ctaClicked) {
        HashMap hashMap = PreferencesHelper.hashMapOf("screen_name", screen, "member_type", "SITTER");
        if (!TextUtils.isEmpty(ctaClicked)) {
            hashMap.put("cta_clicked", ctaClicked);
        }
        trackEventWithParams("CTA Interacted", hashMap);
    }

    /**
     * The test IDs and cta_clicked are included only when they aren't empty, and member_type is
     * always SEEKER.
     */
    public final void trackSeekerEnrolled(String testId, String testCellId, String screen, String ctaClicked, Boolean finalStep) {
        HashMap hashMap = new HashMap();
        if (!TextUtils.isEmpty(testCellId)) {
            hashMap.put("test_cell_id", testCellId);
        }
        if (!TextUtils.isEmpty(testId)) {
            hashMap.put("test_id", testId);
        }
        hashMap.put("screen_name", screen);
        hashMap.put("enrollment_step", screen);
        hashMap.put("member_type", "SEEKER");
        if (!TextUtils.isEmpty(ctaClicked)) {
            hashMap.put("cta_clicked", ctaClicked);
        }
        hashMap.put("final_step", finalStep.toString());
        trackEventWithParams("Member Enrolled", hashMap);
    }

    /**
     * The platform, userId and userUUID entries repeat values that buildEventProperties already
     * sets. Because they are written later, they replace those values with the same ones.
     */
    public final void trackPushImpression(String alertName) {
        HashMap hashMap = PreferencesHelper.hashMapOf("alert_name", alertName, "platform", "ANDROID");
        hashMap.put("userId", String.valueOf(((SessionState) SessionState.getInstance()).getMemberId()));
        hashMap.put("userUUID", ((SessionState) SessionState.getInstance()).getUuid());
        hashMap.put("", "");
        trackEventWithParams("Push Note Impression", hashMap);
    }

    /**
     * Besides sending the event, sets the profile_photo user property to true through an Amplitude
     * Identify call.
     */
    public final void trackProfileUpdated() {
        HashMap hashMap = PreferencesHelper.hashMapOf("profile_step", "Photo", "profile_flow", "single step");
        hashMap.put("photo_added", "true");
        trackEventWithParams("Profile Updated", hashMap);
        Identify identify = new Identify();
        identify.set("profile_photo", true);
        Amplitude.getInstance().identify(identify);
    }

    public final void trackProfilePhotoUpload(boolean liveCamera) {
        HashMap hashMap = new HashMap();
        hashMap.put("live_camera", liveCamera ? "yes" : "no");
        trackEventWithParams("Profile Photo Uploaded", hashMap);
    }

    /**
     * followedSuggestion is unboxed, so it must not be null. true maps to "yes".
     */
    public final void trackPhotoRejection(String suggestion, Boolean followedSuggestion) {
        HashMap hashMap = new HashMap();
        hashMap.put("suggestion", suggestion);
        hashMap.put("followed_suggestion", followedSuggestion.booleanValue() ? "yes" : "no");
        trackEventWithParams("Photo Rejection Reason Detected", hashMap);
    }

    public final void trackJobPosted(String screen, String ctaClicked, Boolean finalStep) {
        HashMap hashMap = new HashMap();
        if (!TextUtils.isEmpty("hoopla-PAJ-test")) {
            hashMap.put("test_cell_id", "hoopla-PAJ-test");
        }
        if (!TextUtils.isEmpty("hoopla-PAJ")) {
            hashMap.put("test_id", "hoopla-PAJ");
        }
        hashMap.put("screen_name", screen);
        // member_type is SEEKER when e_2.isSeekerApp() returns true, and SITTER otherwise.
        hashMap.put("member_type", com.bumptech.glide.e_2.isSeekerApp() ? "SEEKER" : "SITTER");
        if (!TextUtils.isEmpty(ctaClicked)) {
            hashMap.put("cta_clicked", ctaClicked);
        }
        hashMap.put("final_step", finalStep.toString());
        trackEventWithParams("Job Posted", hashMap);
    }

    public final void trackLivePhotoEdit(String action) {
        HashMap hashMap = new HashMap();
        hashMap.put("action", action);
        trackEventWithParams("Live Photo Edited", hashMap);
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
