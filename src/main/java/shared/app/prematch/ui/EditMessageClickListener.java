package shared.app.prematch.ui;

import android.view.View;

import app.care.widgets.CustomCareDialog;
import com.drarivia.prematch.ui.ApplyForJobActivity;

/** The application's privacy notice's edit: the notice closes and the message field, holding the refused text, takes focus. */
public final class EditMessageClickListener implements View.OnClickListener {
    public final ApplyForJobActivity activity;
    public final CustomCareDialog dialog;

    public EditMessageClickListener(ApplyForJobActivity activity, CustomCareDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.findViewById(com.drarivia.prematch.R.id.message_text).requestFocus();
    }
}
