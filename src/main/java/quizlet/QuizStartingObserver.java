package quizlet;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.drarivia.matching.ui.quizlet.view.QuizNotEnoughAnswersActivity;
import com.drarivia.matching.ui.quizlet.view.QuizQuestionSendSuccessActivity;
import com.drarivia.matching.ui.quizlet.view.QuizStartingActivity;

import org.json.JSONObject;

/**
 * Observes the answer to sending the quiz summary. With too few answers the server did not send it: the screen that
 * asks for more opens. Otherwise the sent screen opens under request 2000, whose OK closes the summary too.
 */
public final class QuizStartingObserver implements Observer<JSONObject> {
    public final QuizStartingActivity activity;
    public final long memberQuizletId;

    public QuizStartingObserver(QuizStartingActivity activity, long memberQuizletId) {
        this.activity = activity;
        this.memberQuizletId = memberQuizletId;
    }

    @Override
    public final void onChanged(JSONObject answer) {
        if (answer.optBoolean("notEnoughAnswers")) {
            QuizNotEnoughAnswersActivity.launch(memberQuizletId, activity.otherMemberId, activity.jobId, activity,
                    activity.entryPoint, activity.source, activity.providerName);
            return;
        }
        Intent intent = new Intent(activity, QuizQuestionSendSuccessActivity.class);
        intent.putExtra("MESSAGE_THREAD_ID", answer.optString("messageThreadId", activity.messageThreadId));
        intent.putExtra("PROVIDER_NAME", activity.providerName);
        intent.putExtra("SOURCE", activity.source);
        intent.putExtra("MEMBER_QUIZLET_ID", memberQuizletId);
        intent.putExtra("otherMemberId", activity.otherMemberId);
        intent.putExtra("jobId", activity.jobId);
        intent.putExtra("entry_point", activity.entryPoint);
        activity.startActivityForResult(intent, 2000);
    }
}
