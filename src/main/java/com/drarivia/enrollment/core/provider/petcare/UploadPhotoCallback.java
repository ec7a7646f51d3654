package com.drarivia.enrollment.core.provider.petcare;

import org.json.JSONObject;

import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;
import app.core.util.DateUtil;

import com.drarivia.enrollment.PetCareBoardingHomePhotosActivity;

/**
 * Hears the server's answer to a photo of the boarding home: the photo kept joins the home's photos and shows at its
 * place, whose tap now deletes it; a refusal shows the server's message.
 */
public class UploadPhotoCallback implements ResponseCallback {
    public final PetCareBoardingHomePhotosActivity activity;

    public UploadPhotoCallback(PetCareBoardingHomePhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject json, ServerStatus status, String field, String message) {
        CarePhoto photo = PetPhotoAnswer.read(json);
        if (status != ServerStatus.OK || photo == null) {
            DateUtil.showErrorDialog("Error Uploading Photo", message, activity);
            return;
        }
        activity.boardingService.flowDetails.photos.add(photo);
        PetCareBoardingHomePhotosActivity.displayPhotoOn(activity, photo);
        activity.updatePhotoAction(true);
    }
}
