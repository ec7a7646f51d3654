// Stand-in for the app's backend, which cannot be had here: the search screens' calls under platform/spi/.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.function.Function;

/** The routes of the search screens, answered from the members the server keeps. */
final class SearchRoutes {
    private final BackendState state;

    SearchRoutes(BackendState state) {
        this.state = state;
    }

    void register(Map<String, Function<ApiHandlers.Call, JsonObject>> routes) {
        routes.put("util/cityStateZipByZip", this::cityStateByZip);
    }

    /** The city and state of a member address the server holds with this ZIP; an unknown ZIP is refused. */
    private JsonObject cityStateByZip(ApiHandlers.Call call) {
        String zip = call.str("zip");
        for (BackendState.Member member : state.members()) {
            JsonObject profile = member.profile;
            if (zip != null && zip.equals(text(profile, "zip")) && text(profile, "city") != null && text(profile, "state") != null) {
                JsonObject data = new JsonObject();
                data.addProperty("city", text(profile, "city"));
                data.addProperty("state", text(profile, "state"));
                data.addProperty("zip", zip);
                return ApiHandlers.ok(data);
            }
        }
        return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "zip", "No place has this ZIP code.");
    }

    private static String text(JsonObject profile, String name) {
        JsonElement value = profile.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
