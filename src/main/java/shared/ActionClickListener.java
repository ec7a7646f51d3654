package shared;

import android.view.View;

import com.drarivia.prematch.ui.JobDetailsActivity;

/** The classic job details' taps, by kind: 0 the title bar's menu button opens the screen's menu, 1 apply. */
public final class ActionClickListener implements View.OnClickListener {
    public final JobDetailsActivity activity;
    public final int kind;

    public ActionClickListener(JobDetailsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            activity.openOptionsMenu();
        } else if (kind == 1 && activity.jobInfo != null) {
            activity.checkApplyEligibility();
        }
    }
}
