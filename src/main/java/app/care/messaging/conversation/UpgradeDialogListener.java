package app.care.messaging.conversation;

import com.drarivia.android.inbox.ConversationActivity;

import app.care.core.ui.dialog.CtaDialogListener;

/** The upgrade offer's button opens the plans (a family's, to pay; a caregiver's, to choose one). */
public class UpgradeDialogListener implements CtaDialogListener {
    private final ConversationActivity activity;

    public UpgradeDialogListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCTAClicked() {
        ConversationActivity.showPayOrUpgradeFor(activity);
    }

    @Override
    public void onLinkClicked() {
    }
}
