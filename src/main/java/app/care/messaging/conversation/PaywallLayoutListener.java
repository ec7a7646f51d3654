package app.care.messaging.conversation;

import android.view.ViewTreeObserver;

import com.drarivia.android.inbox.ConversationActivity;

/** Once the veiled thread is laid out, its blurred picture goes behind the veil (once). */
public final class PaywallLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final ConversationActivity activity;

    public PaywallLayoutListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.messageList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ConversationActivity.showBlurredBackground(activity);
    }
}
