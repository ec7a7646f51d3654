package observers;

import androidx.lifecycle.Observer;

import com.drarivia.matching.ui.quizlet.view.QuizStartingActivity;
import com.drarivia.sdk.models.quizlet.QuizLet;

/**
 * Observes the quiz summary as the server answers it (kind 9): the summary screen keeps it and draws it again.
 */
public final class QuizletStateObserver implements Observer<QuizLet> {
    public final QuizStartingActivity activity;
    public final int kind;

    public QuizletStateObserver(QuizStartingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(QuizLet quizLet) {
        if (kind == 9 && quizLet != null) {
            activity.quizLet = quizLet;
            QuizStartingActivity.renderQuiz(activity);
        }
    }
}
