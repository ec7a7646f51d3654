package com.drarivia.enrollment.core.provider.petcare;

import android.widget.ImageView;

import org.json.JSONObject;

import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;
import app.core.util.DateUtil;
import app.res.AdditionalPetType;

import com.drarivia.enrollment.PetCareBoardingHomePhotosActivity;

/**
 * Hears the server's answer to deleting a photo of the boarding home: the photo leaves the home's photos, its place
 * is empty again and its tap adds one; a refusal shows the server's message.
 */
public class DeletePhotoCallback implements ResponseCallback {
    public final PetCareBoardingHomePhotosActivity activity;
    public final long photoId;

    public DeletePhotoCallback(PetCareBoardingHomePhotosActivity activity, long photoId) {
        this.activity = activity;
        this.photoId = photoId;
    }

    @Override
    public void onResponse(JSONObject json, ServerStatus status, String field, String message) {
        if (status != ServerStatus.OK) {
            DateUtil.showErrorDialog(activity.getString(app.main.StringIds.error), message, activity);
            return;
        }
        for (int i = 0; i < activity.boardingService.flowDetails.photos.size(); i++) {
            if (activity.boardingService.flowDetails.photos.get(i).id == photoId) {
                activity.boardingService.flowDetails.photos.remove(i);
                break;
            }
        }
        ImageView photoView = (ImageView) activity.findViewById(activity.getPhotoViewId());
        photoView.setImageDrawable(null);
        photoView.setTag(null);
        ((ImageView) activity.findViewById(PetCareBoardingHomePhotosActivity.getCloseButtonIdOf(activity)))
                .setImageResource(AdditionalPetType.ic_add_photo_camera);
        activity.updatePhotoAction(false);
    }
}
