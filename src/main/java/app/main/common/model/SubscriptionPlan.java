package app.main.common.model;

import org.json.JSONObject;

/** A seeker's premium plan as seeker/upgrade/pricingPlans offers it: its id, monthly price, months and rate text. */
public final class SubscriptionPlan {
    public String planId;
    public double price;
    /** The plan's number of months ("Free" for a free plan). */
    public String duration;
    /** The word after the months ("months"). */
    public String durationTag;
    /** The rate as shown ("$12.99"). */
    public String rate;
    public boolean recommended;

    public static SubscriptionPlan fromJson(JSONObject json) {
        SubscriptionPlan plan = new SubscriptionPlan();
        plan.planId = json.optString("planId");
        plan.price = json.optDouble("price");
        plan.duration = json.optString("duration");
        plan.durationTag = json.optString("durationTag");
        plan.rate = json.optString("rate");
        plan.recommended = json.optBoolean("recommended");
        return plan;
    }
}
