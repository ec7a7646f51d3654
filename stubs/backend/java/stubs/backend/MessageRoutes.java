// Stand-in for the app's backend, which cannot be had here: the inbox's new messages.
package stubs.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/** The message threads members start: each new message opens a thread between its sender and a member on file. */
public final class MessageRoutes {
    private static final Map<BackendState, MessageRoutes> BY_SERVER = new java.util.WeakHashMap<>();

    /** The routes' data of one server (its state), made on first use. */
    public static synchronized MessageRoutes of(BackendState state) {
        return BY_SERVER.computeIfAbsent(state, MessageRoutes::new);
    }

    private final BackendState state;
    /** The threads in the order they were started, each with its first message as sent. */
    public final List<JsonObject> threads = new ArrayList<>();
    /** Who typed last in each thread, by thread id: the typing member, the member written to, and when (ms). */
    public final Map<String, JsonObject> typing = new java.util.HashMap<>();

    private MessageRoutes(BackendState state) {
        this.state = state;
    }

    void register(Map<String, Function<ApiHandlers.Call, JsonObject>> routes) {
        routes.put("message/create", this::create);
        routes.put("job/list/", this::jobs);
        routes.put("message/compose/", this::composeScreen);
        routes.put("message/typing", this::typing);
        routes.put("message/thread", this::thread);
        routes.put("message/inbox/bucket", this::bucket);
        routes.put("member/block", call -> block(call, true));
        routes.put("member/unblock", call -> block(call, false));
        routes.put("videoCall/initiate", this::initiateCall);
        routes.put("videoCall/end", this::endCall);
    }

    /**
     * MessageComposeActivity, GET job/list/{memberId}/{recipientId} with the page asked: the jobs the calling member
     * posted, which a message to the recipient can carry.
     */
    private JsonObject jobs(ApiHandlers.Call call) {
        BackendState.Session session = state.session(call.authToken());
        String[] ids = call.str("path").split("/");
        if (session == null || ids.length != 4 || !ids[2].equals(String.valueOf(session.member.id))) {
            return ApiHandlers.error(ApiHandlers.INVALID_AUTH_TOKEN, "authToken", "Please log in again.");
        }
        int size = Integer.parseInt(call.params.getOrDefault("pageSize", "10"));
        int page = Integer.parseInt(call.params.getOrDefault("pageNumber", "0"));
        List<JsonObject> posted = JobRoutes.of(state).postedBy(session.member.id);
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        posted.stream().skip((long) page * size).limit(size).forEach(list::add);
        JsonObject data = new JsonObject();
        data.add("jobs", list);
        return ApiHandlers.ok(data);
    }

    /**
     * The new-message screen (lib.core's MessageComposeViewModel.loadMessageScreen), GET message/compose/{serviceProfileId}
     * (the Hoopla one's JobsRepository: message/compose/{seekerId} with the care type's serviceType): the jobs the calling
     * member posted, of that care type when one is asked, the first of which goes with the message when there are any, and the draft
     * kept for the screen, none here (no route keeps drafts).
     */
    private JsonObject composeScreen(ApiHandlers.Call call) {
        BackendState.Session session = state.session(call.authToken());
        if (session == null) {
            return ApiHandlers.error(ApiHandlers.INVALID_AUTH_TOKEN, "authToken", "Please log in again.");
        }
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        String type = call.str("serviceType");
        JobRoutes.of(state).postedBy(session.member.id).stream().filter(job -> type == null || type.isEmpty()
                || job.has("serviceType") && type.equals(job.get("serviceType").getAsString())).forEach(list::add);
        JsonObject data = new JsonObject();
        data.addProperty("draft", "");
        data.add("jobs", list);
        data.addProperty("jobAttached", list.size() > 0);
        return ApiHandlers.ok(data);
    }

    /** TypingSender.sendTyping, POST threadId and toMemberId: keeps that the calling member is typing in the thread. */
    private synchronized JsonObject typing(ApiHandlers.Call call) {
        BackendState.Session session = state.session(call.authToken());
        if (session == null) {
            return ApiHandlers.error(ApiHandlers.INVALID_AUTH_TOKEN, "authToken", "Please log in again.");
        }
        String threadId = call.str("threadId");
        if (threadId == null || threads.stream().noneMatch(t -> threadId.equals(t.get("threadId").getAsString()))) {
            return ApiHandlers.error(ApiHandlers.NOT_FOUND, "threadId", "This conversation can't be found.");
        }
        JsonObject typist = new JsonObject();
        typist.addProperty("memberId", session.member.id);
        typist.addProperty("toMemberId", call.str("toMemberId"));
        typist.addProperty("at", System.currentTimeMillis());
        if ("false".equals(call.str("typing"))) {
            typing.remove(threadId);
        } else {
            typing.put(threadId, typist);
        }
        return ApiHandlers.ok(new JsonObject());
    }

    /**
     * MessageComposeViewModel.sendMessage, JSON POST: recipientId, subject, body, job and context; answers data.threadId.
     * The message keeps the job it carries (a jobId above 0).
     */
    private synchronized JsonObject create(ApiHandlers.Call call) {
        BackendState.Session session = state.session(call.authToken());
        if (session == null) {
            return ApiHandlers.error(ApiHandlers.INVALID_AUTH_TOKEN, "authToken", "Please log in again.");
        }
        String recipient = call.str("recipientId");
        if (recipient == null || state.member(Integer.parseInt(recipient)) == null) {
            return ApiHandlers.error(ApiHandlers.NOT_FOUND, "recipientId", "This member can't be reached.");
        }
        JsonObject thread = find(call.str("threadId"), session.member.id);
        if (thread == null) {
            thread = call.json.deepCopy();
            thread.addProperty("threadId", "t" + (threads.size() + 1));
            thread.addProperty("senderId", session.member.id);
            thread.add("messages", new com.google.gson.JsonArray());
            threads.add(thread);
        }
        if (blocked.contains(blockKey(thread, session.member.id))) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "recipientId", "You can't message this member.");
        }
        JsonObject message = new JsonObject();
        message.addProperty("messageId", thread.get("threadId").getAsString() + "-"
                + (thread.getAsJsonArray("messages").size() + 1));
        message.addProperty("senderId", session.member.id);
        message.addProperty("body", call.str("body"));
        if (call.str("mediaUrl") != null) {
            message.addProperty("mediaUrl", call.str("mediaUrl"));
        }
        if (call.str("jobId") != null && Long.parseLong(call.str("jobId")) > 0) {
            message.addProperty("jobId", Long.parseLong(call.str("jobId")));
        }
        thread.getAsJsonArray("messages").add(message);
        typing.remove(thread.get("threadId").getAsString());
        JsonObject data = new JsonObject();
        data.addProperty("messageId", message.get("messageId").getAsString());
        data.addProperty("threadId", thread.get("threadId").getAsString());
        return ApiHandlers.ok(data);
    }

    /** Each "blocker:blocked" pair of members, as member/block keeps it. */
    public final java.util.Set<String> blocked = new java.util.HashSet<>();

    /** The thread with this id that the member sent or was sent, or null. */
    private JsonObject find(String threadId, int memberId) {
        return threads.stream().filter(t -> t.get("threadId").getAsString().equals(threadId)
                && (t.get("senderId").getAsInt() == memberId || t.get("recipientId").getAsInt() == memberId))
                .findFirst().orElse(null);
    }

    /** The other member of a thread, seen from this one. */
    private static int other(JsonObject thread, int memberId) {
        int sender = thread.get("senderId").getAsInt();
        return sender == memberId ? thread.get("recipientId").getAsInt() : sender;
    }

    private static String blockKey(JsonObject thread, int memberId) {
        return other(thread, memberId) + ":" + memberId;
    }

    /**
     * MessageThread.reload and loadMore, GET message/thread with threadId, or toMemberId for the thread with a member
     * (none yet: no messages), and offset/pageSize counted from the newest: the other member, whether either blocked
     * the other, and the page of messages oldest first, each outgoing or incoming for the caller, with the job it carries
     * as its sender posted it.
     */
    private synchronized JsonObject thread(ApiHandlers.Call call) {
        BackendState.Session session = state.session(call.authToken());
        if (session == null) {
            return ApiHandlers.error(ApiHandlers.INVALID_AUTH_TOKEN, "authToken", "Please log in again.");
        }
        int me = session.member.id;
        JsonObject thread = find(call.str("threadId"), me);
        String to = call.str("toMemberId");
        if (thread == null && to != null) {
            thread = threads.stream().filter(t -> t.get("recipientId").getAsString().equals(to)
                    && t.get("senderId").getAsInt() == me || t.get("senderId").getAsString().equals(to)
                    && t.get("recipientId").getAsInt() == me).findFirst().orElse(null);
        }
        int otherId = thread != null ? other(thread, me) : to == null ? -1 : Integer.parseInt(to);
        BackendState.Member other = state.member(otherId);
        if (other == null) {
            return ApiHandlers.error(ApiHandlers.NOT_FOUND, "threadId", "This conversation can't be found.");
        }
        com.google.gson.JsonArray all = thread == null ? new com.google.gson.JsonArray() : thread.getAsJsonArray("messages");
        int size = Integer.parseInt(call.params.getOrDefault("pageSize", "20"));
        int offset = Integer.parseInt(call.params.getOrDefault("offset", "0"));
        int end = Math.max(0, all.size() - offset);
        if (thread != null && offset == 0) {
            read.put(thread.get("threadId").getAsString() + ":" + me, all.size());
        }
        com.google.gson.JsonArray page = new com.google.gson.JsonArray();
        for (int i = Math.max(0, end - size); i < end; i++) {
            JsonObject message = all.get(i).getAsJsonObject().deepCopy();
            message.addProperty("kind", message.get("senderId").getAsInt() == me ? "outgoing" : "incoming");
            if (message.has("jobId")) {
                JobRoutes.of(state).postedBy(message.get("senderId").getAsInt()).stream()
                        .filter(job -> job.get("jobId").getAsLong() == message.get("jobId").getAsLong())
                        .forEach(job -> message.add("job", job));
            }
            page.add(message);
        }
        JsonObject profile = new JsonObject();
        profile.addProperty("memberId", other.id);
        profile.addProperty("displayName", ReviewRoutes.shortName(other));
        profile.addProperty("memberType", other.memberType);
        profile.addProperty("imageURL", "");
        profile.addProperty("city", "");
        profile.addProperty("state", "");
        profile.addProperty("distance", 0);
        JsonObject data = new JsonObject();
        data.addProperty("threadId", thread == null ? null : thread.get("threadId").getAsString());
        data.add("profile", profile);
        boolean blockedEither = blocked.contains(other.id + ":" + me) || blocked.contains(me + ":" + other.id);
        data.addProperty("blocked", blockedEither);
        // What the caller may do in the thread: write, and, unless either blocked the other, send media and call.
        JsonObject access = new JsonObject();
        access.addProperty("primary", "ALLOW");
        access.addProperty("secondary", "ALLOW");
        access.addProperty("uploadAccess", blockedEither ? "NOT_ALLOWED" : "ALLOW");
        access.addProperty("videoCallAccess", blockedEither ? "NOT_ALLOWED" : "ALLOW");
        data.add("access", access);
        data.addProperty("total", all.size());
        data.add("messages", page);
        JsonObject typist = thread == null ? null : typing.get(thread.get("threadId").getAsString());
        data.addProperty("typing", typist != null && typist.get("memberId").getAsInt() == other.id);
        return ApiHandlers.ok(data);
    }

    /** How many messages of each thread a member has seen, by "threadId:memberId": those of the last load. */
    public final Map<String, Integer> read = new java.util.HashMap<>();

    /**
     * MessageManager.fetchInbox, GET message/inbox/bucket: the caller's inbox, with how many messages sent to them in
     * their threads came after they last loaded each thread.
     */
    private synchronized JsonObject bucket(ApiHandlers.Call call) {
        BackendState.Session session = state.session(call.authToken());
        if (session == null) {
            return ApiHandlers.error(ApiHandlers.INVALID_AUTH_TOKEN, "authToken", "Please log in again.");
        }
        int me = session.member.id;
        int unread = 0;
        for (JsonObject thread : threads) {
            if (thread.get("senderId").getAsInt() != me && thread.get("recipientId").getAsInt() != me) {
                continue;
            }
            com.google.gson.JsonArray messages = thread.getAsJsonArray("messages");
            for (int i = read.getOrDefault(thread.get("threadId").getAsString() + ":" + me, 0); i < messages.size(); i++) {
                if (messages.get(i).getAsJsonObject().get("senderId").getAsInt() != me) {
                    unread++;
                }
            }
        }
        JsonObject all = new JsonObject();
        all.addProperty("label", "All messages");
        all.addProperty("unread", unread);
        JsonObject data = new JsonObject();
        data.add("allMessages", all);
        return ApiHandlers.ok(data);
    }

    /** MemberBlockService.block and MessageThread.unblock, POST memberId: keeps or drops that the caller blocks that member. */
    private synchronized JsonObject block(ApiHandlers.Call call, boolean block) {
        BackendState.Session session = state.session(call.authToken());
        if (session == null) {
            return ApiHandlers.error(ApiHandlers.INVALID_AUTH_TOKEN, "authToken", "Please log in again.");
        }
        String memberId = call.str("memberId");
        if (memberId == null || state.member(Integer.parseInt(memberId)) == null) {
            return ApiHandlers.error(ApiHandlers.NOT_FOUND, "memberId", "This member can't be found.");
        }
        if (block) {
            blocked.add(session.member.id + ":" + memberId);
        } else {
            blocked.remove(session.member.id + ":" + memberId);
        }
        JsonObject data = new JsonObject();
        data.addProperty("blocked", block);
        return ApiHandlers.ok(data);
    }

    /** The video calls set up, by the thread (or booking) they are about: caller, callee, session and state. */
    public final Map<String, JsonObject> calls = new java.util.LinkedHashMap<>();

    /**
     * CallManager.callOtherPerson, POST calleeId, contextId and contextType: a call about that context is kept as
     * ringing (or, when the callee of a ringing call answers it, as joined), and the caller gets the video service's
     * session of the context and a token of their own; a member who blocked the caller can't be called.
     */
    private synchronized JsonObject initiateCall(ApiHandlers.Call call) {
        BackendState.Session session = state.session(call.authToken());
        if (session == null) {
            return ApiHandlers.error(ApiHandlers.INVALID_AUTH_TOKEN, "authToken", "Please log in again.");
        }
        String callee = call.str("calleeId");
        String context = call.str("contextId");
        if (callee == null || state.member(Integer.parseInt(callee)) == null || context == null) {
            return ApiHandlers.error(ApiHandlers.NOT_FOUND, "calleeId", "This member can't be found.");
        }
        int me = session.member.id;
        if (blocked.contains(callee + ":" + me)) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "calleeId", "This member can't be reached.");
        }
        JsonObject kept = calls.get(context);
        if (kept != null && "RINGING".equals(kept.get("state").getAsString()) && kept.get("calleeId").getAsInt() == me) {
            kept.addProperty("state", "JOINED");
        } else {
            kept = new JsonObject();
            kept.addProperty("callerId", me);
            kept.addProperty("calleeId", Integer.parseInt(callee));
            kept.addProperty("contextType", call.str("contextType"));
            kept.addProperty("sessionId", "call-" + context);
            kept.addProperty("state", "RINGING");
            calls.put(context, kept);
        }
        JsonObject data = new JsonObject();
        data.addProperty("apiKey", "stand-in");
        data.addProperty("sessionId", kept.get("sessionId").getAsString());
        data.addProperty("token", "token-" + me + "-" + kept.get("sessionId").getAsString());
        return ApiHandlers.ok(data);
    }

    /** CallManager.endCall, POST threadId: the call about that thread is kept as ended. */
    private synchronized JsonObject endCall(ApiHandlers.Call call) {
        BackendState.Session session = state.session(call.authToken());
        if (session == null) {
            return ApiHandlers.error(ApiHandlers.INVALID_AUTH_TOKEN, "authToken", "Please log in again.");
        }
        JsonObject kept = calls.get(call.str("threadId"));
        if (kept == null) {
            return ApiHandlers.error(ApiHandlers.NOT_FOUND, "threadId", "This call can't be found.");
        }
        kept.addProperty("state", "ENDED");
        JsonObject data = new JsonObject();
        data.addProperty("state", "ENDED");
        return ApiHandlers.ok(data);
    }
}
