package app.main.databinding;

import android.view.View;

import com.drarivia.android.careview.R;
import com.drarivia.patternlib.CareRadioGroup;

import bindings.MappedBinding;

/**
 * Binding of kba_question_hoopla: one question of the Hoopla KBA screen and its answers.
 */
public class KbaQuestionHooplaBinding extends MappedBinding {
    public final View question;
    public final CareRadioGroup answersRadioGroup;

    public KbaQuestionHooplaBinding(View root) {
        super(null, root);
        this.question = root.findViewById(R.id.question);
        this.answersRadioGroup = root.findViewById(R.id.answers);
    }
}
