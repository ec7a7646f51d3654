package com.drarivia.enrollment.core.provider.petcare;

import java.io.Serializable;

import org.json.JSONObject;

/** A photo of the boarding home or of a resident dog, as the server keeps it. */
public class CarePhoto implements Serializable {
    public long id;
    public String imageUrl;
    public boolean isPrimary;
    public long sortOrder;

    /** The photo as the server gives it (its id, imageURL, isPrimary and sortOrder). */
    static CarePhoto read(JSONObject json) {
        CarePhoto photo = new CarePhoto();
        photo.id = json.optLong("id");
        photo.imageUrl = json.optString("imageURL");
        photo.isPrimary = json.optBoolean("isPrimary");
        photo.sortOrder = json.optLong("sortOrder");
        return photo;
    }
}
