package lib.core.messaging.inbox;

import android.view.View;

import com.drarivia.android.inbox.NewMessageComposeActivity;

/** The compose screen's change-jobs link: the chosen job's card slides away and the job list comes back. */
public final class ChangeJobsClickListener implements View.OnClickListener {
    public final NewMessageComposeActivity activity;

    public ChangeJobsClickListener(NewMessageComposeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NewMessageComposeActivity.slideOutSelectedJob(activity);
    }
}
