/*
 * Reads a photo from JSON; a missing imageId, imageURL or imageThumbnailURL throws JSONException.
 */
package care.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A record for containing a photo.
 */
public final class PetPhoto implements Serializable {
   public PetPhoto(JSONObject json) throws JSONException {
      json.getInt("imageId");
      json.getString("imageURL");
      json.getString("imageThumbnailURL");
      // Without isPrimary, an index of 0 or no index counts as primary, and index 2 does not.
      json.optBoolean("isPrimary", (json.optLong("index", 0L) == 0L));
   }
}
