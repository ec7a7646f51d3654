package app.care.core.service;

/** How the conversation opens the review form: from no other screen (Source), as the standalone form (Type). */
public final class ProviderReviews {
    private ProviderReviews() {
    }

    public enum Source {
        NONE
    }

    /** The form's kind, which the submit screen takes as its review source of the same name. */
    public enum Type {
        STANDALONE_FORM
    }

    /**
     * A provider's reviews as the provider profile view shows them: the rating per kind of care
     * (items), every review, the latest one, the share of families who call the provider punctual,
     * dependable and would rehire (0 to 1), and the kinds of care a review may be written for.
     */
    public static final class ReviewSummary implements java.io.Serializable {
        public java.util.ArrayList<ReviewItem> items = new java.util.ArrayList<>();
        public java.util.ArrayList<ReviewDetail> reviews = new java.util.ArrayList<>();
        public ReviewDetail latestReview;
        public double rehire;
        public double punctual;
        public double dependable;
        public java.util.HashMap<app.care.core.service.profile.ServiceCategory, Boolean> categoryVisibility = new java.util.HashMap<>();
    }

    /** The average rating for one kind of care. */
    public static final class ReviewItem implements java.io.Serializable {
        public app.care.core.service.profile.ServiceCategory category;
        public double rating;
    }

    /** One review: who wrote it, when, its rating, text and the provider's response, and its helpful votes. */
    public static final class ReviewDetail implements java.io.Serializable {
        public long id;
        public String name;
        public String imageUrl;
        public String relationship;
        public java.util.Date date;
        public float rating;
        public String comment;
        public String response;
        public boolean helpful;
        public int helpfulCount;
        public java.util.ArrayList<app.care.core.service.profile.ServiceCategory> categories = new java.util.ArrayList<>();

        /** A review as the provider-details reply gives it (reviews.reviewsList[] and reviews.uniqueReview). */
        public static ReviewDetail parse(org.json.JSONObject json) {
            ReviewDetail review = new ReviewDetail();
            review.id = json.optLong("reviewId");
            review.name = json.optString("displayName");
            review.imageUrl = json.optString("imageURL");
            review.relationship = json.optString("relationship");
            review.date = com.bumptech.glide.c_2.parseServerTimestampOrNull(json.optString("postDate"));
            review.rating = json.optInt("rating");
            review.comment = json.optString("comment");
            review.response = json.optString("response");
            review.helpful = json.optBoolean("wasHelpfulToMe");
            review.helpfulCount = json.optInt("isHelpfulToSeekerCount");
            org.json.JSONArray serviceIds = json.optJSONArray("serviceIds");
            for (int i = 0; serviceIds != null && i < serviceIds.length(); i++) {
                review.categories.add(app.care.core.service.profile.ServiceCategory.fromServiceId(serviceIds.optString(i)));
            }
            return review;
        }
    }
}
