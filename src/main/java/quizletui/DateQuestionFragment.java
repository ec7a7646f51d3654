package quizletui;

import android.text.InputType;
import android.widget.EditText;

import quizletres.ResourceIds;

/** A question answered by a date, kept as yyyy-MM-dd (the form the guide's summary reads). */
public class DateQuestionFragment extends TextQuestionFragment {
    @Override
    public void showAnswer() {
        super.showAnswer();
        EditText answer = root.findViewById(ResourceIds.question_answer);
        answer.setInputType(InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE);
        answer.setHint("yyyy-MM-dd");
    }
}
