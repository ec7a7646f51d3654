package com.drarivia.enrollment.core.provider.petcare;

import org.json.JSONObject;

import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;
import app.care.core.data.network.Severity;
import app.main.tracking.ErrorReporter;
import app.member.EnrollmentManager;

import com.drarivia.enrollment.PetCareBoardingAboutHomeActivity;
import com.drarivia.enrollment.PetCareBoardingHomePhotosActivity;

/**
 * Hears the server's answer to the boarding home step (.../dog/boarding/residentProperty): the home's photos open
 * next, in the sign-up as its next step, else for a result (2001) that the home step hands back; a refusal shows the
 * server's message.
 */
public class BookingDetailViewModel implements ResponseCallback {
    public final ErrorReporter errorReporter;

    public BookingDetailViewModel(ErrorReporter errorReporter) {
        this.errorReporter = errorReporter;
    }

    @Override
    public void onResponse(JSONObject json, ServerStatus status, String field, String message) {
        if (status != ServerStatus.OK) {
            errorReporter.report(Severity.ERROR, message);
            return;
        }
        PetCareBoardingAboutHomeActivity activity = (PetCareBoardingAboutHomeActivity) errorReporter.activity;
        if (EnrollmentManager.isEnrolling()) {
            PetCareBoardingHomePhotosActivity.launch(activity, activity.careServices);
        } else {
            PetCareBoardingHomePhotosActivity.launchForResult(activity, 2001, activity.careServices, true);
        }
    }
}
