package quizletui;

import android.app.Activity;
import android.view.View;

import com.drarivia.matching.ui.quizlet.view.QuizStartingActivity;
import com.drarivia.sdk.caremodules.EntryPoint;

/**
 * "Answer more" on the not-enough-answers screen: brings the quiz summary of the same quizlet back to the front
 * (where the questions still to answer are listed) and closes this screen.
 */
public final class AnswerMoreClickListener implements View.OnClickListener {
    public final Activity activity;
    public final long memberQuizletId;
    public final long otherMemberId;
    public final long jobId;
    public final String source;
    public final EntryPoint entryPoint;

    public AnswerMoreClickListener(Activity activity, long memberQuizletId, long otherMemberId, long jobId, String source,
            EntryPoint entryPoint) {
        this.activity = activity;
        this.memberQuizletId = memberQuizletId;
        this.otherMemberId = otherMemberId;
        this.jobId = jobId;
        this.source = source;
        this.entryPoint = entryPoint;
    }

    @Override
    public final void onClick(View view) {
        QuizStartingActivity.launch(memberQuizletId, otherMemberId, jobId, activity, entryPoint, source);
        activity.finish();
    }
}
