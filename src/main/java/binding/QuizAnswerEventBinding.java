package binding;

import android.view.View;
import android.widget.TextView;

import com.drarivia.android.careview.R;

/**
 * Binding of quiz_answer_event: one event of a schedule answer (written by hand).
 */
public class QuizAnswerEventBinding extends QuizRowBinding {
    public final TextView eventTitle;
    public final TextView eventNotes;

    public QuizAnswerEventBinding(View root) {
        super(root);
        this.eventTitle = root.findViewById(R.id.event_title);
        this.eventNotes = root.findViewById(R.id.event_notes);
    }
}
