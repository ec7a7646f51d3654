package lib.core.messaging.inbox;

import android.view.View;
import android.view.animation.Animation;

import com.drarivia.android.inbox.NewMessageComposeActivity;

/** Once the job list has faded after a pick: it is hidden and takes no taps. */
public final class JobListHideListener implements Animation.AnimationListener {
    public final NewMessageComposeActivity activity;
    public final View list;

    public JobListHideListener(NewMessageComposeActivity activity, View list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        list.setVisibility(View.INVISIBLE);
        list.setEnabled(false);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
