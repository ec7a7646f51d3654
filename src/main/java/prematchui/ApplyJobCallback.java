package prematchui;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

import com.drarivia.prematch.ui.ApplyForHybrid2JobActivity;

import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;

/**
 * The answer to a hybrid2 application: sent, the apply screen ends with OK and the message and boost it sent; refused,
 * it stays and shows the server's message.
 */
public final class ApplyJobCallback implements ResponseCallback {
    public final ApplyForHybrid2JobActivity activity;
    public final String message;

    public ApplyJobCallback(ApplyForHybrid2JobActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onResponse(JSONObject response, ServerStatus status, String str, String description) {
        if (status != ServerStatus.OK) {
            com.bumptech.glide.c_2.showAlert(activity, "", android.text.TextUtils.isEmpty(description) ? str : description);
            return;
        }
        activity.message = message;
        Intent result = new Intent();
        result.putExtra("message", message);
        result.putExtra("boosted", activity.boosted);
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }
}
