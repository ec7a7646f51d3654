package livedata;

import androidx.lifecycle.MutableLiveData;

import org.json.JSONObject;

import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;

/**
 * Hands a call's answer on to the LiveData its screen observes, by kind: the answer's data on success, null when the
 * call failed. Kind 0: the pre-hire quizlet (quizlet/preHireQuizlet). Kind 1: the member's job guide id
 * (quizlet/getQuizletId). Kind 2: the job guide's overview by category (quizlet/detail/{id}).
 */
public final class ProviderProfileCallback implements ResponseCallback {
    public final MutableLiveData data;
    public final int kind;

    public ProviderProfileCallback(MutableLiveData data, int kind) {
        this.data = data;
        this.kind = kind;
    }

    @Override
    public final void onResponse(JSONObject response, ServerStatus status, String message, String description) {
        if (kind >= 0 && kind <= 2) {
            data.setValue(status == ServerStatus.OK && response != null ? response.optJSONObject("data") : null);
        }
    }
}
