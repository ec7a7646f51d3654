package safetyui;

import org.json.JSONObject;

import com.drarivia.safety.backgroundcheck.BGCSterlingReportActivity;
import com.drarivia.sdk.caremodules.ReportsResponse;

import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;

/**
 * The report screen's report lookup answered (kind 0 by the caregiver's id, 1 by the report's id): the reports reach
 * the screen; a failed lookup shows the server's message.
 */
public final class BookingUpdatedListener implements ResponseCallback {
    public final BGCSterlingReportActivity activity;
    public final int kind;

    public BookingUpdatedListener(BGCSterlingReportActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onResponse(JSONObject json, ServerStatus status, String code, String message) {
        if (status != ServerStatus.OK || json == null) {
            com.bumptech.glide.c_2.showAlert(activity, "", message);
            return;
        }
        activity.onReportsLoaded(new ReportsResponse(json.optJSONObject("data")));
    }
}
