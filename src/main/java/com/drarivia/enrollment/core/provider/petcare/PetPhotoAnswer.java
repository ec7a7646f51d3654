package com.drarivia.enrollment.core.provider.petcare;

import org.json.JSONObject;

/** The pet-care photo the server kept (data.photo of the upload's answer: its id, address, place and whether primary). */
final class PetPhotoAnswer {
    private PetPhotoAnswer() {
    }

    static CarePhoto read(JSONObject json) {
        JSONObject data = json == null ? null : json.optJSONObject("data");
        JSONObject kept = data == null ? null : data.optJSONObject("photo");
        return kept == null ? null : CarePhoto.read(kept);
    }
}
