// Stand-in for the app's backend, which cannot be had here: the seeker profile call (seeker/profile).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * The seekers' own profiles: what the family wrote about its care needs, and the values of the seeker
 * attributes the app names (number of children; own transportation, non-smoker, comfortable with
 * pets). A GET with seekerId answers the profile as SeekerProfile reads it; a POST (any parameter
 * besides seekerId) keeps the values sent, each under its attribute id (with or without the app's
 * "attr-" prefix), and careNeeds as the family's words.
 */
final class SeekerRoutes {
    /** The seeker attributes: id, label, and the value a new profile starts with. */
    private static final String[][] PREFERENCES = {
        {"seeker.ownTransportation", "Has own transportation", "false"},
        {"seeker.nonSmoker", "Non-smoker", "false"},
        {"seeker.comfortableWithPets", "Comfortable with pets", "false"},
    };
    private static final String CHILDREN = "seeker.numberOfChildren";

    private final BackendState state;
    private final Map<Integer, Map<String, String>> profiles = new LinkedHashMap<>();

    SeekerRoutes(BackendState state) {
        this.state = state;
    }

    void register(Map<String, Function<ApiHandlers.Call, JsonObject>> routes) {
        routes.put("seeker/profile", this::profile);
    }

    private synchronized JsonObject profile(ApiHandlers.Call call) {
        BackendState.Session session = state.session(call.authToken());
        if (session == null) {
            return ApiHandlers.error(ApiHandlers.INVALID_AUTH_TOKEN, "authToken", "The session is not valid; please log in again.");
        }
        Map<String, String> sent = new LinkedHashMap<>(call.params);
        String seekerId = sent.remove("seekerId");
        if (!sent.isEmpty()) {
            Map<String, String> values = values(session.member.id);
            for (Map.Entry<String, String> value : sent.entrySet()) {
                values.put(value.getKey().replaceFirst("^attr-", ""), value.getValue());
            }
            return ApiHandlers.ok(new JsonObject());
        }
        int id = seekerId == null || seekerId.isBlank() ? session.member.id : Integer.parseInt(seekerId.trim());
        BackendState.Member member = state.member(id);
        if (member == null) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "seekerId", "No such member.");
        }
        return ApiHandlers.ok(answer(member, values(id)));
    }

    private Map<String, String> values(int memberId) {
        return profiles.computeIfAbsent(memberId, k -> {
            Map<String, String> values = new LinkedHashMap<>();
            for (String[] preference : PREFERENCES) {
                values.put(preference[0], preference[2]);
            }
            values.put(CHILDREN, "1");
            values.put("careNeeds", "");
            return values;
        });
    }

    private static JsonObject answer(BackendState.Member member, Map<String, String> values) {
        JsonObject general = new JsonObject();
        general.addProperty("displayName", displayName(member));
        general.addProperty("city", field(member, "city"));
        general.addProperty("state", field(member, "state"));
        general.addProperty("zip", field(member, "zip"));
        general.addProperty("seekerId", member.id);
        general.addProperty("primaryPhone", field(member, "phone"));
        general.add("smsAllowed", null);
        general.addProperty("imageURL", field(member, "photoUrl"));
        general.addProperty("memberType", member.memberType);
        // The stand-in keeps no places to measure from, so a family is at no distance.
        general.addProperty("distance", 0);
        JsonArray preferences = new JsonArray();
        for (String[] preference : PREFERENCES) {
            JsonObject attribute = new JsonObject();
            attribute.addProperty("id", preference[0]);
            attribute.addProperty("label", preference[1]);
            attribute.addProperty("type", "boolean");
            attribute.addProperty("value", values.get(preference[0]));
            preferences.add(attribute);
        }
        JsonObject children = new JsonObject();
        children.addProperty("id", CHILDREN);
        children.addProperty("label", "Number of children");
        children.addProperty("type", "integer");
        children.addProperty("labelForSectionHeader", "Children");
        children.addProperty("value", values.get(CHILDREN));
        JsonObject constraints = new JsonObject();
        constraints.addProperty("interval", 1);
        constraints.addProperty("min", 1);
        constraints.addProperty("max", 5);
        constraints.addProperty("orMore", true);
        children.add("constraints", constraints);
        JsonArray needs = new JsonArray();
        needs.add(children);
        JsonObject family = new JsonObject();
        family.addProperty("careNeeds", values.get("careNeeds"));
        JsonObject data = new JsonObject();
        data.add("general", general);
        data.add("preferences", preferences);
        data.add("seekerNeeds", needs);
        data.add("family", family);
        return data;
    }

    static String displayName(BackendState.Member member) {
        String first = field(member, "firstName");
        String last = field(member, "lastName");
        String name = (first + " " + last).trim();
        return name.isEmpty() ? member.email : name;
    }

    static String field(BackendState.Member member, String name) {
        return member.profile.has(name) && !member.profile.get(name).isJsonNull() ? member.profile.get(name).getAsString() : "";
    }
}
