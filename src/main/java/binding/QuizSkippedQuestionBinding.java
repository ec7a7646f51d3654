package binding;

import android.view.View;

/**
 * Binding of quiz_skipped_question: a question skipped in a titled group (written by hand).
 */
public class QuizSkippedQuestionBinding extends QuizRowBinding {
    public QuizSkippedQuestionBinding(View root) {
        super(root);
    }
}
