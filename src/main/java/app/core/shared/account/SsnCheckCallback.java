/*
 * Turns the reply of util/feature/ssnCheck into a yes or no for an EnrollmentListener, passing the
 * status and message along unchanged.
 */
package app.core.shared.account;

import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;
import app.member.EnrollmentManager;

import org.json.JSONObject;

/** Reads the answer of util/feature/ssnCheck (data.ssnCheck: whether the SSN check applies) for its listener. */
public final class SsnCheckCallback implements ResponseCallback {
    public final EnrollmentManager.EnrollmentListener listener;

    public SsnCheckCallback(EnrollmentManager.EnrollmentListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(JSONObject json, ServerStatus status, String field, String message) {
        JSONObject data = json != null ? json.optJSONObject("data") : null;
        // The answer is true only when the status is OK, data exists and data.ssnCheck is true. A
        // failed reply or a missing flag gives false.
        listener.onResult(status == ServerStatus.OK && data != null && data.optBoolean("ssnCheck"), status, message);
    }
}
