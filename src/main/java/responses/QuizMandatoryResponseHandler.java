package responses;

import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;

import com.drarivia.sdk.models.quizlet.QuestionGroup;

import org.json.JSONException;
import org.json.JSONObject;

import quizletmodels.QuizMandatoryHandler;

/**
 * The answer to quizlet/group for the mandatory questions screen (kind 4): the group goes to the screen's handler;
 * a failed call leaves the screen as it is.
 */
public final class QuizMandatoryResponseHandler implements ResponseCallback {
    public final QuizMandatoryHandler handler;
    public final int kind;

    public QuizMandatoryResponseHandler(QuizMandatoryHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void onResponse(JSONObject response, ServerStatus status, String message, String description) {
        JSONObject data = response == null ? null : response.optJSONObject("data");
        if (kind != 4 || status != ServerStatus.OK || data == null) {
            return;
        }
        try {
            handler.onGroup(new QuestionGroup(data));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
