// Stand-in for the app's backend, which cannot be had here: the day-care lead form's call (seeker/dayCare/lead, the
// stand-in's own name, as the code names none).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Function;

/**
 * The day-care leads families send: the weekdays care is needed on, the miles they will travel, the children's dates
 * of birth (MMyyyy) and notes, each kept as sent, with the id the server gives it and the sender's member id when
 * signed in. A lead with no day or no child is refused.
 */
public final class DayCareRoutes {
    private static final Map<BackendState, DayCareRoutes> BY_SERVER = new WeakHashMap<>();
    private static final String[] DAYS = {"availOnMon", "availOnTue", "availOnWed", "availOnThu", "availOnFri"};

    /** The routes' data of one server (its state), made on first use. */
    public static synchronized DayCareRoutes of(BackendState state) {
        return BY_SERVER.computeIfAbsent(state, DayCareRoutes::new);
    }

    private final BackendState state;
    /** The leads kept, in the order they came. */
    public final List<JsonObject> leads = new ArrayList<>();

    private DayCareRoutes(BackendState state) {
        this.state = state;
    }

    void register(Map<String, Function<ApiHandlers.Call, JsonObject>> routes) {
        routes.put("seeker/dayCare/lead", this::lead);
    }

    /** Form POST: availOnMon..availOnFri, distance, childrenDob (comma separated) and notes; answers the lead kept. */
    private synchronized JsonObject lead(ApiHandlers.Call call) {
        JsonObject lead = new JsonObject();
        boolean anyDay = false;
        for (String day : DAYS) {
            boolean on = "true".equals(call.str(day));
            lead.addProperty(day, on);
            anyDay |= on;
        }
        if (!anyDay) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "availOnMon", "Choose at least one day.");
        }
        String dobs = call.str("childrenDob");
        if (dobs == null || dobs.isBlank()) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "childrenDob", "Add your children's dates of birth.");
        }
        JsonArray children = new JsonArray();
        for (String dob : dobs.split(",")) {
            children.add(dob.trim());
        }
        lead.addProperty("id", leads.size() + 1);
        lead.addProperty("distance", Integer.parseInt(call.str("distance")));
        lead.add("childrenDob", children);
        lead.addProperty("notes", call.str("notes") == null ? "" : call.str("notes"));
        BackendState.Session session = state.session(call.authToken());
        if (session != null) {
            lead.addProperty("memberId", session.member.id);
        }
        leads.add(lead);
        return ApiHandlers.ok(lead);
    }
}
