package review;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.drarivia.scheduling.ui.timeTracking.view.SchedulePaymentReviewActivity;
import com.drarivia.sdk.caremodules.PostMatchData;
import com.drarivia.sdk.caremodules.ScheduleRepository;

/**
 * The schedule review's answers: a loaded or saved schedule is shown again, or, once the review is
 * confirmed (flagged), handed back to the caller; a failure shows the server's message.
 */
public final class ReviewCallback implements ScheduleRepository.ScheduleListener {
    public final SchedulePaymentReviewActivity activity;

    public ReviewCallback(SchedulePaymentReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScheduleLoaded(PostMatchData postMatch) {
        activity.runOnUiThread(() -> {
            activity.postMatch = postMatch;
            activity.schedule = postMatch.schedule;
            if (activity.flagged) {
                activity.setResult(Activity.RESULT_OK, new Intent().putExtra("schedule", activity.schedule));
                activity.finish();
            } else {
                SchedulePaymentReviewActivity.bindViews(activity);
            }
        });
    }

    @Override
    public void onScheduleFailed(String message) {
        activity.runOnUiThread(() -> {
            activity.flagged = false;
            activity.errorMessage = message;
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        });
    }
}
