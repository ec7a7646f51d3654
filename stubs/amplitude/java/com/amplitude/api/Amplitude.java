package com.amplitude.api;

/**
 * Stand-in for the Amplitude Android SDK, which no registry here serves. It reaches nothing: it keeps
 * only the members the app calls, and they do nothing.
 */
public final class Amplitude {

    private static final Amplitude INSTANCE = new Amplitude();

    public static Amplitude getInstance() {
        return INSTANCE;
    }

    public Amplitude initialize(android.content.Context context, String apiKey) {
        return this;
    }

    public Amplitude enableForegroundTracking(android.app.Application application) {
        return this;
    }

    public void logEvent(String eventType, org.json.JSONObject eventProperties) {
    }

    public void setUserId(String userId) {
    }

    public void setUserProperties(org.json.JSONObject userProperties) {
    }

    public void identify(Identify identify) {
    }
}
