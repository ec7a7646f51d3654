package com.amplitude.api;

import android.app.Application;
import android.content.Context;

import org.json.JSONObject;

/**
 * Stand-in for the Amplitude client: keeps the key and user it is given and sends no events.
 */
public class AmplitudeClient {
    public String apiKey;
    public String userId;

    public AmplitudeClient initialize(Context context, String apiKey) {
        this.apiKey = apiKey;
        return this;
    }

    public AmplitudeClient enableForegroundTracking(Application app) {
        return this;
    }

    public AmplitudeClient setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public void setUserProperties(JSONObject userProperties) {
    }

    public void logEvent(String eventType, JSONObject eventProperties) {
    }

    public void identify(Identify identify) {
    }
}
