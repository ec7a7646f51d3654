/*
 * Lists a schedule question's events as text rows; the question sends no text answer.
 */
package quizletui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarivia.sdk.models.quizlet.Event;

import quizletres.ResourceIds;

/** A question answered by the day's schedule: its events, each with its start time; saving confirms them. */
public class ScheduleQuestionFragment extends TextQuestionFragment {
    @Override
    public void showAnswer() {
        LinearLayout list = root.findViewById(ResourceIds.question_choices);
        list.setVisibility(View.VISIBLE);
        for (Event event : question.events) {
            // Events marked removed are not listed.
            if (event.isRemoved) {
                continue;
            }
            TextView row = new TextView(requireContext());
            // An event titled "Nap" starting at "13:00" reads "Nap  13:00"; with no start time
            // only the title shows.
            row.setText(event.startTime == null ? event.eventTypeTitle : event.eventTypeTitle + "  " + event.startTime);
            list.addView(row);
        }
    }

    @Override
    public String textValue() {
        // With this null and the inherited null choiceIds, saving sends only the group and
        // question ids.
        return null;
    }
}
