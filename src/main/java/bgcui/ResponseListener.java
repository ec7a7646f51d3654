/*
 * Turns the server's JSON answer to a background check request into identity questions and passes
 * them, with the status and error message, to the screen's callback.
 */
package bgcui;

import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;

import callbacks.ActivityCallback;

import com.drarivia.sdk.caremodules.KnowledgeQuestions;

import org.json.JSONObject;

/** The server's answer of a background check request (kind 11: the identity questions), read for its screen. */
public final class ResponseListener implements ResponseCallback {
    public final ActivityCallback callback;
    public final int kind;

    public ResponseListener(ActivityCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onResponse(JSONObject json, ServerStatus status, String about, String errorMessage) {
        JSONObject data = json != null ? json.optJSONObject("data") : null;
        // Questions are parsed only on an OK status with a data object; otherwise the callback
        // gets null.
        KnowledgeQuestions kba = status == ServerStatus.OK && data != null ? KnowledgeQuestions.fromJson(data) : null;
        callback.onQuestions(kba, status, errorMessage);
    }
}
