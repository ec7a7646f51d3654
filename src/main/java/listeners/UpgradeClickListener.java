package listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.drarivia.payments.ui.upgrade.ProviderSelectPlan;

/**
 * The credits screen's buttons, by kind: 0 "upgrade" opens the caregiver's plan choice (its purchase answers 100,
 * which closes the credits screen), 1 the footer closes the screen without buying.
 */
public final class UpgradeClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public UpgradeClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            ProviderSelectPlan.start(activity, 4000, new Intent(activity, ProviderSelectPlan.class));
        } else {
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        }
    }
}
