package app.care.core.model;

import android.app.Activity;

/** What a conversation's card holder needs to act: the screen, the conversation and its thread id. */
public class CardContext {
    public final Activity activity;
    public final ConversationState conversation;
    public final String threadId;

    public CardContext(Activity activity, ConversationState conversation, String threadId) {
        this.activity = activity;
        this.conversation = conversation;
        this.threadId = threadId;
    }
}
