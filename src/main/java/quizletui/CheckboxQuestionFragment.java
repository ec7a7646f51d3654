/*
 * Shows a question's choices as check boxes and turns the ticked ones into the comma-separated ids
 * that save sends.
 */
package quizletui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.drarivia.sdk.models.quizlet.Choices;

import java.util.ArrayList;
import java.util.List;

import quizletres.ResourceIds;

/** A question answered by ticking its choices: one box each, ticked as answered so far. */
public class CheckboxQuestionFragment extends TextQuestionFragment {
    public final List<CheckBox> boxes = new ArrayList<>();

    @Override
    public void showAnswer() {
        LinearLayout list = root.findViewById(ResourceIds.question_choices);
        list.setVisibility(View.VISIBLE);
        // Old boxes are dropped first, or choiceIds would also read boxes from an earlier view.
        boxes.clear();
        for (Choices choice : question.choices) {
            CheckBox box = new CheckBox(requireContext());
            box.setText(choice.optionText);
            box.setChecked(choice.isSelected);
            // The tag carries the choice's id; choiceIds casts it back to String.
            box.setTag(choice.id);
            list.addView(box);
            boxes.add(box);
        }
    }

    @Override
    public String textValue() {
        return null;
    }

    @Override
    public String choiceIds() {
        List<String> picked = new ArrayList<>();
        for (CheckBox box : boxes) {
            if (box.isChecked()) {
                picked.add((String) box.getTag());
            }
        }
        // Boxes tagged "4" and "9" ticked give "4,9"; none ticked gives an empty string, not null,
        // so saveAnswer still adds the choiceIds parameter.
        return String.join(",", picked);
    }
}
