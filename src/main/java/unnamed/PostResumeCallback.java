package unnamed;

import org.json.JSONObject;

import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;

import com.drarivia.visitor.ui.common.RoadblockScreen;

/**
 * Takes the single-use sign-in token the roadblock asks for each time it resumes and keeps it in
 * the screen's intent ("singleUseToken"), where the open-app action hands it to the other app. A
 * failed request leaves the last token in place.
 */
public final class PostResumeCallback implements ResponseCallback {
    public final RoadblockScreen activity;

    public PostResumeCallback(RoadblockScreen activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response, ServerStatus serverStatus, String errorMessage, String errorDescription) {
        if (serverStatus != ServerStatus.OK || response == null) {
            return;
        }
        JSONObject data = response.optJSONObject("data");
        String token = data != null ? data.optString("token", "") : "";
        if (!token.isEmpty()) {
            this.activity.getIntent().putExtra("singleUseToken", token);
        }
    }
}
