package callbacks;

import com.drarivia.prematch.ui.ApplyForHybrid2JobActivity;
import com.drarivia.prematch.ui.JobDetailsHybrid2Activity;
import com.drarivia.sdk.caremodules.JobInfo;

import takeover.TakeOverDialog;

/**
 * The boost offer's taps, by kind: 1 the full offer (its dismiss text says no), 0 the short one (its footer says
 * no). Boosting applies to the job again, boosted, with the last message written; the credits left after it are
 * creditsLeft.
 */
public final class TakeOverListener implements TakeOverDialog.Listener {
    public final JobDetailsHybrid2Activity activity;
    public final JobInfo jobInfo;
    public final int creditsLeft;
    public final TakeOverDialog dialog;
    public final int kind;

    public TakeOverListener(JobDetailsHybrid2Activity activity, JobInfo jobInfo, int creditsLeft,
            TakeOverDialog dialog, int kind) {
        this.activity = activity;
        this.jobInfo = jobInfo;
        this.creditsLeft = creditsLeft;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onAction() {
        dialog.dismiss();
        ApplyForHybrid2JobActivity.launchFromJobDetails(activity, jobInfo, true, activity.lastSavedMessage,
                activity.contextId);
    }

    @Override
    public void onDismissTap() {
        dialog.dismiss();
    }

    @Override
    public void onFooterTap() {
        if (kind == 0) {
            dialog.dismiss();
        }
    }
}
