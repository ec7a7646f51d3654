package com.drarivia.enrollment.core.provider.petcare;

import org.json.JSONObject;

import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;
import app.care.core.data.network.Severity;
import app.main.tracking.ErrorReporter;
import app.member.EnrollmentManager;

import com.drarivia.enrollment.PetCareActivity;
import com.drarivia.enrollment.PetCareServicesActivity;

/**
 * Hears the server's answer to the pets step (provider/profile/update/petcare/animals): the services step opens next,
 * in the sign-up as its next step, else for a result (1001) that this step hands back; a refusal shows the server's
 * message.
 */
public class PetCareCallback implements ResponseCallback {
    public final ErrorReporter errorReporter;

    public PetCareCallback(ErrorReporter errorReporter) {
        this.errorReporter = errorReporter;
    }

    @Override
    public void onResponse(JSONObject json, ServerStatus status, String field, String message) {
        if (status != ServerStatus.OK) {
            errorReporter.report(Severity.ERROR, message);
            return;
        }
        PetCareActivity activity = (PetCareActivity) errorReporter.activity;
        if (EnrollmentManager.isEnrolling()) {
            PetCareServicesActivity.launch(activity, activity.dogCareServices);
        } else {
            PetCareServicesActivity.launchEditableForResult(activity, 1001, activity.dogCareServices, true);
        }
    }
}
