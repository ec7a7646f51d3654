/*
 * Walks a provider review's JSON: reads its scalar fields with opt accessors, which fall back to
 * defaults instead of throwing, parses the postDate and responseTLM strings through DateFormats,
 * maps each serviceIds entry through ServiceType.fromId, and hands the dependable, punctual and
 * rehiring objects to ReviewRatings.parse.
 */
package app.member;

import com.drarivia.sdk.caremodules.provider.ServiceType;

import com.bumptech.glide.DateFormats;
import com.bumptech.glide.ReviewRatings;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProviderReview implements Serializable {
    public ProviderReview(JSONObject jSON) throws ParseException, JSONException {
        jSON.optLong("reviewId");
        jSON.optLong("reviewerId");
        jSON.optString("memberType");
        jSON.optString("memberSubType");
        jSON.optString("memberSubscriptionType");
        jSON.optString("imageURL");
        jSON.optString("displayName");
        jSON.optInt("rating");
        jSON.optString("comment");
        DateFormats.parseDate(jSON.optString("postDate"));
        jSON.optString("relationship");
        jSON.optString("response");
        DateFormats.parseDate(jSON.optString("responseTLM"));
        jSON.optString("reviewRatingHoverText");
        jSON.optInt("isHelpfulToSeekerCount");
        jSON.optBoolean("wasHelpfulToMe");

        JSONArray services = jSON.optJSONArray("serviceIds");

        ArrayList servicesList = new ArrayList<>();

        if (services != null && services.length() > 0) {
            for (int i = 0; i < services.length(); i++) {
                // Each entry is cast to String, so a numeric id in serviceIds throws
                // ClassCastException; a missing or empty array adds nothing.
                servicesList.add(ServiceType.fromId((String) services.get(i)));
            }
        }

        // optJSONObject gives null for a missing key, so ReviewRatings.parse may receive null.
        ReviewRatings.parse(jSON.optJSONObject("dependable"));
        ReviewRatings.parse(jSON.optJSONObject("punctual"));
        ReviewRatings.parse(jSON.optJSONObject("rehiring"));
    }
}
