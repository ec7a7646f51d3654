package quizlet;

import com.drarivia.matching.ui.quizlet.view.QuizStartingActivity;
import com.drarivia.sdk.caremodules.ScheduleRepositoryCallback;
import com.drarivia.sdk.models.quizlet.QuizLet;

import presenters.EventTapListener;

/**
 * Where the quiz summary's answers go, by kind. Kind 7: the summary loaded, to the presenter's summaryResult. Kind 5:
 * the terms accepted: the summary screen shows them accepted (its send button ready) without loading it again.
 */
public final class QuizActionCallback implements ScheduleRepositoryCallback.Listener {
    public final Object owner;
    public final int kind;

    public QuizActionCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onResult(Object result) {
        switch (kind) {
            case 7:
                ((EventTapListener) owner).summaryResult.setValue((QuizLet) result);
                return;
            case 5: {
                QuizStartingActivity activity = (QuizStartingActivity) owner;
                if (activity.quizLet != null) {
                    activity.quizLet.isMemberAcceptedTerms = true;
                    QuizStartingActivity.renderQuiz(activity);
                }
                return;
            }
            default:
                return;
        }
    }
}
