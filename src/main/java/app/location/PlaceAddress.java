package app.location;

import org.json.JSONArray;
import org.json.JSONObject;

/** A place the location field offers: the place id its details are fetched by, its text and, once fetched, its ZIP code. */
public final class PlaceAddress {
    public String placeId;
    public String description;
    public String zipCode;

    public PlaceAddress(String placeId, String description) {
        this.placeId = placeId;
        this.description = description;
    }

    /** Reads a Places details "result": its place id, formatted address and the postal_code component. */
    public PlaceAddress(JSONObject result) {
        this.placeId = result.optString("place_id", null);
        this.description = result.optString("formatted_address", null);
        JSONArray components = result.optJSONArray("address_components");
        for (int i = 0; components != null && i < components.length(); i++) {
            JSONObject component = components.optJSONObject(i);
            JSONArray types = component != null ? component.optJSONArray("types") : null;
            for (int j = 0; types != null && j < types.length(); j++) {
                if ("postal_code".equals(types.optString(j))) {
                    this.zipCode = component.optString("long_name", null);
                }
            }
        }
    }
}
