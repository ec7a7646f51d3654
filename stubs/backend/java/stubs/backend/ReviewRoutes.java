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
 * Reviews travel in the app's review form: service ids as the API spells them, dates as yyyy-MM-dd'T'HH:mm (UTC).
 */
final class ReviewRoutes {
    private final BackendState state;
    private final Map<Long, JsonObject> reviews = new LinkedHashMap<>();
    private final List<JsonObject> requests = new ArrayList<>();
    private final List<Long> ignoredSeekers = new ArrayList<>();

    ReviewRoutes(BackendState state) {
        this.state = state;
    }

    void register(Map<String, Function<ApiHandlers.Call, JsonObject>> routes) {
        routes.put("review/add", this::add);
        routes.put("review/response", this::respond);
        routes.put("review/isHelpfulToSeeker", this::markHelpful);
        routes.put("review/requestReview", this::requestReview);
        routes.put("review/ignoreSeeker", this::ignoreSeeker);
    }

    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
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
        long id = reviews.size() + 1;
        String date = now();
        JsonObject review = new JsonObject();
        review.addProperty("reviewId", id);
        review.addProperty("providerId", post.get("providerId").getAsLong());
        review.addProperty("reviewerId", session == null ? 0 : session.member.id);
        review.addProperty("memberType", "SEEKER");
        review.addProperty("memberSubType", "");
        review.addProperty("memberSubscriptionType", "BASIC");
        review.addProperty("imageURL", "");
        review.addProperty("displayName", session == null ? "" : session.member.email);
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

    private static String text(JsonObject post, String name) {
        JsonElement value = post.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
