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

    private static AnalyticsTracker instance;

    public static synchronized AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    public static AnalyticsTracker get() {
        return getInstance();
    }

    public static AnalyticsTracker instance() {
        return getInstance();
    }

    public static AnalyticsTracker singleton() {
        return getInstance();
    }

    /** Category/action events: the category is the event name. */
    public static void trackAction(String category, String action) {
        getInstance().send(category, properties("action", action));
    }

    /** Category/action/label events: the category is the event name. */
    public static void trackEvent(String category, String action, String label) {
        getInstance().send(category, properties("action", action, "label", label));
    }

    public void trackEvent(String category, String action, long value) {
        send(category, properties("action", action, "value", String.valueOf(value)));
    }

    public void trackEvent(String event) {
        send(event, new JSONObject());
    }

    public void trackEvent(String event, String screenName) {
        send(event, properties("screen_name", screenName));
    }

    public void trackEvent(String event, Map<String, ?> attributes) {
        send(event, properties(attributes));
    }

    public void trackEvent(String event, JSONObject attributes) {
        JSONObject json = new JSONObject();
        Iterator<String> keys = attributes.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            put(json, key, attributes.opt(key));
        }
        send(event, json);
    }

    public void trackEvent(String event, Bundle attributes) {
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

    public void track(String event) {
        trackEvent(event);
    }

    public void track(String event, Map<String, ?> attributes) {
        trackEvent(event, attributes);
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
        send("CTA Interacted", properties("screen_name", "Hoopla Provider Profile", "vertical", vertical, "premium", premium, "cta_clicked", ctaClicked));
    }

    public void trackScreen(String screenName) {
        send("Screen Viewed", properties("screen_name", screenName));
    }

    public void trackScreen(String screenName, boolean finalStep, String featureOrigin) {
        send("Screen Viewed", properties("screen_name", screenName, "final_step", String.valueOf(finalStep), "feature_origin", featureOrigin));
    }

    public void logScreenViewed(String event, String screenName, String vertical) {
        send(event, properties("screen_name", screenName, "vertical", vertical));
    }

    public void logProviderViewed(String screenName, String vertical, String providerId) {
        send("Provider Viewed", properties("screen_name", screenName, "vertical", vertical, "provider_id", providerId));
    }

    public void trackImpression(String event, boolean finalStep) {
        send(event, properties("final_step", String.valueOf(finalStep)));
    }

    public void trackFlowEvent(String testId, String testCellId, String screenName, String ctaClicked, boolean finalStep) {
        send("Screen Viewed", properties("test_id", testId, "test_cell_id", testCellId, "screen_name", screenName, "cta_clicked", ctaClicked, "final_step", String.valueOf(finalStep)));
    }

    public void trackSubscriptionOffered(String appName, boolean imageAvailable, String enrollmentStatus) {
        send("Subscription Offered", properties("app_name", appName, "profile_photo", String.valueOf(imageAvailable), "feature_origin", enrollmentStatus));
    }

    public void trackPajEvent(String screenName, String ctaClicked, boolean finalStep, String vertical) {
        send("Job Posted", properties("screen_name", screenName, "cta_clicked", ctaClicked, "final_step", String.valueOf(finalStep), "vertical", vertical));
    }

    public void trackApply(long jobId, String category, String subCategory, boolean recurring, boolean urgent, Date startDate) {
        String start = startDate == null ? null : new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(startDate);
        send("Job Applied", properties("job_id", String.valueOf(jobId), "job_category", category, "job_sub_category", subCategory,
                "recurring", String.valueOf(recurring), "urgent", String.valueOf(urgent), "start_date", start));
    }

    public void trackPhotoUpload(boolean fromCamera) {
        send("Profile Photo Uploaded", properties("live_camera", fromCamera ? "yes" : "no"));
    }

    public void trackPhotoUploadComplete() {
        send("Profile Updated", properties("profile_step", "Photo", "photo_added", "true"));
    }

    /** Dashboard module shown at a position; the second index is the item within it, -1 for the module itself. */
    public void trackModule(int position, int itemPosition, String moduleType) {
        send("Module Viewed", properties("module_type", moduleType, "module_position", String.valueOf(position), "item_position", String.valueOf(itemPosition)));
    }

    public void trackSegment(int position, int itemPosition, String moduleType) {
        trackModule(position, itemPosition, moduleType);
    }

    /** CareCheck dashboard card shown, with the days left on the member's check. */
    public void trackView(int remainingDays) {
        send("Module Viewed", properties("module_type", "CARECHECK", "remaining_days", String.valueOf(remainingDays)));
    }

    public void trackViewDays(int remainingDays) {
        trackView(remainingDays);
    }

    /** CareCheck dashboard card tapped, with the days left on the member's check. */
    public void trackActionClick(int remainingDays) {
        send("CTA Interacted", properties("module_type", "CARECHECK", "remaining_days", String.valueOf(remainingDays)));
    }

    public void trackClickDays(int remainingDays) {
        trackActionClick(remainingDays);
    }

    private void send(String event, JSONObject properties) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        Amplitude.getInstance().logEvent(event, properties);
    }

    private static JSONObject properties(Map<String, ?> attributes) {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, ?> entry : attributes.entrySet()) {
            put(json, entry.getKey(), entry.getValue());
        }
        return json;
    }

    private static JSONObject properties(String... keysAndValues) {
        JSONObject json = new JSONObject();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            put(json, keysAndValues[i], keysAndValues[i + 1]);
        }
        return json;
    }

    private static void put(JSONObject json, String key, Object value) {
        if (value == null || (value instanceof String && ((String) value).isEmpty())) {
            return;
        }
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.getMessage();
        }
    }
}
