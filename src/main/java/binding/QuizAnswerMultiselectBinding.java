/*
 * Holds the views of a quiz summary row for a multiple-choice answer, each looked up by id under
 * the row's root after the shared question view.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarivia.android.careview.R;

/**
 * Binding of quiz_answer_multiselect: the choices picked, the notes, or None (written by hand).
 */
public class QuizAnswerMultiselectBinding extends QuizRowBinding {
    public final LinearLayout choicesLayout;
    public final LinearLayout notesLayout;
    public final TextView notesText;
    public final TextView noneText;
    public final ImageView editIcon;

    public QuizAnswerMultiselectBinding(View root) {
        // super(root) keeps the root and finds question_text; setPresenter later searches the same
        // root for edit_icon again.
        super(root);
        this.choicesLayout = root.findViewById(R.id.choices_layout);
        this.notesLayout = root.findViewById(R.id.notes_layout);
        this.notesText = root.findViewById(R.id.notes_text);
        this.noneText = root.findViewById(R.id.none_text);
        this.editIcon = root.findViewById(R.id.edit_icon);
    }
}
