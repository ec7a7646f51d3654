package network;

import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;

import care.model.ProviderProfile;
import care.model.ResultCallback;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers a provider-profile request (ComposeUtils.createProfileRequest, kind 5): the answer's
 * "data" object is read into a ProviderProfile and handed to the callback with the status and the
 * server's message. A "data" that does not parse gives INVALID_SERVER_RESPONSE and no profile.
 */
public final class ResponseCallbackAdapter implements ResponseCallback {
    /** Passed to ProviderProfile: true leaves the shared calendar state untouched. */
    public final boolean porko;
    public final ResultCallback callback;
    public final int kind;

    public ResponseCallbackAdapter(boolean porko, ResultCallback callback, int kind) {
        this.porko = porko;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void onResponse(JSONObject response, ServerStatus serverStatus, String errorMessage, String errorDescription) {
        ProviderProfile profile = null;
        if (serverStatus == ServerStatus.OK) {
            try {
                profile = new ProviderProfile(response.getJSONObject("data"), this.porko);
            } catch (JSONException | ParseException e) {
                serverStatus = ServerStatus.INVALID_SERVER_RESPONSE;
            }
        }
        this.callback.onResult(profile, serverStatus, errorDescription);
    }
}
