package com.bumptech.glide;

import org.json.JSONObject;

/**
 * One rating block of a review ("dependable", "punctual", "rehiring"); it only kept the library's
 * package. The callers read no part of it yet, so the block is kept as it came.
 */
public final class ReviewRatings {
    public final JSONObject block;

    private ReviewRatings(JSONObject block) {
        this.block = block;
    }

    /** The rating block, or null when the review has none. */
    public static ReviewRatings parse(JSONObject block) {
        return block == null ? null : new ReviewRatings(block);
    }
}
