package observers;

import android.app.Activity;

import androidx.lifecycle.Observer;

import com.drarivia.matching.ui.quizlet.view.QuizGroupQuestionsActivity;
import com.drarivia.sdk.models.quizlet.Question;
import com.drarivia.sdk.models.quizlet.QuestionGroup;

/**
 * The group questions screen hears its group loaded (kind 4): the category's title goes in the bar and the first
 * question not yet answered (the first one when all are) is shown; a group without questions ends the screen as
 * done.
 */
public final class QuizGroupObserver implements Observer<QuestionGroup> {
    public final QuizGroupQuestionsActivity activity;
    public final int kind;

    public QuizGroupObserver(QuizGroupQuestionsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(QuestionGroup group) {
        if (kind != 4 || group == null) {
            return;
        }
        if (activity.titleView != null && group.groupTitle != null) {
            activity.titleView.setText(group.groupTitle);
        }
        if (group.questions.isEmpty()) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            return;
        }
        Question shown = group.questions.get(0);
        for (Question question : group.questions) {
            if (!"true".equalsIgnoreCase(question.isAnswered)) {
                shown = question;
                break;
            }
        }
        activity.showQuestionFragment(shown, group.groupId, activity.memberQuizletId, group.total);
    }
}
