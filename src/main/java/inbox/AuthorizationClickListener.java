package inbox;

import android.view.View;

import com.drarivia.android.inbox.AlertsDetailActivity;

/**
 * The authorization buttons, which answer only once the acknowledgement is checked (their row
 * enabled): kind 0 declines, kind 1 opens the authorization screen.
 */
public final class AuthorizationClickListener implements View.OnClickListener {
    private final AlertsDetailActivity activity;
    private final int kind;

    public AuthorizationClickListener(AlertsDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (!activity.binding.buttonsLayout.isEnabled()) {
            return;
        }
        AlertsDetailActivity.startBackgroundCheckAuthorization(activity, kind == 1);
    }
}
