package app.care.messaging.conversation;

import android.view.View;

import com.drarivia.android.inbox.ConversationActivity;

import app.care.widgets.ActionItemsDialog;

/** The media chooser's "Photo": the chooser closes and the camera opens for a picture. */
public final class PhotoOptionListener implements View.OnClickListener {
    private final ConversationActivity activity;
    private final ActionItemsDialog dialog;

    public PhotoOptionListener(ConversationActivity activity, ActionItemsDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        ConversationActivity.launchCameraFor(activity);
    }
}
