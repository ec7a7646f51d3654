package app.main.common.account;

import org.json.JSONObject;

import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;
import app.member.EnrollmentManager;

/** Takes the answer of an enrollment's address call (enroll/upgrade/...) to its callback: the status and the server's message. */
public final class UpgradeResponseHandler implements ResponseCallback {
    public final EnrollmentManager manager;
    public final EnrollmentManager.UpgradeCallback callback;

    public UpgradeResponseHandler(EnrollmentManager manager, EnrollmentManager.UpgradeCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject json, ServerStatus status, String field, String message) {
        callback.onResult(status, message);
    }
}
