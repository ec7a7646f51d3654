package lib.core.messaging.inbox;

import android.view.MotionEvent;
import android.view.View;

import com.drarivia.android.inbox.NewMessageComposeActivity;

/** The compose screen's message field: a touch brings the keyboard, so the screen makes room as for a shown keyboard. */
public final class MessageTextTouchListener implements View.OnTouchListener {
    public final NewMessageComposeActivity activity;

    public MessageTextTouchListener(NewMessageComposeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.onKeyboardShown();
        }
        return false;
    }
}
