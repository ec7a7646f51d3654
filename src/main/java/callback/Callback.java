package callback;

import org.json.JSONObject;

import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;
import app.member.SessionUpdateHandler;
import app.member.StatusCallback;
import app.resources.CareBaseApplication;

/**
 * Response callbacks chosen by kind. Kind 18 takes the seeker/provider account answer of
 * ApiResponseHandler.requestAccountSync: an OK answer's data goes through the account handler
 * (which stores the profile in the session), then the status goes on to the caller.
 */
public final class Callback implements ResponseCallback {
    public final Object target;
    public final int kind;

    public Callback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onResponse(JSONObject response, ServerStatus serverStatus, String errorMessage, String errorDescription) {
        if (serverStatus == ServerStatus.OK && response != null) {
            JSONObject data = response.optJSONObject("data");
            if (data != null) {
                new SessionUpdateHandler(0, 0).process(data, CareBaseApplication.application);
            }
        }
        if (this.target != null) {
            ((StatusCallback) this.target).onStatus(serverStatus, errorDescription);
        }
    }
}
