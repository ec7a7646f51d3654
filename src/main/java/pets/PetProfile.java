package pets;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One pet of a pet-care booking, as the booking's "petDetails" list gives it. Nothing reads its fields yet, so
 * it keeps none.
 */
public final class PetProfile implements Serializable {

    public PetProfile(JSONObject json) {
    }
}
