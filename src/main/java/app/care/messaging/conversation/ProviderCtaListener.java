package app.care.messaging.conversation;

import android.view.View;

import com.drarivia.android.inbox.ConversationActivity;

/** The veiled thread's call to action opens the plans that lift the veil. */
public final class ProviderCtaListener implements View.OnClickListener {
    private final ConversationActivity activity;

    public ProviderCtaListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ConversationActivity.showPayOrUpgradeFor(activity);
    }
}
