// Stand-in for the app's backend, which cannot be had here: the enrollment screens' calls (util/feature/ssnCheck).
package stubs.backend;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.function.Function;

/**
 * The enrollment screens' calls. util/feature/ssnCheck, GET: whether the SSN check applies to the signed-in member,
 * which it does for a caregiver.
 */
final class EnrollmentRoutes {
    private final BackendState state;

    EnrollmentRoutes(BackendState state) {
        this.state = state;
    }

    void register(Map<String, Function<ApiHandlers.Call, JsonObject>> routes) {
        routes.put("util/feature/ssnCheck", this::ssnCheck);
    }

    private JsonObject ssnCheck(ApiHandlers.Call call) {
        BackendState.Session session = state.session(call.authToken());
        if (session == null) {
            return ApiHandlers.error(ApiHandlers.INVALID_AUTH_TOKEN, "authToken", "Please log in again.");
        }
        String type = session.member.memberType;
        JsonObject data = new JsonObject();
        data.addProperty("ssnCheck", "SITTER".equals(type) || "PROVIDER".equals(type));
        return ApiHandlers.ok(data);
    }
}
