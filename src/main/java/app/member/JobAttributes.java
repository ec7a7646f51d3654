/*
 * Holds a zero default constant and decides whether a preference attribute belongs to the
 * caregiver-preferences group. It does this by comparing the attribute's id exactly against eight
 * fixed spellings.
 */
package app.member;

import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JobAttributes {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        new Vector<String>();
    }

    // True for the ids of the caregiver preference attributes.
    public static boolean isAttributeMatch(JSONObject attr) throws JSONException {
        // getString throws JSONException when the id key is missing, so every attribute passed in
        // needs one.
        String id = attr.getString("id");
        if (!id.equals("attr-job_comfortableWithPets") && !id.equals("attr-job_nonSmoker") && !id.equals("ownTransportation") && !id.equals("attr-job_ownTransportation") && !id.equals("attr-job.comfortableWithPets") && !id.equals("attr-job.nonSmoker") && !id.equals("attr-job.ownTransportation") && !id.equals("attr-job_own_transportation")) {
            return false;
        } else {
            return true;
        }
    }
}
