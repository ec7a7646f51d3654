package com.drarivia.enrollment.core.provider.petcare;

import org.json.JSONArray;
import org.json.JSONObject;

import app.attribute.result.ServerStatus;
import app.care.core.data.network.Severity;
import app.main.tracking.ErrorReporter;
import app.member.EnrollmentManager;

import com.drarivia.enrollment.PetCareBoardingAboutDogsActivity;
import com.drarivia.enrollment.PetCareBoardingDogPhotosActivity;

/**
 * Hears the server's answer to the resident dogs (.../dog/boarding/residentDogs): each dog takes the id the server
 * kept it under (data.residentDogs, in the order sent), and the dogs' photos open next, in the sign-up as its next
 * step, else for a result (5001) that the dogs step hands back; a refusal shows the server's message.
 */
public class DogsSaveCallback implements app.attribute.result.ResponseCallback {
    public final ErrorReporter errorReporter;
    public final BoardingDetails boarding;

    public DogsSaveCallback(ErrorReporter errorReporter, BoardingDetails boarding) {
        this.errorReporter = errorReporter;
        this.boarding = boarding;
    }

    @Override
    public void onResponse(JSONObject json, ServerStatus status, String field, String message) {
        if (status != ServerStatus.OK) {
            errorReporter.report(Severity.ERROR, message);
            return;
        }
        JSONObject data = json == null ? null : json.optJSONObject("data");
        JSONArray kept = data == null ? null : data.optJSONArray("residentDogs");
        for (int i = 0; kept != null && i < kept.length() && i < boarding.dogs.size(); i++) {
            boarding.dogs.get(i).id = kept.optJSONObject(i).optLong("id", boarding.dogs.get(i).id);
        }
        PetCareBoardingAboutDogsActivity activity = (PetCareBoardingAboutDogsActivity) errorReporter.activity;
        if (EnrollmentManager.isEnrolling()) {
            PetCareBoardingDogPhotosActivity.launch(activity, activity.careServices);
        } else {
            PetCareBoardingDogPhotosActivity.launchForResult(activity, 5001, activity.careServices, true);
        }
    }
}
