// Stand-in for the app's backend, which cannot be had here: the job, matching and hiring calls under platform/spi/.
package stubs.backend;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * The routes of the jobs, matching and hiring screens. What a member tells the server is kept by member (or by
 * visitor, without a session) and answered from there.
 */
public final class JobRoutes {
    /** One per server, so that a test reads what its own server was sent. */
    private static final Map<BackendState, JobRoutes> BY_STATE = new java.util.WeakHashMap<>();

    private final BackendState state;
    /** Member settings the screens set by name (a seeker's "seeker.matchingOverlay.displayed"), by member. */
    private final Map<String, Map<String, String>> settings = new HashMap<>();

    private JobRoutes(BackendState state) {
        this.state = state;
    }

    public static synchronized JobRoutes of(BackendState state) {
        return BY_STATE.computeIfAbsent(state, JobRoutes::new);
    }

    void register(Map<String, Function<ApiHandlers.Call, JsonObject>> routes) {
        routes.put("member/seeker.matchingOverlay.displayed", call -> setting(call, "seeker.matchingOverlay.displayed"));
    }

    /** The setting's value as the member sent it ("value"); a later call overwrites it. */
    public synchronized String setting(String member, String name) {
        Map<String, String> values = settings.get(member);
        return values == null ? null : values.get(name);
    }

    /** The member a call speaks for: its session's member id, else "visitor". */
    String memberKey(ApiHandlers.Call call) {
        BackendState.Session session = state.session(call.authToken());
        return session == null ? "visitor" : String.valueOf(session.member.id);
    }

    private synchronized JsonObject setting(ApiHandlers.Call call, String name) {
        String value = call.str("value");
        if (value == null) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "value", "A value is needed.");
        }
        settings.computeIfAbsent(memberKey(call), k -> new HashMap<>()).put(name, value);
        JsonObject data = new JsonObject();
        data.addProperty(name, value);
        return ApiHandlers.ok(data);
    }
}
