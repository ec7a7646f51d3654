package com.drarivia.enrollment.flow;

import android.content.Intent;

import org.json.JSONObject;

import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;
import app.core.util.DateUtil;
import app.member.EnrollmentManager;

import com.drarivia.enrollment.PetCareServicesActivity;

/**
 * Hears the server's answer to the services of a caregiver who offers only training or transportation (no rates
 * step): the sign-up goes on, or the edited profile goes back to the screen that opened the step; a refusal shows the
 * server's message.
 */
public class CareRequestListener implements ResponseCallback {
    public final PetCareServicesActivity activity;

    public CareRequestListener(PetCareServicesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject json, ServerStatus status, String field, String message) {
        if (status != ServerStatus.OK) {
            DateUtil.showErrorDialog(activity.getString(app.main.StringIds.error), message, activity);
            return;
        }
        if (EnrollmentManager.isEnrolling()) {
            x2.a.b.b.a.openEmbeddedWebApp(activity, null);
        } else {
            activity.setResult(PetCareServicesActivity.RESULT_OK, new Intent().putExtra("DogCareServices", activity.careServices));
            activity.finish();
        }
    }
}
