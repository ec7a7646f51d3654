package images;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.member.ProfilePhoto;

/**
 * Parses a profile's "images" array into its photos, in the order given.
 */
public final class ImageParser {
    private ImageParser() {
    }

    public static ArrayList<ProfilePhoto> parseImages(JSONArray images) throws JSONException {
        ArrayList<ProfilePhoto> photos = new ArrayList<>(images.length());
        for (int i = 0; i < images.length(); i++) {
            photos.add(new ProfilePhoto((JSONObject) images.get(i)));
        }
        return photos;
    }
}
