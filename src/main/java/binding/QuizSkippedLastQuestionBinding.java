package binding;

import android.view.View;

/**
 * Binding of quiz_skipped_last_question: a question skipped in an untitled group (written by hand).
 */
public class QuizSkippedLastQuestionBinding extends QuizRowBinding {
    public QuizSkippedLastQuestionBinding(View root) {
        super(root);
    }
}
