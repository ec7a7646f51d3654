package app.member;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unread count for one message category or job; jobId is 0 for the non-job categories.
 */
public final class MessageSummary implements Serializable {
    public final long jobId;
    public final int unreadCount;
    public final MessageFilter category;

    public MessageSummary(long jobId,int unreadCount, MessageFilter category) {
        this.jobId = jobId;
        this.unreadCount = unreadCount;
        this.category = category;
    }

    /**
     * Missing allMessages or alerts objects are skipped, and a missing unread count reads as 0.
     */
    public static  ArrayList parseSummaries(JSONObject json) throws JSONException {
        ArrayList result = new ArrayList();


            JSONObject member = json.optJSONObject("allMessages");
            if (member != null) {
                member.optString("label");
                int unreadMessages = member.optInt("unread");
                MessageSummary allMessages = new MessageSummary(0, unreadMessages, MessageFilter.ALL_MESSAGES);
                result.add(allMessages);
            }

            JSONObject provider = json.optJSONObject("alerts");
            if (provider != null) {
                provider.optString("label");
                int unreadAlerts = provider.optInt("unread");

                MessageSummary alerts = new MessageSummary(0, unreadAlerts, MessageFilter.ALERTS);
                result.add(alerts);
            }

            JSONArray globals = json.optJSONArray("jobMessages");
            if (globals != null) {
                // Inside jobMessages every field is required; a missing jobId, label, unread or
                // jobStatus throws JSONException and discards the whole result.
                for (int i = 0; i < globals.length(); ++i) {
                    JSONObject item = (JSONObject) globals.get(i);
                    long jobId = (long) item.getInt("jobId");
                    item.getString("label");
                    int unread = item.getInt("unread");
                    // Parsed only for validation; the status is not stored.
                    JobStatus.fromValue(item.getString("jobStatus"));
                    MessageSummary ms = new MessageSummary(jobId, unread, MessageFilter.JOB);
                    result.add(ms);
                }
            }


        return result;
    }
}
