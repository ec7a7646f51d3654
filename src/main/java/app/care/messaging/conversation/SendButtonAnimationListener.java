package app.care.messaging.conversation;

import android.view.animation.Animation;

import com.drarivia.android.inbox.ConversationActivity;

/** When the reply box has slid aside for the first character, the send button shows its arrow again. */
public final class SendButtonAnimationListener implements Animation.AnimationListener {
    private final ConversationActivity activity;

    public SendButtonAnimationListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.sendButton.setImageResource(R.drawable.ic_care_chat_send);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
