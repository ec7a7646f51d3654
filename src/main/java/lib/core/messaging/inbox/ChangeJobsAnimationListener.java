package lib.core.messaging.inbox;

import android.view.View;
import android.view.animation.Animation;

import com.drarivia.android.inbox.NewMessageComposeActivity;

/** Once a job picked from the list has come in: its card and the change-jobs link show and can be used. */
public final class ChangeJobsAnimationListener implements Animation.AnimationListener {
    public final NewMessageComposeActivity activity;
    public final View changeJobs;
    public final View selectedJob;

    public ChangeJobsAnimationListener(NewMessageComposeActivity activity, View changeJobs, View selectedJob) {
        this.activity = activity;
        this.changeJobs = changeJobs;
        this.selectedJob = selectedJob;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        selectedJob.setVisibility(View.VISIBLE);
        changeJobs.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        selectedJob.setEnabled(true);
        changeJobs.setEnabled(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
