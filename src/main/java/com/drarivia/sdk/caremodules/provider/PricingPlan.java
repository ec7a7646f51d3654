package com.drarivia.sdk.caremodules.provider;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One pricing plan a caregiver may subscribe to: its name (the pricing plan's id, as billing is sent it), the id of its
 * price (the pricing scheme), monthly price, months and how often it bills.
 */
public class PricingPlan implements Serializable {
    private static final long serialVersionUID = 1L;

    public String id;
    public String name;
    public double price;
    public String numberOfMonths;
    public int billingMonths;

    public static PricingPlan fromJson(JSONObject json) {
        PricingPlan plan = new PricingPlan();
        plan.id = json.optString("id", null);
        plan.name = json.optString("name", null);
        plan.price = json.optDouble("price", 0);
        plan.numberOfMonths = json.optString("numberOfMonths", "");
        plan.billingMonths = json.optInt("billingMonths", 1);
        return plan;
    }
}
