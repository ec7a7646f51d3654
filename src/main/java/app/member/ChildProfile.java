/*
 * Checks the shape of child and pet profile JSON objects. Keys read with get* must exist, or
 * org.json throws JSONException. Keys read with opt* may be absent and fall back to defaults such
 * as "", 0 or false. The one-argument constructor walks a child profile and its optional
 * medicalInfo, waiver and additionalInfo sections. The two-argument one checks either pet fields
 * or image fields, depending on type.
 */
package app.member;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChildProfile implements Serializable {
    public ChildProfile(JSONObject profile) throws JSONException {
        // Every failure, JSONException included, leaves through rethrowUnchecked as the same
        // exception object, so callers see the original type.
        try {
            profile.getInt("childId");
            profile.getString("firstName");
            profile.getString("lastName");
            profile.getString("dob");
            profile.optString("imageURL");
            profile.optString("avatarId");
            profile.optString("imageThumbnailURL");
            profile.optInt("subsidizedDependentUnitsLeft");
            // medicalInfo itself may be missing, but once it is present its pediatrician and
            // insurance objects and every field read with get* are required.
            JSONObject medicalInfo = profile.optJSONObject("medicalInfo");
            if (medicalInfo != null) {
                JSONObject pediatrician = medicalInfo.getJSONObject("pediatrician");
                pediatrician.getString("name");
                pediatrician.getString("hospitalDisplayName");
                pediatrician.getString("phone");
                pediatrician.getString("addressLine1");
                pediatrician.getString("addressLine2");
                pediatrician.getString("city");
                pediatrician.getString("state");
                pediatrician.getString("zip");
                pediatrician.optString("lastPhysicalExamDate").equals("null");
                pediatrician.optString("hospitalPhone");
                JSONObject insurance = medicalInfo.getJSONObject("insurance");
                insurance.getString("provider");
                insurance.getString("accountNumber");
                insurance.getString("groupNumber");
            }
            JSONObject waivers = profile.optJSONObject("knowledgeUniverseWaivers");
            if (waivers != null) {
                waivers.optBoolean("waterActivities");
                waivers.optBoolean("fieldTrips");
                waivers.optBoolean("mediaCapture");
            }
            // additionalInfo needs an int id and five detail objects. Only allergies is read with
            // optJSONObject, so when it is missing ProfileDetail receives null for it.
            JSONObject additionalInfo = profile.optJSONObject("additionalInfo");
            if (additionalInfo != null) {
                additionalInfo.getInt("id");
                new ProfileDetail(additionalInfo.getJSONObject("childCareNeeds"), 1);
                new ProfileDetail(additionalInfo.getJSONObject("dietNeeds"), 1);
                new ProfileDetail(additionalInfo.getJSONObject("lifeThreateningDietNeeds"), 1);
                new ProfileDetail(additionalInfo.getJSONObject("medicationsToBeAdministered"), 1);
                new ProfileDetail(additionalInfo.optJSONObject("allergies"), 1);
                new ProfileDetail(additionalInfo.getJSONObject("lifeThreateningAllergies"), 1);
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Type 1 reads only optional image keys, so a missing key never fails it. Any other type
     * requires petId, name and petType, and returns before the image keys are read.
     */
    public ChildProfile(JSONObject profile, int type) throws JSONException {
        if (type != 1) {
            profile.getInt("petId");
            profile.getString("name");
            profile.getString("petType");
            return;
        }
        profile.optInt("imageId");
        profile.optString("imageURL");
        profile.optString("imageThumbnailURL");
    }

    // Passes any exception through unchanged without wrapping it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so the compiler treats this throw as unchecked while the
        // original exception object is what gets thrown. The RuntimeException return type only
        // lets callers write "throw".
        throw (T) thrown;
    }
}
