/*
 * Closes the calling options dialog when its close button is tapped.
 */
package app.care.messaging.conversation;

import android.view.View;

import com.drarivia.android.inbox.ConversationActivity;

import app.care.widgets.CustomCareDialog;

/** The calling options' close button. */
public final class CloseDialogListener implements View.OnClickListener {
    private final ConversationActivity activity;
    private final CustomCareDialog dialog;

    public CloseDialogListener(ConversationActivity activity, CustomCareDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only the dialog is dismissed; unlike the Call option, no number is dialled or stored on
        // the activity.
        dialog.dismiss();
    }
}
