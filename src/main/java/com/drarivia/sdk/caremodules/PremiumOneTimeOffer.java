package com.drarivia.sdk.caremodules;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A one-time offer added to the member's subscription (the unlimited background checks of the upgrade offer): its
 * type, monthly price, quantity, texts and the records it searches.
 */
public class PremiumOneTimeOffer implements Serializable {
    private static final long serialVersionUID = 1L;

    public String type;
    public double price;
    public String quantity;
    public String title;
    public String description;
    public String buttonText;
    public ArrayList<String> records = new ArrayList<>();

    /** Reads an offer object; absent texts stay null, an absent quantity is "1". */
    public static PremiumOneTimeOffer fromJson(JSONObject json) {
        PremiumOneTimeOffer offer = new PremiumOneTimeOffer();
        offer.type = json.optString("type", null);
        offer.price = json.optDouble("price", 0);
        offer.quantity = json.optString("quantity", "1");
        offer.title = json.optString("title", null);
        offer.description = json.optString("description", null);
        offer.buttonText = json.optString("buttonText", null);
        JSONArray records = json.optJSONArray("records");
        for (int i = 0; records != null && i < records.length(); i++) {
            offer.records.add(records.optString(i));
        }
        return offer;
    }
}
