package callback;

import org.json.JSONObject;

import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;

/** Hands a call's answer on to the callback that reads it, by kind (22: a caregiver's upgrade with the card on file). */
public final class SuccessCallback implements ResponseCallback {
    public final ResponseCallback callback;
    public final int kind;

    public SuccessCallback(ResponseCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onResponse(JSONObject response, ServerStatus status, String field, String message) {
        callback.onResponse(response, status, field, message);
    }
}
