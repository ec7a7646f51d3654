/*
 * Adapts the request layer's four-argument response to a two-argument status callback: only the
 * status and the last message argument reach the caller, and the response body and responseMessage
 * are dropped.
 */
package app.main.core.session;

import org.json.JSONObject;

import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;
import app.member.MemberSessionHandler;
import app.member.StatusCallback;

/** Hands a request's status and message on to the caller's callback. */
public final class RequestCallbackAdapter implements ResponseCallback {
    public final MemberSessionHandler handler;
    public final StatusCallback callback;

    public RequestCallbackAdapter(MemberSessionHandler handler, StatusCallback callback) {
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response, ServerStatus status, String responseMessage, String message) {
        // The fourth parameter is the one forwarded, not responseMessage.
        callback.onStatus(status, message);
    }
}
