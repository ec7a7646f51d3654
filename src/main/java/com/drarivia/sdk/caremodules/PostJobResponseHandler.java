package com.drarivia.sdk.caremodules;

import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;

import jobkit.ResponseListener;

import org.json.JSONObject;

/** Hands the job form the answer to its post: kind 0 for backup care, 1 for a general job. */
public final class PostJobResponseHandler implements ResponseCallback {
    public final ResponseListener listener;
    public final int kind;

    public PostJobResponseHandler(ResponseListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onResponse(JSONObject json, ServerStatus status, String message, String description) {
        listener.onJobPosted(json, status, message);
    }
}
