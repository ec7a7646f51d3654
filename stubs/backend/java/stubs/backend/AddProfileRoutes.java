// Stand-in for the app's backend, which cannot be had here: a caregiver's profile for another kind of care, its pages
// (provider/profile/setup/KIND) and the profile made from them (provider/profile/add/KIND).
package stubs.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * The add-profile screen's calls. The pages of each kind of care are put by tests; they are answered with the
 * caregiver's first name and whether that kind is in their profiles already. A caregiver's added profile is kept with
 * its pages' values, by member and kind; a kind they have already is refused.
 */
public final class AddProfileRoutes {
    private static final Map<BackendState, AddProfileRoutes> BY_SERVER = new java.util.WeakHashMap<>();

    public static synchronized AddProfileRoutes of(BackendState state) {
        return BY_SERVER.computeIfAbsent(state, AddProfileRoutes::new);
    }

    private final BackendState state;

    /** The profile pages of each kind of care ({"attributePages": [...]}), by its service id. */
    public final Map<String, JsonObject> profilePages = new HashMap<>();

    /** By member id: the profiles they added, by kind, each the values of its pages. */
    private final Map<Integer, Map<String, JsonObject>> added = new LinkedHashMap<>();

    private AddProfileRoutes(BackendState state) {
        this.state = state;
    }

    void register(Map<String, Function<ApiHandlers.Call, JsonObject>> routes) {
        routes.put("provider/profile/setup/", this::setup);
        routes.put("provider/profile/add/", this::add);
    }

    /** The profiles a member added, by kind. */
    public synchronized Map<String, JsonObject> addedBy(int memberId) {
        return new LinkedHashMap<>(added.getOrDefault(memberId, Map.of()));
    }

    private static String kind(ApiHandlers.Call call) {
        String path = call.params.getOrDefault("path", "");
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private synchronized JsonObject setup(ApiHandlers.Call call) {
        BackendState.Session session = state.session(call.authToken());
        if (session == null) {
            return ApiHandlers.error(ApiHandlers.INVALID_AUTH_TOKEN, "authToken", "Sign in to add a profile.");
        }
        JsonObject pages = profilePages.get(kind(call));
        if (pages == null) {
            return ApiHandlers.error(ApiHandlers.NOT_FOUND, "serviceId", "This kind of care is not offered here.");
        }
        JsonObject data = pages.deepCopy();
        JsonObject profile = session.member.profile;
        if (profile != null && profile.has("firstName")) {
            data.addProperty("providerName", profile.get("firstName").getAsString());
        }
        data.addProperty("inHerProfile", added.getOrDefault(session.member.id, Map.of()).containsKey(kind(call)));
        return ApiHandlers.ok(data);
    }

    private synchronized JsonObject add(ApiHandlers.Call call) {
        BackendState.Session session = state.session(call.authToken());
        if (session == null) {
            return ApiHandlers.error(ApiHandlers.INVALID_AUTH_TOKEN, "authToken", "Sign in to add a profile.");
        }
        String kind = kind(call);
        Map<String, JsonObject> own = added.computeIfAbsent(session.member.id, k -> new LinkedHashMap<>());
        if (own.containsKey(kind)) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "serviceId", "You have this profile already.");
        }
        String attributes = call.str("attributes");
        own.put(kind, attributes == null ? new JsonObject() : JsonParser.parseString(attributes).getAsJsonObject());
        JsonObject data = new JsonObject();
        data.addProperty("serviceId", kind);
        return ApiHandlers.ok(data);
    }
}
