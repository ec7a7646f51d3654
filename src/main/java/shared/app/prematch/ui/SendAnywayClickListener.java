package shared.app.prematch.ui;

import android.view.View;

import app.care.widgets.CustomCareDialog;
import com.drarivia.prematch.ui.ApplyForJobActivity;

/** The application's privacy notice's send-anyway: the notice closes and the application is sent with its message. */
public final class SendAnywayClickListener implements View.OnClickListener {
    public final ApplyForJobActivity activity;
    public final CustomCareDialog dialog;

    public SendAnywayClickListener(ApplyForJobActivity activity, CustomCareDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // The application reads its message from the screen itself.
        ApplyForJobActivity.submitWithoutResume(activity, null);
    }
}
