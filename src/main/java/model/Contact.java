/*
 * Builds Contact objects from a JSON response. listFrom reads the array under seekersList or, if
 * that is absent, providersList, and makes one Contact per entry in array order. Each Contact's id
 * is read from seekerId or providerId, to match the array chosen.
 */
package model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A member the user has been in contact with: a family (seekersList) or a caregiver (providersList). */
public class Contact implements Serializable {
    public final long memberId;
    public final String displayName;
    public final String photoUrl;
    public final String cityAndState;
    public final String lastContacted;

    public Contact(long memberId, String displayName, String photoUrl, String cityAndState, String lastContacted) {
        this.memberId = memberId;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
        this.cityAndState = cityAndState;
        this.lastContacted = lastContacted;
    }

    /** The contacts of paymentCenter/contactedSeekers' or contactedProviders' data, in the order sent. */
    public static List<Contact> listFrom(JSONObject data) {
        List<Contact> contacts = new ArrayList<>();
        if (data == null) {
            return contacts;
        }
        JSONArray seekers = data.optJSONArray("seekersList");
        // When both arrays are present, seekersList is the one read. A missing id reads as 0 and a
        // missing text field as an empty string, which are org.json's opt defaults.
        JSONArray list = seekers != null ? seekers : data.optJSONArray("providersList");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            contacts.add(new Contact(item.optLong(seekers != null ? "seekerId" : "providerId"), item.optString("customName"),
                    item.optString("displayPhotoURL"), item.optString("cityAndState"), item.optString("lastContacted")));
        }
        return contacts;
    }
}
