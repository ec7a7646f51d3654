// Stand-in for the app's backend, which cannot be had here: the enterprise specialist requests
// (enterprise/specialist/request, the stand-in's own name), the employers' benefits (enterprise/benefits) and
// enterprise enrollment (enterprise/enrollment/companies, .../form, .../enroll).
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
 * were given to the server; a group or employer it does not know holds none. Enterprise enrollment: the employers
 * whose name holds the query typed, each employer's form (whether a role is asked) and the enrollments sent, kept as
 * sent; an employer it does not know, or an employee id not on the employer's roster, is refused.
 */
public final class SpecialistRoutes {
    private static final Map<BackendState, SpecialistRoutes> BY_STATE = new WeakHashMap<>();

    /** The requests as sent, oldest first. */
    public final List<JsonObject> requests = new ArrayList<>();
    /** The questions and answers, each a "question" and its "answer". */
    public final JsonArray faqs = new JsonArray();
    /** The benefits by benefit group id or employer name: each benefit module's name and whether it is on. */
    public final Map<String, JsonObject> benefits = new HashMap<>();
    /** The employers members can enroll with: name, shortName, url, requiresRole and the employee ids ("employees"). */
    public final List<JsonObject> companies = new ArrayList<>();
    /** The enrollments as sent, oldest first. */
    public final List<JsonObject> enrollments = new ArrayList<>();

    public static synchronized SpecialistRoutes of(BackendState state) {
        return BY_STATE.computeIfAbsent(state, s -> new SpecialistRoutes());
    }

    void register(Map<String, Function<ApiHandlers.Call, JsonObject>> routes) {
        routes.put("enterprise/specialist/request", this::submit);
        routes.put("enterprise/specialist/faqs", this::faqs);
        routes.put("enterprise/benefits", this::benefits);
        routes.put("enterprise/enrollment/companies", this::companies);
        routes.put("enterprise/enrollment/form", this::form);
        routes.put("enterprise/enrollment/enroll", this::enroll);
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

    private synchronized JsonObject companies(ApiHandlers.Call call) {
        String query = call.str("query") == null ? "" : call.str("query").trim().toLowerCase();
        JsonArray found = new JsonArray();
        for (JsonObject company : companies) {
            if (!query.isEmpty() && company.get("name").getAsString().toLowerCase().contains(query)) {
                JsonObject shown = new JsonObject();
                for (String field : new String[] {"name", "shortName", "url"}) {
                    if (company.has(field)) shown.add(field, company.get(field));
                }
                found.add(shown);
            }
        }
        JsonObject data = new JsonObject();
        data.add("companies", found);
        return ApiHandlers.ok(data);
    }

    private JsonObject company(String name) {
        for (JsonObject company : companies) {
            if (company.get("name").getAsString().equals(name)) return company;
        }
        return null;
    }

    private synchronized JsonObject form(ApiHandlers.Call call) {
        JsonObject company = company(call.str("companyName"));
        if (company == null) {
            return ApiHandlers.error(ApiHandlers.NOT_FOUND, "companyName", "This employer does not offer enrollment.");
        }
        JsonObject form = new JsonObject();
        form.addProperty("requiresRole", company.has("requiresRole") && company.get("requiresRole").getAsBoolean());
        JsonObject data = new JsonObject();
        data.add("form", form);
        return ApiHandlers.ok(data);
    }

    private synchronized JsonObject enroll(ApiHandlers.Call call) {
        JsonObject company = company(call.str("companyName"));
        if (company == null) {
            return ApiHandlers.error(ApiHandlers.NOT_FOUND, "companyName", "This employer does not offer enrollment.");
        }
        String employeeId = call.str("employeeId");
        JsonArray roster = company.has("employees") ? company.getAsJsonArray("employees") : new JsonArray();
        if (employeeId == null || !roster.contains(new com.google.gson.JsonPrimitive(employeeId))) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "employeeId", "We could not find this employee ID at your employer.");
        }
        JsonObject enrollment = new JsonObject();
        call.params.forEach(enrollment::addProperty);
        enrollments.add(enrollment);
        JsonObject data = new JsonObject();
        data.add("enrollment", enrollment);
        return ApiHandlers.ok(data);
    }
}
