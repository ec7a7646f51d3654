package app.core.enrollment;

import app.core.dialog.AppDialog;

import com.drarivia.enrollment.ProviderBackgroundCheckDisclosure;

/** "No, go back" on the disclosure's exit dialog: the caregiver stays on the disclosure. */
public final class ExitCancelListener implements AppDialog.Listener {
    public final ProviderBackgroundCheckDisclosure activity;

    public ExitCancelListener(ProviderBackgroundCheckDisclosure activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(AppDialog dialog, AppDialog.Button button) {
        dialog.dismiss();
    }
}
