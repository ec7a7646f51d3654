package callbacks;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;
import care.model.ProviderProfile;
import care.model.ResultCallback;

/**
 * Response callbacks chosen by kind. Kind 5 takes the provider profile answer of
 * ComposeUtils.createProfileRequest: an OK answer's data is parsed into a ProviderProfile (the flag
 * is the profile's second argument: false refills the shared calendar from its availability),
 * a parse failure turns the status into INVALID_SERVER_RESPONSE, and the target ResultCallback is
 * always told the outcome with the server message.
 */
public final class ResponseCallbackAdapter implements ResponseCallback {
    public final boolean flag;
    public final Object target;
    public final int kind;

    public ResponseCallbackAdapter(boolean flag, Object target, int kind) {
        this.flag = flag;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onResponse(JSONObject jSONObject, ServerStatus serverStatus, String str, String str2) {
        ProviderProfile profile = null;
        if (serverStatus == ServerStatus.OK) {
            try {
                profile = new ProviderProfile(jSONObject.getJSONObject("data"), this.flag);
            } catch (JSONException | ParseException e) {
                serverStatus = ServerStatus.INVALID_SERVER_RESPONSE;
            }
        }
        ((ResultCallback) this.target).onResult(profile, serverStatus, str2);
    }
}
