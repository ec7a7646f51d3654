// Stand-in for the app's backend, which cannot be had here: a caregiver's side jobs and pet-care services
// (provider/merchandizeJobInterests, provider/petCareServices) and hourly rate (provider/hourlyRate), the profile
// screen's fetch (provider/profile/{id}, which keeps the profile as viewed), its edits (provider/profile/update) and
// favorites (favorite/update).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * The side jobs a caregiver picks (ProviderSelectMerchandiseJobActivity): "interests", their keys comma-separated,
 * kept by the member of the session and answered back as stored, as the profile reply's merchandizeJobInterests
 * lists them. Without "interests" the stored ones are answered. provider/merchandizeJobInterests is the stand-in's
 * own name, as the code doesn't name the call. The pet-care services (PetServicesPopover: "services", their keys
 * comma-separated, for the pets of "petType") are kept the same way under provider/petCareServices; an empty choice is
 * refused with a message, as a pet-care profile offers at least one service. The hourly rate the caregiver picks
 * (HourlyRateFragment's pay-rate step: "hourlyRate", whole dollars) is kept under provider/hourlyRate; a rate
 * below $1 is refused with a message; the profile answers the rate kept as its recurring job interest's rates.
 */
public final class ProfileRoutes {
    private static final Map<BackendState, ProfileRoutes> BY_SERVER = new java.util.WeakHashMap<>();

    /** The routes' data of one server (its state), made on first use. */
    public static synchronized ProfileRoutes of(BackendState state) {
        return BY_SERVER.computeIfAbsent(state, ProfileRoutes::new);
    }

    private final BackendState state;
    private final Map<Integer, List<String>> sideJobs = new LinkedHashMap<>();
    private final Map<Integer, Map<String, List<String>>> petServices = new LinkedHashMap<>();
    private final Map<Integer, Integer> hourlyRates = new LinkedHashMap<>();
    /** The caregiver's COVID-19 vaccination status, a profile highlight. */
    private static final String VACCINATED = "attr-sitter.covid.vaccine.status";
    /** The skills a tutor may hold (the profile's "qualifications"), by attribute id and label. */
    private static final String[][] TUTORING_SKILLS = {{"attr-service.tutoring.certifiedTeacher", "Certified teacher"},
            {"attr-service.tutoring.collegeGraduate", "College graduate"}};
    /** By member id: the caregivers (profile ids) they favorited. */
    private final Map<Integer, java.util.Set<String>> favorites = new LinkedHashMap<>();
    /** By member id: the caregivers (profile ids) whose profile they opened, the last opened last. */
    private final Map<Integer, java.util.Set<String>> viewed = new LinkedHashMap<>();
    /** By caregiver member id: the profile attributes they saved (attribute id to its values). */
    private final Map<Integer, Map<String, String>> profileChanges = new LinkedHashMap<>();

    /** The system messages sent (the payment-ready ask of the provider profile), in order: sender, recipient, name. */
    public final List<JsonObject> systemMessages = new java.util.ArrayList<>();

    private ProfileRoutes(BackendState state) {
        this.state = state;
    }

    void register(Map<String, Function<ApiHandlers.Call, JsonObject>> routes) {
        routes.put("provider/merchandizeJobInterests", this::sideJobs);
        routes.put("provider/petCareServices", this::petServices);
        routes.put("provider/hourlyRate", this::hourlyRate);
        routes.put("provider/profile/", call -> profile(call, routes));
        routes.put("provider/profile/update", this::updateProfile);
        routes.put("favorite/update", this::favorite);
        routes.put("message/create/systemMessage", this::systemMessage);
    }

    /**
     * The caregiver profile screen's fetch, GET provider/profile/{memberId}: the provider details as provider/profile
     * answers them, with the favorite mark of the asking member and the experience summary the caregiver saved last.
     */
    private JsonObject profile(ApiHandlers.Call call, Map<String, Function<ApiHandlers.Call, JsonObject>> routes) {
        String path = call.str("path");
        String id = path.substring(path.lastIndexOf('/') + 1);
        call.params.put("providerId", id);
        JsonObject reply = routes.get("provider/profile").apply(call);
        JsonObject data = reply.getAsJsonObject("data");
        if (data == null || !data.has("general")) {
            return reply;
        }
        BackendState.Session session = state.session(call.authToken());
        synchronized (this) {
            if (session != null && session.member.id != Integer.parseInt(id)) {
                java.util.Set<String> opened = viewed.computeIfAbsent(session.member.id, k -> new java.util.LinkedHashSet<>());
                opened.remove(id);
                opened.add(id);
            }
            data.getAsJsonObject("general").addProperty("isFavorite",
                    session != null && favorites.getOrDefault(session.member.id, java.util.Set.of()).contains(id));
            Map<String, String> saved = profileChanges.getOrDefault(Integer.parseInt(id), Map.of());
            if (saved.containsKey("experienceSummary")) {
                data.getAsJsonObject("bio").addProperty("experienceSummary", saved.get("experienceSummary"));
            }
            // The side jobs, education and vaccination status the caregiver saved, where the profile reads them.
            JsonArray jobs = new JsonArray();
            sideJobs(Integer.parseInt(id)).forEach(jobs::add);
            data.getAsJsonObject("merchandizeJobInterests").add("interests", jobs);
            if (saved.containsKey("educationLevel")) {
                JsonObject education = new JsonObject();
                for (String part : new String[] {"schoolName", "currentlyAttending", "educationLevel"}) {
                    JsonObject value = new JsonObject();
                    value.addProperty("type", "string");
                    value.addProperty("value", saved.getOrDefault(part, ""));
                    education.add(part, value);
                }
                data.add("education", education);
            }
            if (saved.containsKey(VACCINATED)) {
                JsonArray highlights = new JsonArray();
                highlights.add(booleanAttribute(VACCINATED, "Vaccinated", saved.get(VACCINATED)));
                data.add("highlights", highlights);
            }
            // A tutor's skills, each with the value the caregiver saved ("false" where none was saved).
            if ("TUTORINGX".equals(data.getAsJsonObject("general").get("serviceId").getAsString())) {
                JsonArray skills = new JsonArray();
                for (String[] skill : TUTORING_SKILLS) {
                    skills.add(booleanAttribute(skill[0], skill[1], saved.getOrDefault(skill[0], "false")));
                }
                data.add("qualifications", skills);
            }
            // The rates (job interests) and work history the caregiver's profile holds, as the profile view shows them.
            BackendState.Member caregiver = state.member(Integer.parseInt(id));
            for (String part : new String[] {"jobInterests", "workHistory"}) {
                if (caregiver != null && caregiver.profile.has(part)) {
                    data.add(part, caregiver.profile.get(part));
                }
            }
            // The hourly rate the caregiver saved, as the low and high rate of their recurring job interest.
            Integer rate = hourlyRates.get(Integer.parseInt(id));
            if (!data.has("jobInterests") && rate != null) {
                JsonObject rates = new JsonObject();
                rates.addProperty("minRate", rate);
                rates.addProperty("maxRate", rate);
                JsonObject interest = new JsonObject();
                interest.addProperty("interestType", "RECURRING");
                interest.addProperty("status", "ACTIVE");
                interest.add("preferences", rates);
                JsonArray interests = new JsonArray();
                interests.add(interest);
                data.add("jobInterests", interests);
            }
        }
        return reply;
    }

    /** A yes-or-no attribute of the provider profile's reply: its id, label and the value the caregiver saved. */
    static JsonObject booleanAttribute(String id, String label, String value) {
        JsonObject attribute = new JsonObject();
        attribute.addProperty("id", id);
        attribute.addProperty("label", label);
        attribute.addProperty("type", "boolean");
        attribute.addProperty("value", value);
        return attribute;
    }

    /** The profile attributes a caregiver saves from their profile's cards; an empty bio is refused with a message. */
    private synchronized JsonObject updateProfile(ApiHandlers.Call call) {
        BackendState.Session session = state.session(call.authToken());
        if (session == null) {
            return ApiHandlers.error(ApiHandlers.INVALID_AUTH_TOKEN, "authToken", "The session is not valid; please log in again.");
        }
        String bio = call.str("experienceSummary");
        if (bio != null && bio.isBlank()) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "experienceSummary", "Please tell families about yourself.");
        }
        Map<String, String> saved = profileChanges.computeIfAbsent(session.member.id, k -> new LinkedHashMap<>());
        call.params.forEach((key, value) -> {
            if (!key.equals("serviceId") && !key.equals("path")) {
                saved.put(key, value);
            }
        });
        return ApiHandlers.ok(new JsonObject());
    }

    /** A member marks a caregiver ("serviceProfileId") favorite ("favorite": true) or no longer. */
    private synchronized JsonObject favorite(ApiHandlers.Call call) {
        BackendState.Session session = state.session(call.authToken());
        if (session == null) {
            return ApiHandlers.error(ApiHandlers.INVALID_AUTH_TOKEN, "authToken", "The session is not valid; please log in again.");
        }
        String id = call.str("serviceProfileId");
        if (id == null || id.isBlank()) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "serviceProfileId", "Which caregiver?");
        }
        java.util.Set<String> kept = favorites.computeIfAbsent(session.member.id, k -> new java.util.LinkedHashSet<>());
        if (Boolean.parseBoolean(call.str("favorite"))) {
            kept.add(id);
        } else {
            kept.remove(id);
        }
        JsonObject data = new JsonObject();
        data.addProperty("favorite", kept.contains(id));
        return ApiHandlers.ok(data);
    }

    /** The caregivers (profile ids) a member has favorited. */
    public synchronized List<String> favorites(int memberId) {
        return new ArrayList<>(favorites.getOrDefault(memberId, java.util.Set.of()));
    }

    /** A member's caregivers (profile ids) on a list, "FAVORITE" or "RECENTLY_VIEWED", newest first. */
    synchronized List<String> list(int memberId, String list) {
        List<String> ids = new ArrayList<>(("FAVORITE".equals(list) ? favorites : viewed).getOrDefault(memberId, java.util.Set.of()));
        java.util.Collections.reverse(ids);
        return ids;
    }

    /** The profile attributes a caregiver saved, by attribute id. */
    public synchronized Map<String, String> profileChanges(int memberId) {
        return new LinkedHashMap<>(profileChanges.getOrDefault(memberId, Map.of()));
    }

    /** The hourly rate a member saved last, or null. */
    public synchronized Integer hourlyRate(int memberId) {
        return hourlyRates.get(memberId);
    }

    private synchronized JsonObject hourlyRate(ApiHandlers.Call call) {
        BackendState.Session session = state.session(call.authToken());
        if (session == null) {
            return ApiHandlers.error(ApiHandlers.INVALID_AUTH_TOKEN, "authToken", "The session is not valid; please log in again.");
        }
        int rate;
        try {
            rate = Integer.parseInt(call.str("hourlyRate"));
        } catch (NumberFormatException e) {
            rate = 0;
        }
        if (rate < 1) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "hourlyRate", "Please enter an hourly rate of at least $1.");
        }
        hourlyRates.put(session.member.id, rate);
        JsonObject data = new JsonObject();
        data.addProperty("hourlyRate", rate);
        return ApiHandlers.ok(data);
    }

    /** The side jobs a member saved last (empty when none). */
    public synchronized List<String> sideJobs(int memberId) {
        return new ArrayList<>(sideJobs.getOrDefault(memberId, List.of()));
    }

    /** The pet-care services a member saved last for the pets of petType (empty when none). */
    public synchronized List<String> petServices(int memberId, String petType) {
        return new ArrayList<>(petServices.getOrDefault(memberId, Map.of()).getOrDefault(petType, List.of()));
    }

    private synchronized JsonObject petServices(ApiHandlers.Call call) {
        BackendState.Session session = state.session(call.authToken());
        if (session == null) {
            return ApiHandlers.error(ApiHandlers.INVALID_AUTH_TOKEN, "authToken", "The session is not valid; please log in again.");
        }
        List<String> services = keys(call.str("services"));
        if (services.isEmpty()) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "services", "Please choose at least one service.");
        }
        String petType = call.str("petType") == null ? "all" : call.str("petType");
        petServices.computeIfAbsent(session.member.id, k -> new LinkedHashMap<>()).put(petType, services);
        JsonArray answer = new JsonArray();
        services.forEach(answer::add);
        JsonObject data = new JsonObject();
        data.addProperty("petType", petType);
        data.add("services", answer);
        return ApiHandlers.ok(data);
    }

    private static List<String> keys(String sent) {
        List<String> keys = new ArrayList<>();
        if (sent != null) {
            for (String key : sent.split(",")) {
                if (!key.isBlank()) {
                    keys.add(key.trim());
                }
            }
        }
        return keys;
    }

    private synchronized JsonObject sideJobs(ApiHandlers.Call call) {
        BackendState.Session session = state.session(call.authToken());
        if (session == null) {
            return ApiHandlers.error(ApiHandlers.INVALID_AUTH_TOKEN, "authToken", "The session is not valid; please log in again.");
        }
        String sent = call.str("interests");
        if (sent != null) {
            sideJobs.put(session.member.id, keys(sent));
        }
        JsonArray interests = new JsonArray();
        sideJobs(session.member.id).forEach(interests::add);
        JsonObject answer = new JsonObject();
        answer.addProperty("validTill", "");
        answer.add("interests", interests);
        return ApiHandlers.ok(answer);
    }

    /**
     * ProfileViewModel.sendNotification, POST messageName and recipientId: the system message is kept for the member
     * it is sent to; a recipient who is no member is refused.
     */
    private synchronized JsonObject systemMessage(ApiHandlers.Call call) {
        BackendState.Session session = state.session(call.authToken());
        if (session == null) {
            return ApiHandlers.error(ApiHandlers.INVALID_AUTH_TOKEN, "authToken", "Please log in again.");
        }
        String recipient = call.str("recipientId");
        if (recipient == null || !recipient.matches("\\d+") || state.member(Integer.parseInt(recipient)) == null) {
            return ApiHandlers.error(ApiHandlers.NOT_FOUND, "recipientId", "No such member: " + recipient);
        }
        JsonObject message = new JsonObject();
        message.addProperty("senderId", session.member.id);
        message.addProperty("recipientId", Integer.parseInt(recipient));
        message.addProperty("messageName", call.str("messageName"));
        systemMessages.add(message);
        return ApiHandlers.ok(message.deepCopy());
    }
}
