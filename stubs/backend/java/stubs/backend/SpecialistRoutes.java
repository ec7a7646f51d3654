// Stand-in for the app's backend, which cannot be had here: the enterprise specialist requests
// (enterprise/specialist/request, the stand-in's own name) and the employers' benefits (enterprise/benefits).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Function;

/**
 * The specialist requests members sent, kept as sent with the id the server gives each; a request that does not say
 * what help is needed is refused. The questions and answers about specialist requests are answered as they were
 * given to the server. The benefits each employer holds (by benefit group id or employer name) are answered as they
 * were given to the server; a group or employer it does not know holds none.
 */
public final class SpecialistRoutes {
    private static final Map<BackendState, SpecialistRoutes> BY_STATE = new WeakHashMap<>();

    /** The requests as sent, oldest first. */
    public final List<JsonObject> requests = new ArrayList<>();
    /** The questions and answers, each a "question" and its "answer". */
    public final JsonArray faqs = new JsonArray();
    /** The benefits by benefit group id or employer name: each benefit module's name and whether it is on. */
    public final Map<String, JsonObject> benefits = new HashMap<>();

    public static synchronized SpecialistRoutes of(BackendState state) {
        return BY_STATE.computeIfAbsent(state, s -> new SpecialistRoutes());
    }

    void register(Map<String, Function<ApiHandlers.Call, JsonObject>> routes) {
        routes.put("enterprise/specialist/request", this::submit);
        routes.put("enterprise/specialist/faqs", this::faqs);
        routes.put("enterprise/benefits", this::benefits);
    }

    private synchronized JsonObject submit(ApiHandlers.Call call) {
        String information = call.str("information");
        if (information == null || information.isBlank()) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "information", "Please tell us what you need help with.");
        }
        JsonObject request = call.json.deepCopy();
        request.addProperty("id", String.valueOf(requests.size() + 1));
        requests.add(request);
        JsonObject data = new JsonObject();
        data.add("request", request);
        return ApiHandlers.ok(data);
    }

    private synchronized JsonObject faqs(ApiHandlers.Call call) {
        JsonObject data = new JsonObject();
        data.add("faqs", faqs.deepCopy());
        return ApiHandlers.ok(data);
    }

    private synchronized JsonObject benefits(ApiHandlers.Call call) {
        String key = call.str("groupId") != null ? call.str("groupId") : call.str("clientName");
        JsonObject data = new JsonObject();
        data.add("benefits", key == null ? new JsonObject() : benefits.getOrDefault(key, new JsonObject()).deepCopy());
        return ApiHandlers.ok(data);
    }
}
