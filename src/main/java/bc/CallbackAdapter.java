package bc;

import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;

import org.json.JSONObject;

/**
 * Hands a REST answer on to a screen's callback. Kind 26 answers provider/showStateBGCDisclosure: whether the
 * caregiver's state asks for its own background check disclosure (the answer's data.showStateBGCDisclosure).
 */
public final class CallbackAdapter implements ResponseCallback {

    /** What the disclosure screens hear: whether the state disclosure applies, the status and the server's message. */
    public interface StateDisclosureCallback {
        void onResult(boolean showStateDisclosure, ServerStatus status, String message);
    }

    public final StateDisclosureCallback callback;
    public final int kind;

    public CallbackAdapter(StateDisclosureCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void onResponse(JSONObject response, ServerStatus status, String message, String description) {
        JSONObject data = response != null ? response.optJSONObject("data") : null;
        boolean show = status == ServerStatus.OK && data != null && data.optBoolean("showStateBGCDisclosure");
        callback.onResult(show, status, message);
    }
}
