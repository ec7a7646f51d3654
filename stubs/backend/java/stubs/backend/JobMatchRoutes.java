// Stand-in for the app's backend, which cannot be had here: a caregiver's job matches (provider/jobMatches).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.function.Function;

/**
 * The job matches screen's call: the open jobs the stand-in holds (as job/search answers them, of the asked
 * "serviceId" when one is asked) that the caregiver neither posted nor applied to, each as an invitation with its job,
 * the family's name, the applicant count, the children's ages, the pay and the schedule the job was posted with.
 */
public final class JobMatchRoutes {
    private final BackendState state;

    public JobMatchRoutes(BackendState state) {
        this.state = state;
    }

    void register(Map<String, Function<ApiHandlers.Call, JsonObject>> routes) {
        routes.put("provider/jobMatches", call -> jobMatches(call, routes));
    }

    private JsonObject jobMatches(ApiHandlers.Call call, Map<String, Function<ApiHandlers.Call, JsonObject>> routes) {
        BackendState.Session session = state.session(call.authToken());
        if (session == null) {
            return ApiHandlers.error(ApiHandlers.INVALID_AUTH_TOKEN, "authToken", "Sign in to see your job matches.");
        }
        JsonObject found = routes.get("job/search").apply(call).getAsJsonObject("data");
        JsonArray invitations = new JsonArray();
        for (var element : found.getAsJsonArray("jobList")) {
            JsonObject job = element.getAsJsonObject();
            long jobId = job.get("jobId").getAsLong();
            Map<String, JsonObject> applied = JobRoutes.of(state).applications(jobId);
            String caller = String.valueOf(session.member.id);
            if (applied.containsKey(caller) || (job.has("memberId") && job.get("memberId").getAsString().equals(caller))) {
                continue;
            }
            invitations.add(invitation(job, applied.size()));
        }
        JsonObject connection = new JsonObject();
        connection.add("invitations", invitations);
        JsonObject data = new JsonObject();
        data.add("connection", connection);
        return ApiHandlers.ok(data);
    }

    private JsonObject invitation(JsonObject job, int applicants) {
        String jobId = job.get("jobId").getAsString();
        BackendState.Member family = job.has("memberId") ? state.member(job.get("memberId").getAsInt()) : null;
        JsonObject photo = new JsonObject();
        photo.addProperty("displayName", family != null && family.profile.has("firstName")
                ? family.profile.get("firstName").getAsString() : family != null ? family.email : "");
        photo.addProperty("avatar", family != null && family.profile.has("photoUrl")
                ? family.profile.get("photoUrl").getAsString() : "/photo_placeholder.gif");
        JsonObject profile = new JsonObject();
        profile.addProperty("applicantsCount", applicants);
        profile.add("photo", photo);
        JsonObject note = new JsonObject();
        copy(job, "city", note, "city");
        JsonObject rate = new JsonObject();
        rate.add("hourlyRateTo", amount(job, "rateFrom"));
        rate.add("hourlyRateValue", amount(job, "rateTo"));
        JsonObject schedule = new JsonObject();
        copy(job, "startDate", schedule, "startTime");
        copy(job, "endDate", schedule, "endTime");
        JsonObject children = new JsonObject();
        children.addProperty("jobId", jobId);
        children.add("profile", profile);
        children.add("note", note);
        children.add("ages", job.has("ages") ? job.get("ages").deepCopy() : new JsonArray());
        children.add("rate", rate);
        children.add("schedule", schedule);
        JsonObject pay = new JsonObject();
        pay.add("hourlyRateFrom", amount(job, "rateFrom"));
        JsonObject matched = new JsonObject();
        matched.addProperty("id", jobId);
        matched.add("children", children);
        matched.add("pay", pay);
        JsonObject invitation = new JsonObject();
        invitation.addProperty("id", "invitation-" + jobId);
        invitation.add("job", matched);
        copy(job, "postedDate", invitation, "postedDate");
        copy(job, "recurringDays", invitation, "recurringDays");
        return invitation;
    }

    private static void copy(JsonObject from, String name, JsonObject to, String as) {
        if (from.has(name)) {
            to.add(as, from.get(name).deepCopy());
        }
    }

    private static JsonObject amount(JsonObject job, String name) {
        JsonObject amount = new JsonObject();
        copy(job, name, amount, "amount");
        return amount;
    }
}
