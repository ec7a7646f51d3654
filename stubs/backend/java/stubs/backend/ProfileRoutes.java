// Stand-in for the app's backend, which cannot be had here: a caregiver's side jobs (provider/merchandizeJobInterests).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * The side jobs a caregiver picks (ProviderSelectMerchandiseJobActivity): "interests", their keys comma-separated,
 * kept by the member of the session and answered back as stored, as the profile reply's merchandizeJobInterests
 * lists them. Without "interests" the stored ones are answered. provider/merchandizeJobInterests is the stand-in's
 * own name, as the code doesn't name the call.
 */
public final class ProfileRoutes {
    private static final Map<BackendState, ProfileRoutes> BY_SERVER = new java.util.WeakHashMap<>();

    /** The routes' data of one server (its state), made on first use. */
    public static synchronized ProfileRoutes of(BackendState state) {
        return BY_SERVER.computeIfAbsent(state, ProfileRoutes::new);
    }

    private final BackendState state;
    private final Map<Integer, List<String>> sideJobs = new LinkedHashMap<>();

    private ProfileRoutes(BackendState state) {
        this.state = state;
    }

    void register(Map<String, Function<ApiHandlers.Call, JsonObject>> routes) {
        routes.put("provider/merchandizeJobInterests", this::sideJobs);
    }

    /** The side jobs a member saved last (empty when none). */
    public synchronized List<String> sideJobs(int memberId) {
        return new ArrayList<>(sideJobs.getOrDefault(memberId, List.of()));
    }

    private synchronized JsonObject sideJobs(ApiHandlers.Call call) {
        BackendState.Session session = state.session(call.authToken());
        if (session == null) {
            return ApiHandlers.error(ApiHandlers.INVALID_AUTH_TOKEN, "authToken", "The session is not valid; please log in again.");
        }
        String sent = call.str("interests");
        if (sent != null) {
            List<String> interests = new ArrayList<>();
            for (String key : sent.split(",")) {
                if (!key.isBlank()) {
                    interests.add(key.trim());
                }
            }
            sideJobs.put(session.member.id, interests);
        }
        JsonArray interests = new JsonArray();
        sideJobs(session.member.id).forEach(interests::add);
        JsonObject answer = new JsonObject();
        answer.addProperty("validTill", "");
        answer.add("interests", interests);
        return ApiHandlers.ok(answer);
    }
}
