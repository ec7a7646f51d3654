/*
 * Builds the create-message request as a JSON body and sends it. Its outcome is posted to
 * sendState as a RequestState carrying the status, the server's message, and the new thread's id
 * only when the send succeeded.
 */
package app.core.messages.compose;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import org.json.JSONException;
import org.json.JSONObject;

import app.attribute.result.RequestQueue;
import app.attribute.result.ServerRequest;
import app.attribute.result.ServerStatus;
import app.core.sdk.model.inbox.ThreadContext;
import network.CareRequestGroup;

/** Sends a new message; how it went comes to sendState, with the new thread's id when it was sent. */
public final class MessageComposeViewModel extends ViewModel {
    public final MutableLiveData<RequestState> sendState = new MutableLiveData<>();

    public void sendMessage(Activity activity, long recipientId, String text, String subject, ThreadContext threadContext,
                            long inquiryParam, long jobId, long serviceProfileId, CareRequestGroup group) {
        ServerRequest request = new ServerRequest("message/create", 0);
        // With org.json, putting a null subject or body drops that key from the JSON instead of
        // sending null.
        try {
            // A null threadContext throws a NullPointerException here, before any request is sent.
            request.requestBody = new JSONObject().put("recipientId", recipientId).put("subject", subject).put("body", text)
                    .put("threadContext", threadContext.value).put("inquiryMemberId", inquiryParam).put("jobId", jobId)
                    .put("serviceProfileId", serviceProfileId).toString();
        } catch (JSONException e) {
            // A JSONException is rethrown unchecked, so callers do not have to catch it.
            throw new IllegalStateException(e);
        }
        request.send(new RequestQueue(), (json, status, code, message) -> {
            JSONObject data = json == null ? null : json.optJSONObject("data");
            // A send counts only when the status is OK and a data object came back. For example,
            // OK with {"data":{"threadId":"t1"}} gives "t1", while any failure leaves the data
            // null.
            boolean sent = status == ServerStatus.OK && data != null;
            // optString gives an empty string when data has no threadId.
            sendState.setValue(new RequestState(status, message, sent ? data.optString("threadId") : null));
        });
    }
}
