package app.care.messaging.conversation;

import android.view.View;

import com.drarivia.android.inbox.ConversationActivity;

/** The reply bar's gallery button opens the media tray of the device's photos and videos. */
public final class CameraRollListener implements View.OnClickListener {
    private final ConversationActivity activity;

    public CameraRollListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ConversationActivity.showCameraRollFor(activity, v);
    }
}
