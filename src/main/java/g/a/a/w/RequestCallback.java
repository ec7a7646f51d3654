package g.a.a.w;

import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;
import app.care.core.data.network.Severity;
import g.a.a.w.c.SessionCallback;

import org.json.JSONObject;

/**
 * Hands a session call's answer to its SessionCallback: OK when the server answered OK, else ERROR, with the answer's
 * data.careAndroidId and data.token (null where the answer has none).
 */
public final class RequestCallback implements ResponseCallback {
    private final SessionCallback callback;

    public RequestCallback(SessionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response, ServerStatus serverStatus, String errorMessage, String errorDescription) {
        JSONObject data = response == null ? null : response.optJSONObject("data");
        String careAndroidId = data == null || data.isNull("careAndroidId") ? null : data.optString("careAndroidId");
        String token = data == null || data.isNull("token") ? null : data.optString("token");
        callback.onResult(serverStatus == ServerStatus.OK ? Severity.OK : Severity.ERROR, careAndroidId, token);
    }
}
