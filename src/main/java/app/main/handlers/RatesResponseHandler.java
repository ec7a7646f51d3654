package app.main.handlers;

import android.content.Intent;

import org.json.JSONObject;

import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;
import app.core.util.DateUtil;
import app.member.EnrollmentManager;
import care.model.PetServiceType;

import com.drarivia.enrollment.PetCareBoardingAboutHomeActivity;
import com.drarivia.enrollment.PetCareRatesActivity;

/**
 * Hears the server's answer to the rates step: a caregiver who boards goes on to the boarding home (in the sign-up as
 * its next step, else for a result, 3001, that the rates step hands back); any other goes on with the sign-up, or
 * hands the edited profile back. A refusal shows the server's message.
 */
public class RatesResponseHandler implements ResponseCallback {
    public final PetCareRatesActivity activity;

    public RatesResponseHandler(PetCareRatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject json, ServerStatus status, String field, String message) {
        if (status != ServerStatus.OK) {
            DateUtil.showErrorDialog(activity.getString(app.main.StringIds.error), message, activity);
            return;
        }
        boolean boards = activity.careServices.services.indexOf(PetServiceType.BOARDING) > -1;
        if (EnrollmentManager.isEnrolling()) {
            if (boards) {
                PetCareBoardingAboutHomeActivity.launch(activity, activity.careServices);
            } else {
                x2.a.b.b.a.openEmbeddedWebApp(activity, null);
            }
        } else if (boards) {
            PetCareBoardingAboutHomeActivity.launchForResult(activity, 3001, activity.careServices, true);
        } else {
            activity.setResult(PetCareRatesActivity.RESULT_OK, new Intent().putExtra("DogCareServices", activity.careServices));
            activity.finish();
        }
    }
}
