package app.care.messaging.conversation;

import android.text.style.ClickableSpan;
import android.view.View;

import com.drarivia.android.inbox.ConversationActivity;

/** A phone number in a received message: a tap offers to call it. */
public final class PhoneNumberSpan extends ClickableSpan {
    private final ConversationActivity activity;
    private final String number;

    public PhoneNumberSpan(ConversationActivity activity, String number) {
        this.activity = activity;
        this.number = number;
    }

    @Override
    public void onClick(View widget) {
        ConversationActivity.showCallDialogFor(activity, widget, number);
    }
}
