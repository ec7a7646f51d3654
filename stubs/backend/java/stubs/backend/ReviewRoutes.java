// Stand-in for the app's backend, which cannot be had here: the review calls under platform/spi/review/.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.Function;

/**
 * The reviews members write for providers (ReviewsWebService): a posted review is kept as sent, with the id, date
 * and reviewer the server gives it; responses, helpful marks, review requests and ignored seekers are kept with it.
 * The seekers on file are those a provider may ask for a review, until asked or left out; an asked seeker's request
 * is pending until that seeker has written a review.
 * Reviews travel in the app's review form: service ids as the API spells them, dates as yyyy-MM-dd'T'HH:mm (UTC).
 */
final class ReviewRoutes {
    private static final Map<BackendState, ReviewRoutes> BY_STATE = new java.util.WeakHashMap<>();

    private final BackendState state;
    private final Map<Long, JsonObject> reviews = new LinkedHashMap<>();
    private final List<JsonObject> requests = new ArrayList<>();
    private final List<Long> ignoredSeekers = new ArrayList<>();

    private ReviewRoutes(BackendState state) {
        this.state = state;
    }

    static synchronized ReviewRoutes of(BackendState state) {
        return BY_STATE.computeIfAbsent(state, ReviewRoutes::new);
    }

    /** Whether a review of the provider is kept. */
    synchronized boolean reviewed(long providerId) {
        return reviews.values().stream().anyMatch(review -> review.get("providerId").getAsLong() == providerId);
    }

    void register(Map<String, Function<ApiHandlers.Call, JsonObject>> routes) {
        routes.put("review/add", this::add);
        routes.put("review/response", this::respond);
        routes.put("review/isHelpfulToSeeker", this::markHelpful);
        routes.put("review/requestReview", this::requestReview);
        routes.put("review/ignoreSeeker", this::ignoreSeeker);
        routes.put("review/seekersToRequestReview", this::seekersToRequestReview);
        routes.put("review/pendingReviews", this::pendingReviews);
        routes.put("review/providersToReview", this::providersToReview);
        routes.put("provider/profile", this::providerProfile);
    }

    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    /** AddReviewPost.toJSON: relationship, rating (whole stars), providerId, comment, serviceIds, ... */
    private synchronized JsonObject add(ApiHandlers.Call call) {
        JsonObject post = call.json;
        int rating = post.has("rating") ? post.get("rating").getAsInt() : 0;
        if (rating < 1 || rating > 5) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "rating", "Please choose a rating from 1 to 5 stars.");
        }
        if (!post.has("providerId")) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "providerId", "Choose the caregiver to review.");
        }
        BackendState.Session session = state.session(call.authToken());
        BackendState.Member reviewer = session == null ? null : session.member;
        long id = reviews.size() + 1;
        String date = now();
        JsonObject review = new JsonObject();
        review.addProperty("reviewId", id);
        review.addProperty("providerId", post.get("providerId").getAsLong());
        review.addProperty("reviewerId", reviewer == null ? 0 : reviewer.id);
        // The reviewer as the server keeps them: their type (a member enrolled as LITE by what they enrolled as), plan and name.
        review.addProperty("memberType", reviewer == null ? "" : reviewer.memberType == null || "LITE".equals(reviewer.memberType)
                ? String.valueOf(reviewer.memberInclination) : reviewer.memberType);
        review.addProperty("memberSubType", "");
        review.addProperty("memberSubscriptionType", reviewer == null ? "" : reviewer.subscriptionType);
        review.addProperty("imageURL", "");
        review.addProperty("displayName", reviewer == null ? "" : shortName(reviewer));
        review.addProperty("rating", rating);
        review.addProperty("comment", text(post, "comment"));
        review.addProperty("postDate", date);
        review.addProperty("relationship", text(post, "relationship"));
        review.addProperty("response", "");
        review.addProperty("responseTLM", date);
        review.addProperty("reviewRatingHoverText", "");
        review.addProperty("isHelpfulToSeekerCount", 0);
        review.addProperty("wasHelpfulToMe", false);
        review.add("serviceIds", post.has("serviceIds") ? post.get("serviceIds") : new JsonArray());
        reviews.put(id, review);
        return ApiHandlers.ok(review);
    }

    /** ResponseToReviewPost: the provider's answer to one review; the review comes back with it. */
    private synchronized JsonObject respond(ApiHandlers.Call call) {
        JsonObject review = review(call);
        if (review == null) {
            return noSuchReview();
        }
        String response = call.str("response");
        if (response == null || response.isBlank()) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "response", "Please write a response.");
        }
        review.addProperty("response", response);
        review.addProperty("responseTLM", now());
        return answer(review);
    }

    /** MarkReviewPost: one more member found the review helpful. */
    private synchronized JsonObject markHelpful(ApiHandlers.Call call) {
        JsonObject review = review(call);
        if (review == null) {
            return noSuchReview();
        }
        review.addProperty("isHelpfulToSeekerCount", review.get("isHelpfulToSeekerCount").getAsInt() + 1);
        review.addProperty("wasHelpfulToMe", true);
        return answer(review);
    }

    /** RequestReviewPost: a provider asks a seeker for a review, from a source screen. */
    private synchronized JsonObject requestReview(ApiHandlers.Call call) {
        String seekerId = call.str("seekerId");
        if (seekerId == null) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "seekerId", "Choose whom to ask for a review.");
        }
        JsonObject request = new JsonObject();
        request.addProperty("seekerId", Long.parseLong(seekerId));
        request.addProperty("source", call.str("source"));
        requests.add(request);
        return ApiHandlers.ok(request);
    }

    /** IgnoreSeekerPost: the seeker is left off the provider's review requests. */
    private synchronized JsonObject ignoreSeeker(ApiHandlers.Call call) {
        String seekerId = call.str("seekerId");
        if (seekerId == null) {
            return ApiHandlers.error(ApiHandlers.BAD_REQUEST, "seekerId", "Choose whom to ignore.");
        }
        ignoredSeekers.add(Long.parseLong(seekerId));
        return ApiHandlers.ok(new JsonObject());
    }

    /** SeekersToRequestReview: the seekers not asked yet and not left out, a page of them (start, max). */
    private synchronized JsonObject seekersToRequestReview(ApiHandlers.Call call) {
        List<JsonObject> seekers = new ArrayList<>();
        for (BackendState.Member member : state.members()) {
            if (isSeeker(member) && !asked(member.id) && !ignoredSeekers.contains((long) member.id)) {
                seekers.add(seeker(member, ""));
            }
        }
        return page(seekers, call);
    }

    /** PendingReview: the seekers asked for a review who have not written one yet, a page of them. */
    private synchronized JsonObject pendingReviews(ApiHandlers.Call call) {
        List<JsonObject> seekers = new ArrayList<>();
        for (BackendState.Member member : state.members()) {
            if (isSeeker(member) && asked(member.id) && reviews.values().stream()
                    .noneMatch(review -> review.get("reviewerId").getAsLong() == member.id)) {
                seekers.add(seeker(member, "REQUESTED"));
            }
        }
        return page(seekers, call);
    }

    /** ProvidersToReview: the caregivers on file the member has not reviewed yet, a page of them. */
    private synchronized JsonObject providersToReview(ApiHandlers.Call call) {
        BackendState.Session session = state.session(call.authToken());
        List<JsonObject> providers = new ArrayList<>();
        for (BackendState.Member member : state.members()) {
            boolean caregiver = "PROVIDER".equals(member.memberType) || "SITTER".equals(member.memberInclination);
            if (caregiver && reviews.values().stream().noneMatch(review -> review.get("providerId").getAsLong() == member.id
                    && (session == null || review.get("reviewerId").getAsLong() == session.member.id))) {
                JsonObject provider = seeker(member, "");
                provider.add("providerId", provider.remove("seekerId"));
                providers.add(provider);
            }
        }
        JsonObject reply = page(providers, call);
        reply.add("providers", reply.remove("seekers"));
        return reply;
    }

    /**
     * A caregiver on file as the profile screens read them (ProviderProfile's details): their names and place, the
     * care type their profile names (else that of their first review), the reviews kept for them, and whether the
     * asking member may still review them for that care type (and so whether they may write a review: anyone but the
     * caregiver who has not reviewed them yet, while every member may read the reviews); the availability, weekly
     * schedule and CareCheck the stand-in keeps for them.
     */
    private synchronized JsonObject providerProfile(ApiHandlers.Call call) {
        String providerId = call.str("providerId");
        BackendState.Member member = state.members().stream()
                .filter(m -> String.valueOf(m.id).equals(providerId)).findFirst().orElse(null);
        if (member == null) {
            return ApiHandlers.error(ApiHandlers.NOT_FOUND, "providerId", "This caregiver is not on file.");
        }
        BackendState.Session session = state.session(call.authToken());
        JsonArray kept = new JsonArray();
        boolean reviewed = false;
        int stars = 0;
        for (JsonObject review : reviews.values()) {
            if (review.get("providerId").getAsLong() == member.id) {
                kept.add(review);
                stars += review.get("rating").getAsInt();
                reviewed |= session != null && review.get("reviewerId").getAsLong() == session.member.id;
            }
        }
        String serviceId = text(member.profile, "serviceId");
        if (serviceId.isEmpty() && kept.size() > 0 && kept.get(0).getAsJsonObject().getAsJsonArray("serviceIds").size() > 0) {
            serviceId = kept.get(0).getAsJsonObject().getAsJsonArray("serviceIds").get(0).getAsString();
        }
        // The caregiver's kinds of care: their profile's and those they added; the one asked for is shown, the others
        // are offered as the profile's additional ones.
        List<String> kinds = new ArrayList<>();
        if (!serviceId.isEmpty()) kinds.add(serviceId);
        kinds.addAll(AddProfileRoutes.of(state).addedBy(member.id).keySet());
        if (kinds.contains(call.str("serviceId"))) serviceId = call.str("serviceId");
        String last = text(member.profile, "lastName");
        JsonObject general = new JsonObject();
        general.addProperty("displayName", (text(member.profile, "firstName") + " " + last).trim());
        general.addProperty("city", text(member.profile, "city"));
        general.addProperty("state", text(member.profile, "state"));
        JsonObject address = new JsonObject();
        address.addProperty("zip", text(member.profile, "zip"));
        general.add("address", address);
        // The years the caregiver gave on their profile as it last saved them (0 where they gave none: the profile's
        // editors read it as a whole number); no distance or response rate is kept.
        Map<String, String> saved = ProfileRoutes.of(state).profileChanges(member.id);
        general.addProperty("yearsOfExperience", saved.getOrDefault("yearsOfExperience", "0"));
        general.addProperty("distance", "");
        general.addProperty("responseRate", "");
        general.addProperty("avgReviewRating", kept.size() == 0 ? 0 : (double) stars / kept.size());
        for (String no : new String[] {"isNew", "isFeatured", "isOnline", "isUnderAge", "primaryPhoneCTA"}) {
            general.addProperty(no, false);
        }
        general.addProperty("providerId", member.id);
        general.addProperty("userUUID", member.identifier);
        general.addProperty("serviceId", serviceId);
        general.addProperty("serviceProfileId", member.id);
        general.addProperty("primaryPhoneNumber", "");
        general.addProperty("gender", text(member.profile, "gender"));
        general.addProperty("memberSubscriptionType", member.subscriptionType);
        general.addProperty("paymentReadyOptIn", text(member.profile, "paymentReadyOptIn"));
        JsonObject reviewsPart = new JsonObject();
        reviewsPart.add("reviewsList", kept);
        // The review the profile shows first: the newest.
        if (kept.size() > 0) reviewsPart.add("uniqueReview", kept.get(kept.size() - 1));
        JsonObject canReview = new JsonObject();
        if (!serviceId.isEmpty()) {
            canReview.addProperty(serviceId, !reviewed);
        }
        reviewsPart.add("canReviewProvider", canReview);
        JsonObject bio = new JsonObject();
        bio.addProperty("experienceSummary", text(member.profile, "experienceSummary"));
        JsonObject interests = new JsonObject();
        interests.addProperty("validTill", "");
        interests.add("interests", new JsonArray());
        // The caregiver's preferences (JobAttributes' three), own transportation third as the profile reads it, each
        // with the value the caregiver saved, empty where nothing was saved.
        JsonArray preferences = new JsonArray();
        for (String[] kind : new String[][] {{"comfortableWithPets", "Comfortable with pets"}, {"nonSmoker", "Non-smoker"},
                {"ownTransportation", "Has own transportation"}}) {
            preferences.add(ProfileRoutes.booleanAttribute(kind[0], kind[1], saved.getOrDefault(kind[0], "")));
        }
        JsonObject profile = new JsonObject();
        profile.add("general", general);
        profile.add("images", PhotoRoutes.of(state).imagesOf(member.id));
        if (kinds.size() > 1) {
            JsonArray others = new JsonArray();
            for (String kind : kinds) {
                if (!kind.equals(serviceId)) others.add(kind);
            }
            profile.add("additionalProfiles", others);
        }
        profile.add("bio", bio);
        profile.add("reviews", reviewsPart);
        profile.add("merchandizeJobInterests", interests);
        profile.add("experience", new JsonArray());
        profile.add("preferences", preferences);
        JsonObject permissions = new JsonObject();
        permissions.addProperty("viewProviderReviews", "ALLOW");
        permissions.addProperty("writeProviderReview",
                session != null && session.member.id != member.id && !reviewed ? "ALLOW" : "DENY");
        profile.add("interactionPermissions", permissions);
        JsonObject petCare = PetCareRoutes.of(state).profileOf(member.id);
        if (petCare != null) {
            profile.add("additionalPetProfileInfo", petCare);
        }
        JsonObject availability = AvailabilityRoutes.of(state).availabilityOf(String.valueOf(member.id));
        if (availability != null) {
            profile.add("availability", availability);
        }
        // The weekly schedule the caregiver saved last (the recurring availability step's days, each with its times),
        // as the profile reads it back: its days and time slots, the dates it runs, its note and when it was saved.
        JsonObject schedule = AvailabilityRoutes.of(state).availability(String.valueOf(member.id));
        if (schedule != null && schedule.has("schedule")) {
            JsonArray days = new JsonArray();
            for (JsonElement element : schedule.getAsJsonArray("schedule")) {
                JsonArray slots = new JsonArray();
                for (JsonElement time : element.getAsJsonObject().getAsJsonArray("times")) {
                    JsonObject slot = new JsonObject();
                    slot.add("startTime", time.getAsJsonObject().get("start"));
                    slot.add("endTime", time.getAsJsonObject().get("end"));
                    slots.add(slot);
                }
                JsonObject day = new JsonObject();
                day.add("dayOfWeek", element.getAsJsonObject().get("id"));
                day.add("timeSlotList", slots);
                days.add(day);
            }
            JsonObject providerSchedule = new JsonObject();
            providerSchedule.add("availabilityDayList", days);
            JsonObject weekly = new JsonObject();
            weekly.add("providerSchedule", providerSchedule);
            for (String date : new String[] {"startDate", "endDate"}) {
                if (!text(schedule, date).isEmpty()) weekly.addProperty(date, text(schedule, date) + "T00:00");
            }
            weekly.addProperty("additionalNotes", text(schedule, "additionalNotes"));
            weekly.addProperty("lastUpdated", text(schedule, "lastUpdatedTimeStamp"));
            profile.add("generalAvailability", weekly);
        }
        // The caregiver's checks as their screening keeps them: a CareCheck made, with when it was made.
        PaymentRoutes payments = PaymentRoutes.of(state);
        synchronized (payments) {
            JsonObject checks = payments.screenings.get(member.id);
            if (checks != null && checks.has("careCheck")) {
                JsonObject verification = new JsonObject();
                verification.add("hasActiveCareCheck", checks.get("careCheck"));
                if (checks.has("careCheckTLM")) verification.add("activeCareCheckTLM", checks.get("careCheckTLM"));
                profile.add("verification", verification);
            }
        }
        return ApiHandlers.ok(profile);
    }

    private static boolean isSeeker(BackendState.Member member) {
        return "SEEKER".equals(member.memberType) || "SEEKER".equals(member.memberInclination);
    }

    private boolean asked(int memberId) {
        return requests.stream().anyMatch(request -> request.get("seekerId").getAsLong() == memberId);
    }

    /** A seeker (or caregiver) in the review form: the name shown is the first name and the last name's initial. */
    private static JsonObject seeker(BackendState.Member member, String reviewStatus) {
        JsonObject seeker = new JsonObject();
        seeker.addProperty("seekerId", member.id);
        seeker.addProperty("displayName", shortName(member));
        seeker.addProperty("imageURL", "");
        seeker.addProperty("city", text(member.profile, "city"));
        seeker.addProperty("state", text(member.profile, "state"));
        seeker.addProperty("gender", text(member.profile, "gender"));
        seeker.addProperty("messageCount", 0);
        seeker.addProperty("relationship", "");
        seeker.addProperty("reviewStatus", reviewStatus);
        return seeker;
    }

    /** count is how many there are in all; seekers holds those from start, at most max of them. */
    private static JsonObject page(List<JsonObject> seekers, ApiHandlers.Call call) {
        int start = call.str("start") == null ? 0 : Integer.parseInt(call.str("start"));
        int max = call.str("max") == null ? seekers.size() : Integer.parseInt(call.str("max"));
        JsonArray list = new JsonArray();
        seekers.stream().skip(start).limit(max).forEach(list::add);
        JsonObject reply = new JsonObject();
        reply.addProperty("count", seekers.size());
        reply.add("seekers", list);
        reply.addProperty("statusCode", ApiHandlers.OK);
        return reply;
    }

    /** The review itself is the answer (Response<Review>), with the status code the server sends beside it. */
    private static JsonObject answer(JsonObject review) {
        JsonObject reply = review.deepCopy();
        reply.addProperty("statusCode", ApiHandlers.OK);
        return reply;
    }

    private JsonObject review(ApiHandlers.Call call) {
        String id = call.str("reviewId");
        return id == null ? null : reviews.get(Long.parseLong(id));
    }

    private static JsonObject noSuchReview() {
        return ApiHandlers.error(ApiHandlers.NOT_FOUND, "reviewId", "This review does not exist.");
    }

    /** A member's name as the lists and forms show it: the first name and the last name's initial ("Ann B."). */
    static String shortName(BackendState.Member member) {
        String last = text(member.profile, "lastName");
        return (text(member.profile, "firstName") + " " + (last.isEmpty() ? "" : last.charAt(0) + ".")).trim();
    }

    static String text(JsonObject post, String name) {
        JsonElement value = post.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
