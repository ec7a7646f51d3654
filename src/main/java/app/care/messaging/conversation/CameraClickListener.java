package app.care.messaging.conversation;

import android.view.View;

import com.drarivia.android.inbox.ConversationActivity;

/** The reply bar's camera button offers a photo or a video. */
public final class CameraClickListener implements View.OnClickListener {
    private final ConversationActivity activity;

    public CameraClickListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ConversationActivity.showMediaChooser(activity, v);
    }
}
