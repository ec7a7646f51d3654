package callbacks;

import org.json.JSONObject;

import api.ApiCall;
import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;

/** Hands a request's answer to its ApiCall: the answer's data when the server took it, else null. */
public class ResponseCallbackAdapter implements ResponseCallback {
    private final ApiCall call;
    private final int kind;

    public ResponseCallbackAdapter(ApiCall call, int kind) {
        this.call = call;
        this.kind = kind;
    }

    @Override
    public void onResponse(JSONObject response, ServerStatus status, String field, String message) {
        call.onResult(status == ServerStatus.OK && response != null ? response.optJSONObject("data") : null);
    }
}
