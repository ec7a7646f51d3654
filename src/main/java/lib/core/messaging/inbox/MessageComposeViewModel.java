/*
 * Makes two server calls for the new-message screen. loadMessageScreen reads message/compose for a
 * service profile and sendMessage posts message/create. Each posts a Resource holding the status,
 * the server's message and its result (or null) to its own LiveData.
 */
package lib.core.messaging.inbox;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.attribute.result.RequestQueue;
import app.attribute.result.ServerRequest;
import app.attribute.result.ServerStatus;
import lib.core.sdk.model.JobItem;
import lib.core.sdk.model.MessageScreenData;
import lib.core.sdk.util.attachment.AttachmentType;
import network.ApiRequest;
import network.CareRequestGroup;

/**
 * The new-message screen's data: what it opens with (messageResult, a MessageScreenData) and how a send
 * went (sendResult, with the new thread's id).
 */
public final class MessageComposeViewModel extends ViewModel {
    /**
     * Each holds only the latest result: a new call replaces it, and an observer that attaches
     * later still receives it.
     */
    public final MutableLiveData<Resource> messageResult = new MutableLiveData<>();
    public final MutableLiveData<Resource> sendResult = new MutableLiveData<>();

    public void loadMessageScreen(long serviceProfileId, CareRequestGroup group) {
        new ApiRequest("message/compose/" + serviceProfileId, 1).send(group, (json, status, title, message) -> {
            JSONObject data = json == null ? null : json.optJSONObject("data");
            // A non-OK status or a reply with no data object gives a Resource without data, so
            // observers still get the status and the message.
            if (status != ServerStatus.OK || data == null) {
                messageResult.setValue(new Resource(status, message, null));
                return;
            }
            ArrayList<JobItem> jobs = new ArrayList<>();
            JSONArray list = data.optJSONArray("jobs");
            // A missing jobs array leaves the list empty. Otherwise entries keep the server's
            // order, with jobId 0 and jobTitle empty where a field is absent.
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject job = list.optJSONObject(i);
                jobs.add(new JobItem(job.optLong("jobId"), job.optString("jobTitle")));
            }
            // optString and optBoolean give an empty draft and false for jobAttached when the
            // reply leaves them out.
            messageResult.setValue(new Resource(status, message,
                    new MessageScreenData(data.optString("draft"), jobs, data.optBoolean("jobAttached"))));
        });
    }

    public void sendMessage(Activity activity, long recipientId, String text, String subject, AttachmentType attachmentType,
                            long attachmentId, long jobId, long serviceProfileId, CareRequestGroup group) {
        ServerRequest request = new ServerRequest("message/create", 0);
        try {
            // Every key is a fixed literal and every number is a long, so put has nothing here to
            // reject. attachmentType must not be null, because name() is called on it.
            request.requestBody = new JSONObject().put("recipientId", recipientId).put("subject", subject).put("body", text)
                    .put("attachmentType", attachmentType.name()).put("attachmentId", attachmentId).put("jobId", jobId)
                    .put("serviceProfileId", serviceProfileId).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // Sent on a new RequestQueue rather than a caller's group. sendResult carries threadId
        // only for an OK reply with a data object, and null otherwise.
        request.send(new RequestQueue(), (json, status, title, message) -> {
            JSONObject data = json == null ? null : json.optJSONObject("data");
            sendResult.setValue(new Resource(status, message, status == ServerStatus.OK && data != null ? data.optString("threadId") : null));
        });
    }
}
