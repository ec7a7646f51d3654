package app.care.messaging.conversation;

import android.view.View;

import com.drarivia.android.inbox.ConversationActivity;

import app.care.widgets.CustomCareDialog;

/** The calling options' "Call": the dialog closes and the number is dialled (asking for the permission first). */
public final class CallOptionListener implements View.OnClickListener {
    private final ConversationActivity activity;
    private final String number;
    private final CustomCareDialog dialog;

    public CallOptionListener(ConversationActivity activity, String number, CustomCareDialog dialog) {
        this.activity = activity;
        this.number = number;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.pendingCallNumber = number;
        y2.x.l.openDialer(activity, number);
    }
}
