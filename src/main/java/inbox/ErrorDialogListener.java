package inbox;

import android.view.View;

import com.drarivia.android.inbox.AlertsDetailActivity;
import com.drarivia.common.ui.HooplaNotificationDialog;

/** The alert detail's error dialog button (kind 0): closes the dialog and the screen it stands for. */
public final class ErrorDialogListener implements View.OnClickListener {
    private final AlertsDetailActivity activity;
    private final int kind;
    private final HooplaNotificationDialog dialog;

    public ErrorDialogListener(AlertsDetailActivity activity, int kind, HooplaNotificationDialog dialog) {
        this.activity = activity;
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.finish();
    }
}
