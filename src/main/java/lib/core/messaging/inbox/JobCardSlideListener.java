/*
 * Ends the chosen job card's slide-out by undoing what ChangeJobsAnimationListener and
 * JobListHideListener set after a pick. The card and the change-jobs link go back to invisible and
 * disabled, and the job list becomes visible and enabled again.
 */
package lib.core.messaging.inbox;

import android.view.View;
import android.view.animation.Animation;

import com.drarivia.android.inbox.NewMessageComposeActivity;

/** Once the chosen job's card has slid away: the card and the link are hidden, no job is chosen, the list is offered. */
public final class JobCardSlideListener implements Animation.AnimationListener {
    public final NewMessageComposeActivity activity;
    public final View jobList;
    public final View changeJobs;
    public final View selectedJob;

    public JobCardSlideListener(NewMessageComposeActivity activity, View jobList, View changeJobs, View selectedJob) {
        this.activity = activity;
        this.jobList = jobList;
        this.changeJobs = changeJobs;
        this.selectedJob = selectedJob;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Detaches the finished slide from the card before hiding it. INVISIBLE rather than GONE
        // keeps the card's space in the layout.
        selectedJob.clearAnimation();
        selectedJob.setVisibility(View.INVISIBLE);
        selectedJob.setEnabled(false);
        changeJobs.setVisibility(View.INVISIBLE);
        changeJobs.setEnabled(false);
        jobList.setVisibility(View.VISIBLE);
        jobList.setEnabled(true);
        // 0 marks that no job is chosen, and the activity then sets up the job list fragment's
        // item clicks again.
        activity.selectedJobId = 0;
        activity.setupJobItemClicks(activity.jobListFragment);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
