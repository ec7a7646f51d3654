package callbacks;

import android.widget.Toast;

import com.drarivia.scheduling.ui.timeTracking.view.ReviewScheduleActivity;
import com.drarivia.sdk.caremodules.ScheduleRepository;
import com.drarivia.sdk.caremodules.TimeSheet;

/**
 * The answers of several screens' requests, told apart by kind. 11: the time sheet that
 * ReviewScheduleActivity asked for is kept and shown; a failure shows the server's message.
 */
public final class ResponseCallback implements ScheduleRepository.TimeSheetListener {
    public final Object host;
    public final int kind;

    public ResponseCallback(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onTimeSheetLoaded(TimeSheet timeSheet) {
        if (kind == 11) {
            ReviewScheduleActivity activity = (ReviewScheduleActivity) host;
            activity.runOnUiThread(() -> {
                activity.timeSheet = timeSheet;
                activity.setupViews();
            });
        }
    }

    @Override
    public void onTimeSheetFailed(String message) {
        if (kind == 11) {
            ReviewScheduleActivity activity = (ReviewScheduleActivity) host;
            activity.runOnUiThread(() -> Toast.makeText(activity, message, Toast.LENGTH_LONG).show());
        }
    }
}
