package app.care.messaging.conversation;

import com.drarivia.android.inbox.ConversationActivity;

/** The message-limit offer's button opens the plans, as the upgrade offer's does. */
public final class MessageLimitListener extends UpgradeDialogListener {
    public MessageLimitListener(ConversationActivity activity) {
        super(activity);
    }
}
