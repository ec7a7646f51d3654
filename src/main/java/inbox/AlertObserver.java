package inbox;

import androidx.lifecycle.Observer;

import com.drarivia.android.inbox.AlertsDetailActivity;

import alerts.AlertItem;
import alertsviewmodel.AlertStateChange;
import components.InboxComponent;

/**
 * The alert detail's answers from the server. Kind 0, an authorization answered: the list is told
 * and the screen closes. Kind 1, the alert deleted: the list and the notification center are told
 * and the screen closes. Kind 2, the alert fetched: it is shown. A failure shows the error dialog.
 */
public final class AlertObserver implements Observer<Object> {
    private final AlertsDetailActivity activity;
    private final Object target;
    private final int position;
    private final int kind;

    public AlertObserver(AlertsDetailActivity activity, Object target, int position, int kind) {
        this.activity = activity;
        this.target = target;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 2) {
            activity.alertItem = (AlertItem) value;
            activity.bindAlert((InboxComponent) target, position);
            return;
        }
        if (!Boolean.TRUE.equals(value)) {
            activity.showErrorDialog(false);
            return;
        }
        AlertStateChange stateChange = (AlertStateChange) target;
        if (kind == 0) {
            stateChange.notifyAlertChanged(position, activity.alertItem);
        } else {
            stateChange.notifyAlertRemoved(position);
            activity.broadcastDismissAlerts();
        }
        activity.finish();
    }
}
