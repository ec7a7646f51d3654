// Stand-in for the app's backend, which cannot be had here: the ZIP code look-up (util/cityStateZipByZip).
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.function.Function;

/**
 * The city and state of a ZIP code, as the members on file gave them with that ZIP code when they enrolled; a ZIP
 * code that no member gave is not found.
 */
final class LocationRoutes {
    private final BackendState state;

    LocationRoutes(BackendState state) {
        this.state = state;
    }

    void register(Map<String, Function<ApiHandlers.Call, JsonObject>> routes) {
        routes.put("util/cityStateZipByZip", this::cityStateByZip);
    }

    /** ZipCodePopover.lookupZipCode: zip; answers data.city, data.state and data.zip. */
    private JsonObject cityStateByZip(ApiHandlers.Call call) {
        JsonObject data = place(state, call.str("zip"));
        return data != null ? ApiHandlers.ok(data) : ApiHandlers.error(ApiHandlers.NOT_FOUND, "zip", "We couldn't find that ZIP code.");
    }

    /** The ZIP code's city, state and zip, from the first member on file who gave all three; null when none did. */
    static JsonObject place(BackendState state, String zip) {
        for (BackendState.Member member : state.members()) {
            String city = field(member, "city");
            String region = field(member, "state");
            if (zip != null && zip.equals(field(member, "zip")) && city != null && region != null) {
                JsonObject data = new JsonObject();
                data.addProperty("city", city);
                data.addProperty("state", region);
                data.addProperty("zip", zip);
                return data;
            }
        }
        return null;
    }

    private static String field(BackendState.Member member, String name) {
        JsonElement value = member.profile == null ? null : member.profile.get(name);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : null;
    }
}
