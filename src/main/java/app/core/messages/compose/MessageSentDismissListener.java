package app.core.messages.compose;

import android.app.Activity;

import com.drarivia.android.inbox.MessageComposeActivity;
import com.drarivia.patternlib.PopoverView;
import com.drarivia.patternlib.ResultListener;

/** Once the "message sent" notice is closed, the compose screen closes as done. */
public final class MessageSentDismissListener implements ResultListener {
    private final MessageComposeActivity activity;

    public MessageSentDismissListener(MessageComposeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(PopoverView alert) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
