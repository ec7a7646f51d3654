package inbox;

import android.view.View;

import com.drarivia.android.inbox.AlertsDetailActivity;

/**
 * The alert detail's actions: kind 0 declines and kind 1 grants an authorization whose copy was
 * requested; kind 2 is the toolbar's back, kind 3 its action, which deletes the alert.
 */
public final class AlertActionClickListener implements View.OnClickListener {
    private final AlertsDetailActivity activity;
    private final int kind;

    public AlertActionClickListener(AlertsDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
            case 1:
                AlertsDetailActivity.startBackgroundCheckAuthorization(activity, kind == 1);
                break;
            case 2:
                activity.finish();
                break;
            default:
                activity.viewModel.deleteAlert(activity.alertItem);
                break;
        }
    }
}
