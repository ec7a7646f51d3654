// Stand-in for the app's backend, which cannot be had here: the member's backup-care plan
// (enterprise/buc/plan, the stand-in's own name).
package stubs.backend;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Function;

/**
 * The employer's backup-care plan as it was given to the server (its days left); without one the server has no plan
 * to answer with.
 */
public final class BucRoutes {
    private static final Map<BackendState, BucRoutes> BY_STATE = new WeakHashMap<>();

    /** The plan's days of backup care left, or null while no plan was given. */
    public Integer daysRemaining;

    public static synchronized BucRoutes of(BackendState state) {
        return BY_STATE.computeIfAbsent(state, s -> new BucRoutes());
    }

    void register(Map<String, Function<ApiHandlers.Call, JsonObject>> routes) {
        routes.put("enterprise/buc/plan", this::plan);
    }

    private synchronized JsonObject plan(ApiHandlers.Call call) {
        if (daysRemaining == null) {
            return ApiHandlers.error(ApiHandlers.NOT_FOUND, "plan", "No backup-care plan was found.");
        }
        JsonObject plan = new JsonObject();
        plan.addProperty("daysRemaining", String.valueOf(daysRemaining));
        JsonObject data = new JsonObject();
        data.add("plan", plan);
        return ApiHandlers.ok(data);
    }
}
