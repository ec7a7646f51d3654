// Stand-in for the app's backend, which cannot be had here: the inbox's alerts.
package stubs.backend;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Each member's inbox alerts by id, as the server's other features raise them (a test adds them here); the app
 * fetches one, marks it read, answers its authorization request or deletes it, and each change is kept.
 */
public final class AlertRoutes {
    private static final Map<BackendState, AlertRoutes> BY_SERVER = new java.util.WeakHashMap<>();

    /** The routes' data of one server (its state), made on first use. */
    public static synchronized AlertRoutes of(BackendState state) {
        return BY_SERVER.computeIfAbsent(state, AlertRoutes::new);
    }

    private final BackendState state;
    /** The alerts by member id, then by alert id. */
    public final Map<Integer, Map<String, JsonObject>> alerts = new java.util.HashMap<>();

    private AlertRoutes(BackendState state) {
        this.state = state;
    }

    /** Adds an alert to the member's inbox. */
    public synchronized void raise(BackendState.Member member, JsonObject alert) {
        alerts.computeIfAbsent(member.id, id -> new LinkedHashMap<>()).put(alert.get("id").getAsString(), alert);
    }

    void register(Map<String, Function<ApiHandlers.Call, JsonObject>> routes) {
        routes.put("inbox/alert", this::alert);
        routes.put("inbox/alert/read", this::read);
        routes.put("inbox/alert/respond", this::respond);
        routes.put("inbox/alert/delete", this::delete);
    }

    /** AlertsRepository.fetchAlert, GET id: the alert as kept. */
    private synchronized JsonObject alert(ApiHandlers.Call call) {
        JsonObject alert = find(call);
        return alert == null ? notFound() : ApiHandlers.ok(alert.deepCopy());
    }

    /** AlertsRepository.markRead, JSON POST id. */
    private synchronized JsonObject read(ApiHandlers.Call call) {
        JsonObject alert = find(call);
        if (alert == null) return notFound();
        alert.addProperty("read", true);
        return ApiHandlers.ok(alert.deepCopy());
    }

    /** AlertsRepository.respond, JSON POST id, authorize and requestCopy: the answer is kept on the alert. */
    private synchronized JsonObject respond(ApiHandlers.Call call) {
        JsonObject alert = find(call);
        if (alert == null) return notFound();
        alert.addProperty("response", Boolean.parseBoolean(call.str("authorize")) ? "GRANTED" : "DECLINED");
        alert.addProperty("copyRequested", Boolean.parseBoolean(call.str("requestCopy")));
        return ApiHandlers.ok(alert.deepCopy());
    }

    /** AlertsRepository.delete, JSON POST id. */
    private synchronized JsonObject delete(ApiHandlers.Call call) {
        JsonObject alert = find(call);
        if (alert == null) return notFound();
        alerts.get(memberId(call)).remove(call.str("id"));
        return ApiHandlers.ok(new JsonObject());
    }

    private JsonObject find(ApiHandlers.Call call) {
        Integer memberId = memberId(call);
        Map<String, JsonObject> inbox = memberId == null ? null : alerts.get(memberId);
        return inbox == null ? null : inbox.get(call.str("id"));
    }

    private Integer memberId(ApiHandlers.Call call) {
        BackendState.Session session = state.session(call.authToken());
        return session == null ? null : session.member.id;
    }

    private static JsonObject notFound() {
        return ApiHandlers.error(ApiHandlers.NOT_FOUND, "alert", "This alert is no longer available.");
    }
}
