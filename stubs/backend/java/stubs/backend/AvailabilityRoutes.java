// Stand-in for the app's backend, which cannot be had here: the caregivers' availability (provider/availability).
package stubs.backend;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * The availability a caregiver saves while enrolling (AvailabilityViewModel: the job interests with their rates by
 * number of children, the status and the step; or the one-time calendar's events, each with its date and hours), kept
 * by the member id it is sent with and answered back as stored.
 * provider/availability is the stand-in's own name, as the code doesn't name the call.
 */
public final class AvailabilityRoutes {
    private static final Map<BackendState, AvailabilityRoutes> BY_SERVER = new java.util.WeakHashMap<>();

    /** The routes' data of one server (its state), made on first use. */
    public static synchronized AvailabilityRoutes of(BackendState state) {
        return BY_SERVER.computeIfAbsent(state, s -> new AvailabilityRoutes());
    }

    private final Map<String, JsonObject> byMember = new LinkedHashMap<>();

    void register(Map<String, Function<ApiHandlers.Call, JsonObject>> routes) {
        routes.put("provider/availability", this::save);
    }

    /** The availability a member saved last, or null. */
    public synchronized JsonObject availability(String memberId) {
        JsonObject stored = byMember.get(memberId);
        return stored == null ? null : stored.deepCopy();
    }

    private synchronized JsonObject save(ApiHandlers.Call call) {
        String memberId = call.str("userId");
        if (memberId == null || memberId.isBlank()) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "userId", "The member is not known.");
        }
        byMember.put(memberId, call.json.deepCopy());
        return ApiHandlers.ok(call.json.deepCopy());
    }
}
