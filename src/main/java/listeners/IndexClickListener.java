package listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.drarivia.scheduling.ui.timeTracking.view.ReviewScheduleActivity;

/**
 * The clicks of several screens, told apart by kind. Time-sheet summary: 0, the primary button,
 * hands the time sheet back to the screen that asked for it (RESULT_OK); 1, the secondary one,
 * closes the summary.
 */
public final class IndexClickListener implements View.OnClickListener {
    public final Object host;
    public final int kind;

    public IndexClickListener(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                ReviewScheduleActivity activity = (ReviewScheduleActivity) host;
                activity.setResult(Activity.RESULT_OK, new Intent().putExtra("timeSheet", activity.timeSheet));
                activity.finish();
                break;
            }
            case 1:
                ((Activity) host).finish();
                break;
            default:
                break;
        }
    }
}
