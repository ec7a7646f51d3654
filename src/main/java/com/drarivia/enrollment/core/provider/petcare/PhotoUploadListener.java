package com.drarivia.enrollment.core.provider.petcare;

import org.json.JSONObject;

import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;
import app.core.util.DateUtil;

import com.drarivia.enrollment.PetCareBoardingDogPhotosActivity;

/**
 * Hears the server's answer to a resident dog's photo: the dog takes the photo kept, which shows at its place, whose
 * tap now deletes it; a refusal shows the server's message.
 */
public class PhotoUploadListener implements ResponseCallback {
    public final PetCareBoardingDogPhotosActivity activity;

    public PhotoUploadListener(PetCareBoardingDogPhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject json, ServerStatus status, String field, String message) {
        CarePhoto photo = PetPhotoAnswer.read(json);
        if (status != ServerStatus.OK || photo == null) {
            DateUtil.showAlert("Error Uploading Photo", message, activity);
            return;
        }
        activity.boardingService.dogs.get(activity.dogIndex).photo = photo;
        activity.bindPhoto(photo, activity.dogIndex);
        PetCareBoardingDogPhotosActivity.setSlotAction(activity, true);
    }
}
