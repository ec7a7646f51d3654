package com.drarivia.sdk.caremodules.provider;

import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;

import org.json.JSONObject;

/** The answer of a call whose caller waits for nothing: it is only noted in the log when it fails. */
public final class DefaultCallback implements ResponseCallback {
    @Override
    public final void onResponse(JSONObject response, ServerStatus serverStatus, String errorMessage, String errorDescription) {
        if (serverStatus != ServerStatus.OK) {
            android.util.Log.w("DefaultCallback", serverStatus + " " + errorMessage);
        }
    }
}
