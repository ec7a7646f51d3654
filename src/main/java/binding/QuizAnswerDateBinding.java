package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarivia.android.careview.R;

/**
 * Binding of quiz_answer_date: a date answer as day, weekday and month, with its edit icon (written by hand).
 */
public class QuizAnswerDateBinding extends QuizRowBinding {
    public final LinearLayout dateLayout;
    public final TextView dayText;
    public final TextView weekdayText;
    public final TextView monthText;
    public final ImageView editIcon;

    public QuizAnswerDateBinding(View root) {
        super(root);
        this.dateLayout = root.findViewById(R.id.date_layout);
        this.dayText = root.findViewById(R.id.day_text);
        this.weekdayText = root.findViewById(R.id.weekday_text);
        this.monthText = root.findViewById(R.id.month_text);
        this.editIcon = root.findViewById(R.id.edit_icon);
    }
}
