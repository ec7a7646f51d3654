package callbacks;

import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;
import app.core.util.DateUtil;

import com.drarivia.safety.backgroundcheck.BGCRequestConfirmationActivity;
import com.drarivia.safety.backgroundcheck.BackgroundCheckPersonalInformationActivity;

/**
 * The background check order answered (kind 29, the information screen): the confirmation follows (request 40000, its
 * result handed on by the screen) with the option ordered; a refused order shows the server's message.
 */
public final class SubmitResultListener implements ResponseCallback {
    public final BackgroundCheckPersonalInformationActivity activity;
    public final int kind;

    public SubmitResultListener(BackgroundCheckPersonalInformationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onResponse(JSONObject json, ServerStatus status, String about, String message) {
        if (status != ServerStatus.OK) {
            DateUtil.showMessage("", message, activity);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("bgc_option", activity.backgroundCheckOption);
        activity.startActivityForResult(new Intent(activity, BGCRequestConfirmationActivity.class).putExtra("BundleData", bundle), 40000);
    }
}
