/*
 * Ends the prompt's wait on the server: every response first clears the activity's progress
 * dialog, then either leaves the prompt open with the server's message or returns RESULT_OK to the
 * caller and finishes.
 */
package ij;

import android.app.Activity;

import com.drarivia.payments.ui.GenericPromptActivity;

import org.json.JSONObject;

import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;
import app.core.util.DateUtil;

/** The decline's answer: the prompt closes with OK once the server kept it; otherwise the server's message shows. */
public final class ActionClickListener implements ResponseCallback {
    public final PromptState state;
    public final GenericPromptActivity activity;

    public ActionClickListener(PromptState state, GenericPromptActivity activity) {
        this.state = state;
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response, ServerStatus status, String about, String message) {
        // The dialog is dismissed before the status is checked, so a failed answer also unblocks
        // the prompt; the null check covers a response that arrives while no dialog is shown.
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        // Any status other than OK, a null one included, keeps the prompt open so the member can
        // send again.
        if (status != ServerStatus.OK) {
            DateUtil.showMessage("", message, activity);
            return;
        }
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
