/*
 * Sends one event record to the server's logger/logEvent endpoint. postNonBookingObserver builds a
 * JSON body of the event name and the caregiver id, posts it through the caller's request group,
 * and ignores the answer apart from closing it.
 */
package com.bumptech.glide;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import app.resources.AppContextHolder;
import network.CareRequestGroup;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's event log for screens outside a booking (logger/logEvent): the event's name and the caregiver it is
 * about. Nothing waits on the answer.
 */
public final class NonBookingProvider {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private NonBookingProvider() {
    }

    public static void postNonBookingObserver(long providerId, CareRequestGroup group, String eventName) {
        JSONObject body = new JSONObject();
        try {
            body.put("eventName", eventName);
            body.put("providerId", providerId);
        } catch (JSONException e) {
            // If building the body raises a JSON error, no request is sent.
            return;
        }
        // The path is appended to the base URL as it stands, so the request reaches
        // logger/logEvent only when that URL ends with a slash.
        Request request = new Request.Builder().url(AppContextHolder.getBaseUrl() + "logger/logEvent")
                .post(RequestBody.create(body.toString(), JSON)).build();
        group.enqueue(request, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing the response releases its body and connection; its content is not read.
                response.close();
            }
        });
    }
}
