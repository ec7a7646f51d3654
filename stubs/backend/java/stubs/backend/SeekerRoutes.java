// Stand-in for the app's backend, which cannot be had here: the seeker profile call (seeker/profile) and the seeker
// home's account questions and jobs (member/subscriptionCount, member/signUpDate, seeker/myJobs).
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
        routes.put("member/subscriptionCount", call -> account(call, "count"));
        routes.put("member/signUpDate", call -> account(call, "signUpDate"));
        routes.put("seeker/myJobs", this::myJobs);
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

    /**
     * What the seeker home asks of the member with the given memberUuid, the signed-in one: how many paid
     * subscriptions it holds (one unless its subscription is BASIC) or when it signed up.
     */
    private synchronized JsonObject account(ApiHandlers.Call call, String asked) {
        BackendState.Session session = state.session(call.authToken());
        if (session == null) {
            return ApiHandlers.invalidToken();
        }
        if (!session.member.identifier.equals(call.str("memberUuid"))) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "memberUuid", "No such member.");
        }
        JsonObject data = new JsonObject();
        if (asked.equals("count")) {
            data.addProperty("count", "BASIC".equals(session.member.subscriptionType) ? 0 : 1);
        } else {
            data.addProperty("signUpDate", session.member.signUpDate);
        }
        return ApiHandlers.ok(data);
    }

    /**
     * The signed-in seeker's jobs whose title holds the search text (all with none), in the order posted: each its
     * jobId, title and count of the applications not declined. The stand-in keeps no places, so every job is in range.
     */
    private JsonObject myJobs(ApiHandlers.Call call) {
        BackendState.Session session = state.session(call.authToken());
        if (session == null) {
            return ApiHandlers.invalidToken();
        }
        String search = call.str("search") == null ? "" : call.str("search").trim().toLowerCase(java.util.Locale.ROOT);
        JobRoutes jobs = JobRoutes.of(state);
        JsonArray list = new JsonArray();
        for (JsonObject job : jobs.postedBy(session.member.id)) {
            String title = job.has("jobTitle") ? job.get("jobTitle").getAsString() : "";
            if (!title.toLowerCase(java.util.Locale.ROOT).contains(search)) {
                continue;
            }
            long jobId = job.get("jobId").getAsLong();
            int count = 0;
            for (JsonObject application : jobs.applications(jobId).values()) {
                if (!JobRoutes.flag(application, "declined")) {
                    count++;
                }
            }
            JsonObject item = new JsonObject();
            item.addProperty("jobId", jobId);
            item.addProperty("title", title);
            item.addProperty("count", count);
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("jobs", list);
        return ApiHandlers.ok(data);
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
