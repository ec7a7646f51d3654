/*
 * Adapts a raw server callback into a ResponseListener call that carries a parsed list of
 * BackgroundCheckOption objects. onResponse calls the listener exactly once, passing the parsed
 * options with the raw JSON, status and messages. A null answer, absent data or absent list gives
 * an empty list, so failed calls still reach the listener.
 */
package com.drarivia.sdk.caremodules;

import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** Reads the background checks of the server's answer (data.backgroundCheckOptions) and hands them on. */
public final class ListenerWrapper implements ResponseCallback {
    private final ResponseListener listener;

    public ListenerWrapper(ResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(JSONObject json, ServerStatus status, String about, String errorMessage) {
        List<BackgroundCheckOption> options = new ArrayList<>();
        JSONObject data = json != null ? json.optJSONObject("data") : null;
        JSONArray list = data != null ? data.optJSONArray("backgroundCheckOptions") : null;
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item == null) continue;
            BackgroundCheckOption option = new BackgroundCheckOption();
            option.type = item.optString("type");
            // A missing or non-numeric fee reads as 0.
            option.fee = item.optDouble("fee", 0);
            option.title = item.optString("title");
            option.mDescription = item.optString("description");
            option.mStatus = item.optString("status");
            options.add(option);
        }
        // The arguments are reordered here: for the listener, about comes before status.
        listener.onResponse(options, json, about, status, errorMessage);
    }
}
