package quizletui;

import android.text.InputType;
import android.widget.EditText;

import quizletres.ResourceIds;

/** A question answered in a longer text: the answer field takes several lines. */
public class TextAreaQuestionFragment extends TextQuestionFragment {
    @Override
    public void showAnswer() {
        super.showAnswer();
        EditText answer = root.findViewById(ResourceIds.question_answer);
        answer.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        answer.setMinLines(4);
    }
}
