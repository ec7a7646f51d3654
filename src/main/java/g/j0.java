package g;

import android.app.Activity;
import android.content.Intent;
import android.widget.ScrollView;

import com.drarivia.common.ui.CareCalendarActivity;
import com.drarivia.patternlib.CustomCalendarView;
import com.drarivia.patternlib.hoopla.textinput.CareTextInput;

/**
 * Posted follow-ups. Kind 13: the care calendar hands back the picked date (yyyy-MM-dd under "start_date", as
 * its callers read it) once the selection is done, and closes. Kind 16: once the attribute popover's grown
 * layout is laid out, its ScrollView scrolls to the text input.
 */
public final class j0 implements Runnable {
    private final Object target;
    private final int kind;
    private final Object arg;

    public j0(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 13: {
                CustomCalendarView calendarView = (CustomCalendarView) target;
                CareCalendarActivity activity = (CareCalendarActivity) arg;
                Intent intent = new Intent();
                intent.putExtra("start_date", calendarView.getStartDate());
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                return;
            }
            default: {
                ScrollView scrollView = (ScrollView) target;
                CareTextInput careTextInput = (CareTextInput) arg;
                scrollView.smoothScrollTo(0, (int) careTextInput.getY());
            }
        }
    }
}
