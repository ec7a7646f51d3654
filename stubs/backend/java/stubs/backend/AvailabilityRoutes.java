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
 * provider/availability is the stand-in's own name, as the code doesn't name the call; so is provider/smsOptIn, the
 * SMS opt-in that ends the availability onboarding (and provider/smsOptIn/state, which answers it back), and
 * provider/preferences, the pricing step's rates, fewest hours and distance, kept the same way.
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
        routes.put("provider/smsOptIn", this::smsOptIn);
        routes.put("provider/smsOptIn/state", call -> {
            JsonObject kept = smsOptIn(String.valueOf(call.str("userId")));
            return ApiHandlers.ok(kept == null ? new JsonObject() : kept);
        });
        routes.put("provider/preferences", this::savePreferences);
    }

    /** The availability a member saved last, or null. */
    public synchronized JsonObject availability(String memberId) {
        JsonObject stored = byMember.get(memberId);
        return stored == null ? null : stored.deepCopy();
    }

    /** Each caregiver's SMS opt-in as last sent (smsOptIn, and the primaryPhone when one was given), by member id. */
    private final Map<String, JsonObject> optIns = new LinkedHashMap<>();

    public synchronized JsonObject smsOptIn(String memberId) {
        JsonObject stored = optIns.get(memberId);
        return stored == null ? null : stored.deepCopy();
    }

    /** Each caregiver's one-time-care preferences as last sent (rates by number of children, minHours, travelDistance). */
    private final Map<String, JsonObject> preferences = new LinkedHashMap<>();

    public synchronized JsonObject preferences(String memberId) {
        JsonObject stored = preferences.get(memberId);
        return stored == null ? null : stored.deepCopy();
    }

    /** The pricing step's save: every number of children up to the last needs its hourly rate. */
    private synchronized JsonObject savePreferences(ApiHandlers.Call call) {
        String memberId = call.str("userId");
        if (memberId == null || memberId.isBlank()) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "userId", "The member is not known.");
        }
        if (!call.json.has("rates") || call.json.getAsJsonArray("rates").isEmpty()) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "rates", "Pick an hourly rate.");
        }
        preferences.put(memberId, call.json.deepCopy());
        return ApiHandlers.ok(call.json.deepCopy());
    }

    /** The availability onboarding's last step: the caregiver opts in to texts, on the number given or their own. */
    private synchronized JsonObject smsOptIn(ApiHandlers.Call call) {
        String memberId = call.str("userId");
        if (memberId == null || memberId.isBlank()) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "userId", "The member is not known.");
        }
        optIns.put(memberId, call.json.deepCopy());
        return ApiHandlers.ok(call.json.deepCopy());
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
