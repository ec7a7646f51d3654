// Stand-in for the app's backend, which cannot be had here: the member's backup-care plan
// (enterprise/buc/plan, the stand-in's own name), the care centers near a ZIP code (enterprise/buc/centers) and the
// caregivers who can be booked at once (enterprise/buc/instantBook/providers).
package stubs.backend;

import com.google.gson.JsonObject;

import com.google.gson.JsonArray;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Function;

/**
 * The employer's backup-care plan as it was given to the server (its days left, co-pays and their units); without one
 * the server has no plan to answer with. The care centers and instant-book caregivers near a ZIP code are those given.
 */
public final class BucRoutes {
    private static final Map<BackendState, BucRoutes> BY_STATE = new WeakHashMap<>();

    /** The plan's days of backup care left, or null while no plan was given. */
    public Integer daysRemaining;

    /** The plan's co-pays at a center and at home, each with its unit (DAILY or HOURLY), and a day's most hours at home. */
    public String inCenterFee = "", inHomeFee = "", inCenterUnit = "DAILY", inHomeUnit = "HOURLY";
    public int inHomeMaxHours;

    /** The names of the care centers the server knows, by the ZIP code they serve. */
    public final Map<String, List<String>> centers = new HashMap<>();

    /** The first names of the caregivers who can be booked at once, by the ZIP code they serve. */
    public final Map<String, List<String>> instantBookProviders = new HashMap<>();

    public static synchronized BucRoutes of(BackendState state) {
        return BY_STATE.computeIfAbsent(state, s -> new BucRoutes());
    }

    void register(Map<String, Function<ApiHandlers.Call, JsonObject>> routes) {
        routes.put("enterprise/buc/plan", this::plan);
        routes.put("enterprise/buc/centers", this::centers);
        routes.put("enterprise/buc/instantBook/providers", this::instantBookProviders);
    }

    private synchronized JsonObject plan(ApiHandlers.Call call) {
        if (daysRemaining == null) {
            return ApiHandlers.error(ApiHandlers.NOT_FOUND, "plan", "No backup-care plan was found.");
        }
        JsonObject plan = new JsonObject();
        plan.addProperty("daysRemaining", String.valueOf(daysRemaining));
        plan.addProperty("inCenterFee", inCenterFee);
        plan.addProperty("inHomeFee", inHomeFee);
        plan.addProperty("inCenterUnit", inCenterUnit);
        plan.addProperty("inHomeUnit", inHomeUnit);
        plan.addProperty("inHomeMaxHours", inHomeMaxHours);
        JsonObject data = new JsonObject();
        data.add("plan", plan);
        return ApiHandlers.ok(data);
    }

    /** The centers serving the ZIP code asked for (none for a ZIP code the server doesn't know). */
    private synchronized JsonObject centers(ApiHandlers.Call call) {
        return servingZip(call, centers, "name", "centers");
    }

    /** The caregivers serving the ZIP code asked for (none for a ZIP code the server doesn't know). */
    private synchronized JsonObject instantBookProviders(ApiHandlers.Call call) {
        return servingZip(call, instantBookProviders, "firstName", "providers");
    }

    /** The names kept for the ZIP code asked for, each with an id and the ZIP code, listed under listName. */
    private static JsonObject servingZip(ApiHandlers.Call call, Map<String, List<String>> byZip, String nameField,
            String listName) {
        String zip = call.str("zip");
        JsonArray list = new JsonArray();
        for (String name : byZip.getOrDefault(zip, List.of())) {
            JsonObject item = new JsonObject();
            item.addProperty("id", String.valueOf(list.size() + 1));
            item.addProperty(nameField, name);
            item.addProperty("zip", zip);
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add(listName, list);
        return ApiHandlers.ok(data);
    }
}
