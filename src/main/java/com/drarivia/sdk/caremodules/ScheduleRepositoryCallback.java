package com.drarivia.sdk.caremodules;

import org.json.JSONException;
import org.json.JSONObject;

import app.attribute.result.ResponseCallback;
import app.attribute.result.ServerStatus;

import com.drarivia.sdk.models.quizlet.QuizLet;

/**
 * The answers of the quizlet summary calls, by kind, handed to the caller's listener once the server has answered.
 * Kind 8: the summary (quizlet/summary), read into a QuizLet. Kind 5: the terms accepted (quizlet/summary/acceptTerms),
 * the answer's data. A failed call, or a summary that can't be read, hands on nothing.
 */
public final class ScheduleRepositoryCallback implements ResponseCallback {
    /** What the caller hears. */
    public interface Listener {
        void onResult(Object result);
    }

    public final ScheduleRepository repository;
    public final int kind;
    public final Listener listener;

    public ScheduleRepositoryCallback(ScheduleRepository repository, int kind, Listener listener) {
        this.repository = repository;
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void onResponse(JSONObject response, ServerStatus status, String message, String description) {
        if (status != ServerStatus.OK || response == null) {
            return;
        }
        JSONObject data = response.optJSONObject("data");
        if (kind == 8) {
            try {
                listener.onResult(new QuizLet(data == null ? new JSONObject() : data));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (kind == 5) {
            listener.onResult(data);
        }
    }
}
