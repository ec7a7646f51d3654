package lib.core.messaging.inbox;

import android.view.View;

import app.care.widgets.CustomCareDialog;
import com.drarivia.android.inbox.NewMessageComposeActivity;

/** The privacy notice's edit-message: the notice closes and the message field takes the focus again. */
public final class EditMessageClickListener implements View.OnClickListener {
    public final NewMessageComposeActivity activity;
    public final CustomCareDialog dialog;

    public EditMessageClickListener(NewMessageComposeActivity activity, CustomCareDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.findViewById(R.id.message_text).requestFocus();
    }
}
