// Stand-in for the app's backend, which cannot be had here: the home dashboard's calls under dashboard/.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

/**
 * The home dashboard's modules, made from what the server keeps for the member: a welcome banner with the
 * member's first name and, for a family, one hiring card (the app keeps one card a module type) for the job it posted
 * last (JobRoutes), whose sub-module says
 * whether the job still needs its description, has applicants or not; a family with no job gets the card that
 * asks it to post one, and a family with no booking kept (BookingRoutes) the card that asks it to book a sitter; for a caregiver, the CareCheck invitation until a check was made (PaymentRoutes), a card of the open jobs
 * families posted, a card of the bookings families requested of the caregiver (BookingRoutes), and, while no review of the
 * caregiver is kept (ReviewRoutes), the card that asks for reviews; last, for every member, the safety card. A dismissed module type is left out for that member from then on.
 */
public final class DashboardRoutes {
    private static final Map<BackendState, DashboardRoutes> BY_STATE = new java.util.WeakHashMap<>();

    private final BackendState state;
    /** Dismissed module types, by member id. */
    private final Map<Integer, Set<String>> dismissed = new HashMap<>();

    private DashboardRoutes(BackendState state) {
        this.state = state;
    }

    public static synchronized DashboardRoutes of(BackendState state) {
        return BY_STATE.computeIfAbsent(state, DashboardRoutes::new);
    }

    void register(Map<String, Function<ApiHandlers.Call, JsonObject>> routes) {
        routes.put("dashboard/modules", this::modules);
        routes.put("dashboard/module/dismiss", this::dismiss);
    }

    /** The module types a member dismissed. */
    public synchronized Set<String> dismissed(int memberId) {
        return new HashSet<>(dismissed.getOrDefault(memberId, Set.of()));
    }

    private synchronized JsonObject modules(ApiHandlers.Call call) {
        BackendState.Session session = state.session(call.authToken());
        if (session == null) {
            return ApiHandlers.error(ApiHandlers.INVALID_AUTH_TOKEN, "authToken", "The session is not valid; please log in again.");
        }
        BackendState.Member member = session.member;
        Set<String> gone = dismissed.getOrDefault(member.id, Set.of());
        JsonArray modules = new JsonArray();
        JsonObject banner = new JsonObject();
        String firstName = member.profile != null && member.profile.has("firstName") ? member.profile.get("firstName").getAsString() : "";
        banner.addProperty("displayName", firstName);
        modules.add(module("BANNER", "BANNER_WELCOME", "welcome", banner));
        if ("SEEKER".equalsIgnoreCase(member.memberType)) {
            JobRoutes jobs = JobRoutes.of(state);
            List<JsonObject> posted = jobs.postedBy(member.id);
            if (posted.isEmpty()) {
                modules.add(module("HIRING", "NO_JOB", "no_job", new JsonObject()));
            }
            for (JsonObject job : posted.subList(Math.max(0, posted.size() - 1), posted.size())) {
                long jobId = job.get("jobId").getAsLong();
                int applicants = jobs.applications(jobId).size();
                String description = job.has("jobDescription") ? job.get("jobDescription").getAsString() : "";
                JsonObject kept = new JsonObject();
                kept.addProperty("jobId", jobId);
                kept.addProperty("jobTitle", job.has("jobTitle") ? job.get("jobTitle").getAsString() : "");
                kept.addProperty("jobDescription", description);
                JsonObject content = new JsonObject();
                content.add("job", kept);
                content.addProperty("serviceId", job.has("serviceType") ? job.get("serviceType").getAsString() : "");
                content.addProperty("totalApplicants", applicants);
                content.add("applicants", new JsonArray());
                String sub = applicants > 0 ? "WITH_APPLICANTS" : description.isBlank() ? "NOT_CUSTOMIZED" : "NO_APPLICANTS";
                modules.add(module("HIRING", sub, "job_" + jobId, content));
            }
            if (!booked(member)) {
                modules.add(module("SEEKER_BOOKING", "BOOK_SITTER", "book_sitter", null));
            }
        } else {
            PaymentRoutes screening = PaymentRoutes.of(state);
            synchronized (screening) {
                JsonObject kept = screening.screenings.get(member.id);
                if (kept == null || !kept.has("careCheck")) {
                    modules.add(module("CARE_CHECK", "INVITATION", "care_check", null));
                }
            }
            JsonObject board = providerJobs(member);
            if (board != null) {
                modules.add(module("PROVIDER_JOBS_BOARD", "", "provider_jobs", board));
            }
            JsonObject bookings = providerBookings(member);
            if (bookings != null) {
                modules.add(module("PROVIDER_BOOKING", "BOOKING_LIST", "provider_bookings", bookings));
            }
            if (!ReviewRoutes.of(state).reviewed(member.id)) {
                modules.add(module("REVIEW", "", "review", null));
            }
        }
        modules.add(module("SAFETY", "", "safety", null));
        JsonArray shown = new JsonArray();
        modules.forEach(m -> {
            if (!gone.contains(m.getAsJsonObject().get("moduleType").getAsString())) {
                shown.add(m);
            }
        });
        JsonObject data = new JsonObject();
        data.add("dashboard", shown);
        return ApiHandlers.ok(data);
    }

    /** POST with moduleType (and actionContext, action): the member's module of that type is not shown again. */
    private synchronized JsonObject dismiss(ApiHandlers.Call call) {
        BackendState.Session session = state.session(call.authToken());
        if (session == null) {
            return ApiHandlers.error(ApiHandlers.INVALID_AUTH_TOKEN, "authToken", "The session is not valid; please log in again.");
        }
        String type = call.str("moduleType");
        if (type == null || type.isBlank()) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "moduleType", "Which module?");
        }
        dismissed.computeIfAbsent(session.member.id, k -> new HashSet<>()).add(type);
        JsonObject data = new JsonObject();
        data.addProperty("moduleType", type);
        return ApiHandlers.ok(data);
    }

    /**
     * A caregiver's jobs card: the open jobs families posted (JobRoutes), each with its family's first
     * name, and the search that shows them all (the first job's care type, in the caregiver's ZIP code); none, no card.
     */
    private JsonObject providerJobs(BackendState.Member caregiver) {
        JsonArray jobs = new JsonArray();
        for (BackendState.Member family : state.members()) {
            if (!"SEEKER".equalsIgnoreCase(family.memberType)) {
                continue;
            }
            for (JsonObject job : JobRoutes.of(state).postedBy(family.id)) {
                if (!"OPEN".equals(ReviewRoutes.text(job, "status"))) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.addProperty("jobId", job.get("jobId").getAsLong());
                row.addProperty("seekerId", String.valueOf(family.id));
                row.addProperty("jobTitle", ReviewRoutes.text(job, "jobTitle"));
                row.addProperty("location", ReviewRoutes.text(job, "zip"));
                row.addProperty("displayText", ReviewRoutes.text(job, "serviceType"));
                row.addProperty("distance", 0);
                row.addProperty("whenCreated", job.get("whenCreated").getAsLong());
                row.addProperty("seekerCustomName", ReviewRoutes.text(family.profile, "firstName"));
                jobs.add(row);
            }
        }
        if (jobs.size() == 0) {
            return null;
        }
        JsonObject search = new JsonObject();
        search.addProperty("serviceId", jobs.get(0).getAsJsonObject().get("displayText").getAsString());
        search.addProperty("zipCode", ReviewRoutes.text(caregiver.profile, "zip"));
        search.addProperty("milesFromZipCode", 10);
        JsonObject content = new JsonObject();
        content.addProperty("label", "Jobs near you");
        content.add("jobs", jobs);
        content.add("search", search);
        return content;
    }

    /** Whether a booking the family asked for is kept (BookingRoutes). */
    private boolean booked(BackendState.Member family) {
        return BookingRoutes.of(state).bookings().stream().anyMatch(booking -> booking.has("seeker")
                && String.valueOf(family.id).equals(ReviewRoutes.text(booking.getAsJsonObject("seeker"), "id")));
    }

    /**
     * A caregiver's bookings card: each booking kept for the caregiver (BookingRoutes), with its status,
     * its hours in this machine's zone, and the family that asked for it; none, no card.
     */
    private JsonObject providerBookings(BackendState.Member caregiver) {
        DateTimeFormatter wire = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        JsonArray cards = new JsonArray();
        for (JsonObject booking : BookingRoutes.of(state).bookings()) {
            if (!String.valueOf(caregiver.id).equals(ReviewRoutes.text(booking, "providerId"))) {
                continue;
            }
            JsonObject seeker = booking.has("seeker") ? booking.getAsJsonObject("seeker") : new JsonObject();
            JsonObject card = new JsonObject();
            card.addProperty("bookingId", ReviewRoutes.text(booking, "bookingId"));
            card.addProperty("startTime", LocalDateTime.parse(ReviewRoutes.text(booking, "startTime")).atZone(ZoneId.systemDefault()).format(wire));
            card.addProperty("endTime", LocalDateTime.parse(ReviewRoutes.text(booking, "endTime")).atZone(ZoneId.systemDefault()).format(wire));
            card.addProperty("status", ReviewRoutes.text(booking, "status"));
            card.addProperty("displayName", ReviewRoutes.text(seeker, "displayName"));
            if (seeker.has("id")) {
                card.addProperty("memberId", seeker.get("id").getAsLong());
            }
            if (booking.has("children")) {
                card.addProperty("numberOfChildren", booking.get("children").getAsInt());
            }
            cards.add(card);
        }
        if (cards.size() == 0) {
            return null;
        }
        JsonObject content = new JsonObject();
        content.add("bookings", cards);
        return content;
    }

    private static JsonObject module(String type, String subType, String actionContext, JsonObject content) {
        JsonObject module = new JsonObject();
        module.addProperty("moduleType", type);
        module.addProperty("subModuleType", subType);
        module.addProperty("actionContext", actionContext);
        module.add("content", content);
        return module;
    }
}
