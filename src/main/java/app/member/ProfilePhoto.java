/*
 * Immutable photo record, built either from a single URL or from a JSON object.
 */
package app.member;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProfilePhoto implements Serializable {
    public final String imageURL;

    public final String imageThumbnailURL;

    public final boolean isPrimary;

    public final int imageId;

    /**
     * The one URL serves as both full image and thumbnail, and imageId is 0.
     */
    public ProfilePhoto(String url, boolean isPrimary) {
        imageURL = url;
        imageThumbnailURL = url;
        this.isPrimary = isPrimary;
        imageId=0;
    }

    /**
     * All four keys are required; a missing or mistyped one throws JSONException.
     */
    public ProfilePhoto(JSONObject jSON) throws JSONException {
        imageURL = jSON.getString("imageURL");
        imageThumbnailURL = jSON.getString("imageThumbnailURL");
        isPrimary = jSON.getBoolean("isPrimary");
        imageId = jSON.getInt("imageId");
    }
}
