package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drarivia.android.careview.R;

/**
 * Binding of quiz_answer_schedule: a schedule answer, its events listed below the question (written by hand).
 */
public class QuizAnswerScheduleBinding extends QuizRowBinding {
    public final LinearLayout eventsLayout;
    public final ImageView editIcon;

    public QuizAnswerScheduleBinding(View root) {
        super(root);
        this.eventsLayout = root.findViewById(R.id.events_layout);
        this.editIcon = root.findViewById(R.id.edit_icon);
    }
}
