package app.care.messaging.conversation;

import android.view.View;

import com.drarivia.android.inbox.ConversationActivity;

/** The paywall's upgrade button shows the upgrade offer for the caregiver of the thread. */
public final class UpgradeCtaListener implements View.OnClickListener {
    private final ConversationActivity activity;

    public UpgradeCtaListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showUpgradeDialog();
    }
}
