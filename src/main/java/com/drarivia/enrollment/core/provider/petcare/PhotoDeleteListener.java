package com.drarivia.enrollment.core.provider.petcare;

import android.view.View;
import android.widget.ImageView;

import org.json.JSONObject;

import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;
import app.core.util.DateUtil;
import app.main.ViewIds;
import app.res.AdditionalPetType;

import com.drarivia.enrollment.PetCareBoardingDogPhotosActivity;

/**
 * Hears the server's answer to deleting a resident dog's photo: the dog has no photo again, its place is empty and
 * its tap adds one; a refusal shows the server's message.
 */
public class PhotoDeleteListener implements ResponseCallback {
    public final PetCareBoardingDogPhotosActivity activity;

    public PhotoDeleteListener(PetCareBoardingDogPhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject json, ServerStatus status, String field, String message) {
        if (status != ServerStatus.OK) {
            DateUtil.showAlert(activity.getString(app.main.StringIds.error), message, activity);
            return;
        }
        int index = activity.dogIndex;
        activity.boardingService.dogs.get(index).photo = null;
        activity.photoUrls.remove(index);
        View row = activity.photoSlots.get(index).itemView;
        ImageView photoView = (ImageView) row.findViewById(index % 2 == 0 ? ViewIds.photo_1 : ViewIds.photo_2);
        photoView.setImageDrawable(null);
        ((ImageView) row.findViewById(index % 2 == 0 ? ViewIds.close_button_1 : ViewIds.close_button_2))
                .setImageResource(AdditionalPetType.ic_add_photo_camera);
        PetCareBoardingDogPhotosActivity.setSlotAction(activity, false);
    }
}
