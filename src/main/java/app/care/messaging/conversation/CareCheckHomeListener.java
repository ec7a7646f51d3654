package app.care.messaging.conversation;

import android.view.View;

import com.drarivia.android.inbox.ConversationActivity;

/** The pending check's "Home" leaves the thread for the screen it came from. */
public final class CareCheckHomeListener implements View.OnClickListener {
    private final ConversationActivity activity;

    public CareCheckHomeListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
