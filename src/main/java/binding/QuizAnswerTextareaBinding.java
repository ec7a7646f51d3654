/*
 * Binds a quiz summary row for a long text answer, filling its question and answer text from the
 * question set on it.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarivia.android.careview.R;

/**
 * Binding of quiz_answer_edittext: a long text answer, with its edit icon (written by hand).
 */
public class QuizAnswerTextareaBinding extends QuizRowBinding {
    public final TextView answerText;
    public final ImageView editIcon;

    public QuizAnswerTextareaBinding(View root) {
        super(root);
        this.answerText = root.findViewById(R.id.answer_text);
        this.editIcon = root.findViewById(R.id.edit_icon);
    }

    @Override
    public void setQuestion(com.drarivia.sdk.models.quizlet.Question question) {
        // Runs first so the question is stored and its summary text shown; answer then reads the
        // question's fields directly, so it must be non-null.
        super.setQuestion(question);
        answerText.setText(answer(question));
    }
}
