package util;

import android.view.View;

import com.drarivia.matching.ui.quizlet.view.QuizStartingActivity;
import com.drarivia.matching.ui.quizlet.view.QuizSummaryActivity;

/**
 * Kind 14: the job guide overview's review button opens the guide's answers (the summary screen) for the same
 * match, under request 2000, whose OK closes the overview too.
 */
public final class ViewCallback implements View.OnClickListener {
    public final QuizSummaryActivity activity;
    public final int kind;

    public ViewCallback(QuizSummaryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 14) {
            QuizStartingActivity.launchFromContext(activity, activity.viewModel.memberQuizletId, activity.otherMemberId,
                    activity.jobId, activity.source, activity.entryPoint);
        }
    }
}
