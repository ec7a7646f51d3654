package binding;

import android.view.View;
import android.widget.TextView;

import com.drarivia.sdk.models.quizlet.Question;

import presenters.EventTapListener;

import bindings.MappedBinding;

/**
 * What the quiz summary's row bindings share (written by hand, as the data-binding step would generate them): the
 * question and presenter variables, and the question's own text in the row's question_text view when it has one.
 */
public abstract class QuizRowBinding extends MappedBinding {
    public final TextView questionText;
    public Question question;
    public EventTapListener presenter;

    QuizRowBinding(View root) {
        super(null, root);
        this.questionText = root.findViewById(com.drarivia.android.careview.R.id.question_text);
    }

    public void setQuestion(Question question) {
        this.question = question;
        if (questionText != null && question != null) {
            questionText.setText(question.summaryText);
        }
    }

    public void setPresenter(EventTapListener presenter) {
        this.presenter = presenter;
        View edit = getRoot().findViewById(com.drarivia.android.careview.R.id.edit_icon);
        if (edit != null) {
            edit.setOnClickListener(v -> this.presenter.editQuestion(question));
        }
    }

    /** The answer as the summary shows it: the text given, or the stand-in the screen put there ("None"). */
    static String answer(Question question) {
        return question.dummyTextValue != null && !question.dummyTextValue.isEmpty() ? question.dummyTextValue : question.textValue;
    }
}
