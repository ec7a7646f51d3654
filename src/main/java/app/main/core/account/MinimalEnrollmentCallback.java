package app.main.core.account;

import org.json.JSONObject;

import java.util.Date;

import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;
import app.main.ui.callback.SignUpResultCallback;
import app.member.EnrollmentManager;
import app.member.SessionState;

/**
 * The answer to the caregiver's minimal account (enroll/lite/minimal): the new member's session is kept as a log-in's
 * is, under the e-mail the account was made with, and the sign-up goes on; otherwise the server's message is shown.
 */
public final class MinimalEnrollmentCallback implements ResponseCallback {
    public final EnrollmentManager enrollmentManager;
    public final boolean isLegal;
    public final Date dateOfBirth;
    public final SignUpResultCallback errorHandler;

    public MinimalEnrollmentCallback(EnrollmentManager enrollmentManager, boolean isLegal, Date dateOfBirth, SignUpResultCallback errorHandler) {
        this.enrollmentManager = enrollmentManager;
        this.isLegal = isLegal;
        this.dateOfBirth = dateOfBirth;
        this.errorHandler = errorHandler;
    }

    @Override
    public void onResponse(JSONObject json, ServerStatus status, String field, String message) {
        JSONObject data = json != null ? json.optJSONObject("data") : null;
        if (status != ServerStatus.OK || data == null) {
            errorHandler.onResult(status == ServerStatus.OK ? ServerStatus.INVALID_SERVER_RESPONSE : status, message);
            return;
        }
        SessionState session = (SessionState) SessionState.getInstance();
        session.saveLogin(enrollmentManager.enrollment.email, data.optInt("memberId"), data.optString("memberType"),
                data.optString("memberSubscriptionType"), data.optString("overallStatus"),
                data.optString("memberInclination"), data.optBoolean("isEnrolling", true),
                data.optString("authToken"), null, data.optString("memberIdentifier"), false);
        errorHandler.onResult(ServerStatus.OK, null);
    }
}
