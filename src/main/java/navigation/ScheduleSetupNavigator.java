package navigation;

import android.app.Activity;
import android.content.Intent;

import com.drarivia.sdk.caremodules.EntryPoint;
import com.drarivia.sdk.caremodules.PostMatchData;

/**
 * Opens the scheduling feature's schedule setup for a match (OnBoardingScheduleActivity): through its start() when
 * the match is known (which names the other member and the schedule), else by its name with the extras it reads, the
 * other member's name as its caller was given it; its answer comes back for requestCode.
 */
public class ScheduleSetupNavigator {
    public static final String TIME_SHEET_DETAILS = "com.drarivia.scheduling.ui.timeTracking.view.ReviewScheduleDetailsActivity";
    public static final String SCHEDULE_SETUP = "com.drarivia.scheduling.ui.timeTracking.view.OnBoardingScheduleActivity";

    public void openScheduleSetup(Activity activity, PostMatchData postMatchData, long otherMemberId, long jobId,
            String source, EntryPoint entryPoint, int requestCode) {
        if (postMatchData != null) {
            com.drarivia.scheduling.ui.timeTracking.view.OnBoardingScheduleActivity.start(activity, postMatchData,
                    otherMemberId, jobId, source, entryPoint, requestCode);
            return;
        }
        Intent intent = new Intent().setClassName(activity, SCHEDULE_SETUP);
        intent.putExtra("otherMemberId", otherMemberId);
        intent.putExtra("entry_point", entryPoint);
        intent.putExtra("jobId", jobId);
        intent.putExtra("source", source);
        intent.putExtra("otherMemberName", activity.getIntent().getStringExtra("otherMemberName"));
        intent.putExtra("postMatchData", postMatchData);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Opens the time sheet's details (ReviewScheduleDetailsActivity, by its name) with the sheet and the other member. */
    public void openTimeTracking(Activity activity, long timeSheetId, long otherMemberId, int requestCode) {
        Intent intent = new Intent().setClassName(activity, TIME_SHEET_DETAILS);
        intent.putExtra("timeSheetId", timeSheetId);
        intent.putExtra("otherMemberId", otherMemberId);
        activity.startActivityForResult(intent, requestCode);
    }
}
