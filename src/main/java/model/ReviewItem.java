/*
 * Immutable value object for one review entry with twelve fields. Its constructor takes a bit mask
 * that replaces chosen arguments with defaults: null for the boxed and String fields, false for
 * isFavorite. equals, hashCode and toString all cover the same twelve fields in declaration order,
 * so any field added must be handled in all three to keep equals and hashCode in step.
 */
package model;

import tc.b_2;

public final class ReviewItem {
    public final int dp;
    public final String name;
    /**
     * Unlike dp and isFavorite, the boxed Integer and Boolean fields can hold null, which is their
     * mask default.
     */
    public final Integer rating;
    public final String reviewDetails;
    public final Boolean isOnline;
    public final boolean isFavorite;
    public final String city;
    public final Integer reviewCount;
    public final String flag;
    public final String jobTitle;
    public final String jobDays;
    public final Integer noOfResponses;

    // Each set bit in defaultsMask makes the matching parameter fall back to its default value.
    public ReviewItem(int dp, String name, Integer rating, String reviewDetails, Boolean isOnline, boolean isFavorite, String city, Integer reviewCount, String flag, String jobTitle, String jobDays, Integer noOfResponses, int defaultsMask) {
        // Bit 1 is never tested, so dp always keeps its argument, and bits 2 through 2048 map in
        // order to name through noOfResponses. For example, mask 6 sets bits 2 and 4, so name and
        // rating become null whatever was passed, while mask 0 keeps every argument.
        String nameValue = (defaultsMask & 2) != 0 ? null : name;
        Integer ratingValue = (defaultsMask & 4) != 0 ? null : rating;
        String reviewDetailsValue = (defaultsMask & 8) != 0 ? null : reviewDetails;
        Boolean isOnlineValue = (defaultsMask & 16) != 0 ? null : isOnline;
        // The primitive boolean cannot be null, so its default is false.
        boolean isFavoriteValue = (defaultsMask & 32) != 0 ? false : isFavorite;
        String cityValue = (defaultsMask & 64) != 0 ? null : city;
        Integer reviewCountValue = (defaultsMask & 128) != 0 ? null : reviewCount;
        String flagValue = (defaultsMask & 256) != 0 ? null : flag;
        String jobTitleValue = (defaultsMask & 512) != 0 ? null : jobTitle;
        String jobDaysValue = (defaultsMask & 1024) != 0 ? null : jobDays;
        Integer noOfResponsesValue = (defaultsMask & 2048) != 0 ? null : noOfResponses;
        this.dp = dp;
        this.name = nameValue;
        this.rating = ratingValue;
        this.reviewDetails = reviewDetailsValue;
        this.isOnline = isOnlineValue;
        this.isFavorite = isFavoriteValue;
        this.city = cityValue;
        this.reviewCount = reviewCountValue;
        this.flag = flagValue;
        this.jobTitle = jobTitleValue;
        this.jobDays = jobDaysValue;
        this.noOfResponses = noOfResponsesValue;
    }

    /**
     * Rejects null and other types through instanceof, then checks the fields in declaration order
     * and returns false at the first mismatch. dp and isFavorite are compared as primitives, and
     * the other ten go through b_2.c.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReviewItem)) {
            return false;
        }
        ReviewItem reviewItem = (ReviewItem) obj;
        if (this.dp != reviewItem.dp) {
            return false;
        }
        if (!b_2.c(this.name, reviewItem.name)) {
            return false;
        }
        if (!b_2.c(this.rating, reviewItem.rating)) {
            return false;
        }
        if (!b_2.c(this.reviewDetails, reviewItem.reviewDetails)) {
            return false;
        }
        if (!b_2.c(this.isOnline, reviewItem.isOnline)) {
            return false;
        }
        if (this.isFavorite != reviewItem.isFavorite) {
            return false;
        }
        if (!b_2.c(this.city, reviewItem.city)) {
            return false;
        }
        if (!b_2.c(this.reviewCount, reviewItem.reviewCount)) {
            return false;
        }
        if (!b_2.c(this.flag, reviewItem.flag)) {
            return false;
        }
        if (!b_2.c(this.jobTitle, reviewItem.jobTitle)) {
            return false;
        }
        if (!b_2.c(this.jobDays, reviewItem.jobDays)) {
            return false;
        }
        if (!b_2.c(this.noOfResponses, reviewItem.noOfResponses)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in declaration order with h = 31 * h + fieldHash, starting from dp's hash,
     * and int overflow simply wraps. For example, dp 2 with a null name gives (2 * 31 + 0) * 31 =
     * 1922 before rating is added.
     */
    @Override
    public final int hashCode() {
        int dpHash = Integer.hashCode(this.dp) * 31;
        int jobDaysHash;
        int ratingHash;
        int reviewDetailsHash;
        int isOnlineHash;
        int cityHash;
        int reviewCountHash;
        int flagHash;
        int jobTitleHash;
        String name = this.name;
        int afterName = (dpHash + (name == null ? 0 : name.hashCode())) * 31;
        Integer rating = this.rating;
        // A null field contributes 0, here and for every nullable field below.
        if (rating == null) {
            ratingHash = 0;
        } else {
            ratingHash = rating.hashCode();
        }
        int afterRating = (afterName + ratingHash) * 31;
        String reviewDetails = this.reviewDetails;
        if (reviewDetails == null) {
            reviewDetailsHash = 0;
        } else {
            reviewDetailsHash = reviewDetails.hashCode();
        }
        int afterReviewDetails = (afterRating + reviewDetailsHash) * 31;
        Boolean isOnline = this.isOnline;
        if (isOnline == null) {
            isOnlineHash = 0;
        } else {
            isOnlineHash = isOnline.hashCode();
        }
        int afterIsOnline = (afterReviewDetails + isOnlineHash) * 31;
        // A true isFavorite contributes 1 and a false one contributes 0.
        int isFavoriteHash = 1;
        boolean isFavorite = this.isFavorite;
        if (!isFavorite) {
            isFavoriteHash = isFavorite ? 1 : 0;
        }
        int afterIsFavorite = (afterIsOnline + isFavoriteHash) * 31;
        String city = this.city;
        if (city == null) {
            cityHash = 0;
        } else {
            cityHash = city.hashCode();
        }
        int afterCity = (afterIsFavorite + cityHash) * 31;
        Integer reviewCount = this.reviewCount;
        if (reviewCount == null) {
            reviewCountHash = 0;
        } else {
            reviewCountHash = reviewCount.hashCode();
        }
        int afterReviewCount = (afterCity + reviewCountHash) * 31;
        String flag = this.flag;
        if (flag == null) {
            flagHash = 0;
        } else {
            flagHash = flag.hashCode();
        }
        int afterFlag = (afterReviewCount + flagHash) * 31;
        String jobTitle = this.jobTitle;
        if (jobTitle == null) {
            jobTitleHash = 0;
        } else {
            jobTitleHash = jobTitle.hashCode();
        }
        int afterJobTitle = (afterFlag + jobTitleHash) * 31;
        String jobDays = this.jobDays;
        if (jobDays == null) {
            jobDaysHash = 0;
        } else {
            jobDaysHash = jobDays.hashCode();
        }
        int afterJobDays = (afterJobTitle + jobDaysHash) * 31;
        Integer noOfResponses = this.noOfResponses;
        // The last field is added without a trailing multiply, which completes the fold.
        return afterJobDays + (noOfResponses != null ? noOfResponses.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The text begins with "ReviewItemModel(" rather than the class name, followed by
        // name=value pairs; a null field prints as "null".
        StringBuilder sb = new StringBuilder("ReviewItemModel(dp=");
        sb.append(this.dp);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", rating=");
        sb.append(this.rating);
        sb.append(", reviewDetails=");
        sb.append(this.reviewDetails);
        sb.append(", isOnline=");
        sb.append(this.isOnline);
        sb.append(", isFavorite=");
        sb.append(this.isFavorite);
        sb.append(", city=");
        sb.append(this.city);
        sb.append(", reviewCount=");
        sb.append(this.reviewCount);
        sb.append(", flag=");
        sb.append(this.flag);
        sb.append(", jobTitle=");
        sb.append(this.jobTitle);
        sb.append(", jobDays=");
        sb.append(this.jobDays);
        sb.append(", noOfResponses=");
        sb.append(this.noOfResponses);
        sb.append(")");
        return sb.toString();
    }
}
