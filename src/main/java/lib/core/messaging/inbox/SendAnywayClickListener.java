package lib.core.messaging.inbox;

import android.view.View;

import app.care.widgets.CustomCareDialog;
import com.drarivia.android.inbox.NewMessageComposeActivity;

/** The privacy notice's send-anyway: the notice closes and the message is sent as it stands. */
public final class SendAnywayClickListener implements View.OnClickListener {
    public final NewMessageComposeActivity activity;
    public final CustomCareDialog dialog;

    public SendAnywayClickListener(NewMessageComposeActivity activity, CustomCareDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        NewMessageComposeActivity.sendFromActivity(activity);
    }
}
