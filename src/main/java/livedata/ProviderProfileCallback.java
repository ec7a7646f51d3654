package livedata;

import androidx.lifecycle.MutableLiveData;

import org.json.JSONObject;

import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;

import status.ResponseStatus;

/**
 * Hands a call's answer on to the LiveData its screen observes, by kind: the answer's data on success, null when the
 * call failed. Kind 0: the pre-hire quizlet (quizlet/preHireQuizlet). Kind 1: the member's job guide id
 * (quizlet/getQuizletId). Kind 2: the job guide's overview by category (quizlet/detail/{id}). Kinds 4 and 5: a
 * drop-off note list, by recipient (notelist) or by id (notelist/{id}), as a ReminderResult. Kind 6: the caregiver
 * profile's payment-ready message (message/create/systemMessage), whose refusal posts a SendMessageFailure.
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
        } else if (kind == 4 || kind == 5) {
            JSONObject list = response == null ? null : response.optJSONObject("data");
            data.setValue(status == ServerStatus.OK && list != null
                    ? new com.drarivia.sdk.caremodules.ReminderResult(ResponseStatus.OK, new com.drarivia.sdk.caremodules.ReminderData(list), null)
                    : new com.drarivia.sdk.caremodules.ReminderResult(ResponseStatus.ERROR, null, message));
        } else if (kind == 6 && status != ServerStatus.OK) {
            data.postValue(wh.SendMessageFailure.INSTANCE);
        }
    }
}
