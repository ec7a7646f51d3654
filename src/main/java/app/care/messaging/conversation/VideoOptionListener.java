package app.care.messaging.conversation;

import android.view.View;

import com.drarivia.android.inbox.ConversationActivity;

import app.care.widgets.ActionItemsDialog;

/** The media chooser's "Video": the chooser closes and the camera opens to record. */
public final class VideoOptionListener implements View.OnClickListener {
    private final ConversationActivity activity;
    private final ActionItemsDialog dialog;

    public VideoOptionListener(ConversationActivity activity, ActionItemsDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        ConversationActivity.recordVideoFor(activity);
    }
}
