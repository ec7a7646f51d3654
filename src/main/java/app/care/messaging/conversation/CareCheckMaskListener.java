package app.care.messaging.conversation;

import android.view.View;

import com.drarivia.android.inbox.ConversationActivity;

/** The pending check's mask takes the taps, so that the thread under it can't be reached. */
public final class CareCheckMaskListener implements View.OnClickListener {
    private final ConversationActivity activity;

    public CareCheckMaskListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
