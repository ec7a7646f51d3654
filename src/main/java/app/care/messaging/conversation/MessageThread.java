package app.care.messaging.conversation;

import com.drarivia.sdk.caremodules.Member;
import com.drarivia.sdk.models.BookingConfirmation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.attribute.result.RequestQueue;
import app.attribute.result.ServerRequest;
import app.attribute.result.ServerStatus;
import app.care.core.access.AccessStatus;
import app.care.core.data.network.Severity;
import app.care.core.model.ConversationItem;
import app.care.core.model.ConversationState;
import app.care.core.model.JobCardMessage;

/**
 * One message thread as the conversation shows it: known by its id, or by the member written to until the first
 * message starts it. It loads the thread (message/thread), pages older messages in, sends text and media
 * (message/create), ends the member's typing (message/typing) and lifts a block (member/unblock), and tells its
 * listener, the conversation's list, each change by the rows it touched.
 */
public class MessageThread {
    /** How many messages one load asks for, newest first. */
    private static final int PAGE_SIZE = 20;

    /** The conversation's list, told each load and each change of its rows. */
    public interface Listener {
        void onConversationLoaded(ConversationState state);

        void onLoadFailed(Severity severity, String errorMessage);

        void onItemRangeInserted(int start, int count);

        void onItemRangeChanged(int start, int count);

        void onItemRangeRemoved(int start, int count);

        void onSendFailed(String message, String error);

        void onBlockedChanged(boolean blocked);

        void updateVideoCallButton();

        void sendText(String message);

        void onSendRequested();
    }

    private final RequestQueue queue = new RequestQueue();
    public String threadId;
    public final long toMemberId;
    public BookingConfirmation bookingConfirmation;
    /** Set when new rows arrive while the assistant's card is shown; the list takes the card out and clears it. */
    public boolean removeAydaCard;
    public ConversationState state;
    private Listener listener;
    private boolean loading;

    MessageThread(String threadId, long toMemberId) {
        this.threadId = threadId;
        this.toMemberId = toMemberId;
    }

    /** A thread known only by the member written to loads that member (and any thread with them) when first heard. */
    public void setListener(Listener listener) {
        this.listener = listener;
        if (listener != null && state == null && threadId == null) {
            reload();
        }
    }

    public void reload() {
        load(0);
    }

    public void refresh() {
        load(0);
    }

    /** The page of messages older than those shown, put in at the top. */
    public void loadMore() {
        if (state != null && !loading) {
            int offset = serverRows();
            if (offset > 0) {
                load(offset);
            }
        }
    }

    /** How many rows came from or were confirmed by the server, leaving out the typing row and pending sends. */
    private int serverRows() {
        int count = 0;
        for (ConversationItem item : state.messages) {
            if (item.status == ConversationItem.Status.SENT) {
                count++;
            }
        }
        return count;
    }

    /** Where row now is in rows, by identity, or -1. */
    private static int indexOf(List<ConversationItem> rows, ConversationItem row) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) == row) {
                return i;
            }
        }
        return -1;
    }

    private void load(final int offset) {
        loading = true;
        ServerRequest request = new ServerRequest("message/thread", 1);
        request.addStringParam("threadId", threadId);
        if (threadId == null) {
            request.addLongParam(toMemberId, "toMemberId");
        }
        request.addStringParam("offset", String.valueOf(offset));
        request.addStringParam("pageSize", String.valueOf(PAGE_SIZE));
        request.send(queue, (json, status, title, message) -> {
            loading = false;
            JSONObject data = json == null ? null : json.optJSONObject("data");
            if (status != ServerStatus.OK || data == null) {
                if (listener != null) {
                    listener.onLoadFailed(Severity.ERROR, message);
                }
                return;
            }
            if (!data.isNull("threadId")) {
                threadId = data.optString("threadId");
            }
            List<ConversationItem> page = items(data.optJSONArray("messages"));
            if (offset > 0) {
                state.messages.addAll(0, page);
                if (listener != null && !page.isEmpty()) {
                    listener.onItemRangeInserted(0, page.size());
                }
                return;
            }
            ConversationState loaded = new ConversationState();
            try {
                loaded.profile = new Member.Profile(data.getJSONObject("profile"));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            loaded.blocked = data.optBoolean("blocked");
            JSONObject access = data.optJSONObject("access");
            if (access != null) {
                loaded.status.primary = level(access, "primary", loaded.status.primary);
                loaded.status.secondary = level(access, "secondary", loaded.status.secondary);
                loaded.status.videoCallAccess = level(access, "videoCallAccess", loaded.status.videoCallAccess);
                loaded.status.uploadAccess = level(access, "uploadAccess", loaded.status.uploadAccess);
            }
            loaded.messages.addAll(page);
            if (data.optBoolean("typing")) {
                loaded.messages.add(new ConversationItem("", null, "typing", "", threadId, null, null));
            }
            state = loaded;
            if (listener != null) {
                listener.onConversationLoaded(loaded);
            }
        });
    }

    /** The access level the server gives under name, or the one the thread had. */
    private static AccessStatus.AccessLevel level(JSONObject access, String name, AccessStatus.AccessLevel fallback) {
        String value = access.optString(name, "");
        return value.isEmpty() ? fallback : AccessStatus.AccessLevel.valueOf(value);
    }

    private List<ConversationItem> items(JSONArray messages) {
        List<ConversationItem> items = new ArrayList<>();
        for (int i = 0; messages != null && i < messages.length(); i++) {
            JSONObject message = messages.optJSONObject(i);
            JSONObject job = message.optJSONObject("job");
            ConversationItem item = new ConversationItem(message.optString("body"), message.optString("messageId"),
                    message.optString("kind"), "", threadId, ConversationItem.Status.SENT, job == null ? null : jobCard(job));
            if (!message.optString("mediaUrl").isEmpty()) {
                item.mediaId = message.optString("mediaUrl");
                item.mediaType = 1;
                item.isReceivedMedia = "incoming".equals(item.kind);
            }
            items.add(item);
        }
        return items;
    }

    /** The card of the job a message carries: its id, title, whether it is open, and its kind of care. */
    private static JobCardMessage jobCard(JSONObject job) {
        JobCardMessage card = new JobCardMessage();
        card.jobId = job.optLong("jobId");
        card.title = job.optString("jobTitle");
        card.open = "OPEN".equals(job.optString("status"));
        card.serviceCode = job.optString("serviceType");
        return card;
    }

    /** Sends the text of the row the conversation put in at position; the row is marked sent, or taken out on failure. */
    public void send(String message, int position, boolean provider) {
        post(message, null, position);
    }

    /** Sends an uploaded photo or video by its address, for the row at position. */
    public void sendMedia(String message, String mediaUrl, int position) {
        post(message, mediaUrl, position);
    }

    private void post(final String body, String mediaUrl, final int position) {
        ServerRequest request = new ServerRequest("message/create", 0);
        final ConversationItem row = state != null && position >= 0 && position < state.messages.size()
                ? state.messages.get(position) : null;
        try {
            JSONObject json = new JSONObject().put("recipientId", recipientId()).put("body", body);
            request.requestBody = json.put("threadId", threadId).put("mediaUrl", mediaUrl).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        request.send(queue, (json, status, title, message) -> {
            JSONObject data = json == null ? null : json.optJSONObject("data");
            List<ConversationItem> rows = state == null ? null : state.messages;
            int at = rows == null || row == null ? -1 : indexOf(rows, row);
            boolean known = at >= 0;
            if (status == ServerStatus.OK && data != null) {
                threadId = data.optString("threadId");
                if (known) {
                    rows.get(at).status = ConversationItem.Status.SENT;
                    rows.get(at).messageId = data.optString("messageId");
                    rows.get(at).threadId = threadId;
                    if (listener != null) {
                        listener.onItemRangeChanged(at, 1);
                    }
                }
                return;
            }
            if (known) {
                rows.remove(at);
                if (listener != null) {
                    listener.onItemRangeRemoved(at, 1);
                }
            }
            if (listener != null) {
                listener.onSendFailed(body, message);
            }
        });
    }

    private long recipientId() {
        return state != null && state.profile != null ? state.profile.memberId : toMemberId;
    }

    /** Tells the server that the member stopped typing in this thread (the other member's indicator goes). */
    public void stopTyping() {
        if (threadId == null) {
            return;
        }
        ServerRequest request = new ServerRequest("message/typing", 0);
        request.addStringParam("threadId", threadId);
        request.addLongParam(recipientId(), "toMemberId");
        request.addBooleanParam("typing", false);
        request.send(queue, (json, status, title, message) -> {
        });
    }

    /** Lifts the member's block of memberId; with resend, the message waiting in the box is then sent. */
    public void unblock(long memberId, final boolean resend) {
        ServerRequest request = new ServerRequest("member/unblock", 0);
        request.addLongParam(memberId, "memberId");
        request.send(queue, (json, status, title, message) -> {
            if (status == ServerStatus.OK) {
                setBlocked(false);
                if (resend && listener != null) {
                    listener.onSendRequested();
                }
            }
        });
    }

    /** The block as the server now keeps it, told to the list. */
    public void setBlocked(boolean blocked) {
        if (state != null) {
            state.blocked = blocked;
        }
        if (listener != null) {
            listener.onBlockedChanged(blocked);
        }
    }
}
