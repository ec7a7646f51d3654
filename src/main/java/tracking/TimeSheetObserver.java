package tracking;

import android.view.View;

import androidx.lifecycle.Observer;

import com.drarivia.scheduling.ui.timeTracking.view.ReviewScheduleDetailsActivity;
import com.drarivia.sdk.caremodules.TimeSheet;

import app.core.scheduling.Ids;

/**
 * The time sheet details' observers, told apart by kind: 0 shows the content again once a fetch is over; 1 keeps
 * the sheet answered and draws the screen from it.
 */
public final class TimeSheetObserver implements Observer<Object> {
    public final ReviewScheduleDetailsActivity activity;
    public final int kind;

    public TimeSheetObserver(ReviewScheduleDetailsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 0) {
            if (Boolean.FALSE.equals(value)) {
                activity.findViewById(Ids.review_schedule_details_parent_view).setVisibility(View.VISIBLE);
            }
        } else if (kind == 1 && value != null) {
            activity.timeSheet = (TimeSheet) value;
            activity.isLoaded = true;
            ReviewScheduleDetailsActivity.populateUi(activity);
        }
    }
}
