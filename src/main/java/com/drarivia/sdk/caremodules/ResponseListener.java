package com.drarivia.sdk.caremodules;

import app.attribute.result.ServerStatus;

import java.util.List;

import org.json.JSONObject;

/** Hears the server's list of background checks offered (ListenerWrapper reads them from the answer). */
public interface ResponseListener {
    void onResponse(List<BackgroundCheckOption> options, JSONObject json, String about, ServerStatus severity, String errorMessage);
}
