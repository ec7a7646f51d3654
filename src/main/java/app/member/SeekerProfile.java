/*
 * Builds a seeker's profile from a JSON object. The general section gives the name, id and photo
 * URL; two attribute arrays give the family's preferences and needs; the family section gives its
 * description; and an optional social section gives a list of connections. General fields read
 * with getString or getInt must be present, or construction fails with JSONException.
 */
package app.member;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import attributes.Attribute2;
import app.core.PersonModel;

public final class SeekerProfile implements Serializable {
    public final String imageUrl;
    public final ArrayList preferences;
    public final ArrayList seekerNeeds;
    public final List socialConnections;
    public final String name;
    public final int id;
    /** The family's own words about the care it needs (family.careNeeds). */
    public final String aboutFamily;

    public SeekerProfile(JSONObject json) throws JSONException {
        JSONObject general = json.getJSONObject("general");
        this.name = general.getString("displayName");
        general.getString("city");
        general.getString("state");
        general.getString("zip");
        this.id = general.getInt("seekerId");
        general.getString("primaryPhone");
        general.isNull("smsAllowed");
        String image = general.getString("imageURL");
        // The literal text "null" or an empty string both mean no photo, which is stored as null.
        this.imageUrl = image.equals("null") || image.length() == 0 ? null : image;
        JSONArray preferenceArray = json.getJSONArray("preferences");
        this.preferences = new ArrayList();
        for (int i = 0; i < preferenceArray.length(); i++) {
            Attribute2 attribute = Attribute2.fromJson(preferenceArray.getJSONObject(i));
            // Three preference ids get the attr- prefix, so seeker.nonSmoker becomes
            // attr-seeker.nonSmoker; other ids stay as they are.
            if (attribute.id.equals("seeker.ownTransportation")) {
                attribute.id = "attr-seeker.ownTransportation";
            } else if (attribute.id.equals("seeker.nonSmoker")) {
                attribute.id = "attr-seeker.nonSmoker";
            } else if (attribute.id.equals("seeker.comfortableWithPets")) {
                attribute.id = "attr-seeker.comfortableWithPets";
            }
            this.preferences.add(attribute);
        }
        JSONArray needsArray = json.getJSONArray("seekerNeeds");
        this.seekerNeeds = new ArrayList();
        for (int i = 0; i < needsArray.length(); i++) {
            Attribute2 need = Attribute2.fromJson(needsArray.getJSONObject(i));
            // Only the number-of-children need gets the attr- prefix.
            if (need.id.equals("seeker.numberOfChildren")) {
                need.id = "attr-seeker.numberOfChildren";
            }
            this.seekerNeeds.add(need);
        }
        this.aboutFamily = json.getJSONObject("family").getString("careNeeds");
        // Without a socialConnections object the list is an empty ArrayList. With one,
        // totalConnections and connections must both exist.
        JSONObject social = json.optJSONObject("socialConnections");
        if (social != null) {
            social.getInt("totalConnections");
            JSONArray connections = social.getJSONArray("connections");
            ArrayList connectionList = new ArrayList();
            if (connections != null) {
                for (int i = 0; i < connections.length(); i++) {
                    connectionList.add(new PersonModel((JSONObject) connections.get(i), 1));
                }
            }
            // The parsed connections are wrapped read-only, so callers cannot change this list.
            this.socialConnections = Collections.unmodifiableList(connectionList);
            return;
        }
        this.socialConnections = new ArrayList();
    }

    /** The seeker's needs (number of children and the like). */
    public List<Attribute2> getCareNeeds() {
        return seekerNeeds;
    }

    /** What the family asks of a caregiver. */
    public List<Attribute2> getCaregiverPreferences() {
        return preferences;
    }

    public String getPhotoUrl() {
        return imageUrl;
    }

    /** True when this is the signed-in member's own profile. */
    public boolean isCurrentUser() {
        // Compares the seeker id with the signed-in member's id from the session.
        return id == com.drarivia.sdk.caremodules.UserSession.getInstance().getMemberId();
    }
}
