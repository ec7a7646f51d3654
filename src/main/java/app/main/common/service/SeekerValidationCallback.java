/*
 * Relays the answer to the seeker's personal-details validation to the form's listener, keeping
 * only the status, the field the server named and its message; the response body is dropped.
 */
package app.main.common.service;

import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;
import app.main.enrollment.SeekerValidationListener;
import app.member.EnrollmentManager;

import org.json.JSONObject;

/** The answer to enroll/seeker/validate/personal, handed to the seeker form's listener. */
public final class SeekerValidationCallback implements ResponseCallback {
    public final EnrollmentManager manager;
    public final SeekerValidationListener listener;

    public SeekerValidationCallback(EnrollmentManager manager, SeekerValidationListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onResponse(JSONObject json, ServerStatus status, String field, String message) {
        // The JSON is not passed on, so even on OK the listener gets nothing beyond status, field
        // and message.
        listener.onResult(status, field, message);
    }
}
