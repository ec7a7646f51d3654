// Stand-in for the app's backend, which cannot be had here: the inbox's new messages (part P06).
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
     * The new-message screen (lib.core's MessageComposeViewModel.loadMessageScreen), GET message/compose/{serviceProfileId}:
     * the jobs the calling member posted, the first of which goes with the message when there are any, and the draft
     * kept for the screen, none here (no route keeps drafts).
     */
    private JsonObject composeScreen(ApiHandlers.Call call) {
        BackendState.Session session = state.session(call.authToken());
        if (session == null) {
            return ApiHandlers.error(ApiHandlers.INVALID_AUTH_TOKEN, "authToken", "Please log in again.");
        }
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        JobRoutes.of(state).postedBy(session.member.id).forEach(list::add);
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
        typing.put(threadId, typist);
        return ApiHandlers.ok(new JsonObject());
    }

    /** MessageComposeViewModel.sendMessage, JSON POST: recipientId, subject, body, job and context; answers data.threadId. */
    private synchronized JsonObject create(ApiHandlers.Call call) {
        BackendState.Session session = state.session(call.authToken());
        if (session == null) {
            return ApiHandlers.error(ApiHandlers.INVALID_AUTH_TOKEN, "authToken", "Please log in again.");
        }
        String recipient = call.str("recipientId");
        if (recipient == null || state.member(Integer.parseInt(recipient)) == null) {
            return ApiHandlers.error(ApiHandlers.NOT_FOUND, "recipientId", "This member can't be reached.");
        }
        JsonObject thread = call.json.deepCopy();
        thread.addProperty("threadId", "t" + (threads.size() + 1));
        thread.addProperty("senderId", session.member.id);
        threads.add(thread);
        JsonObject data = new JsonObject();
        data.addProperty("threadId", thread.get("threadId").getAsString());
        return ApiHandlers.ok(data);
    }
}
