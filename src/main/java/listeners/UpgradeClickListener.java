package listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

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
            Intent intent = new Intent().setClassName(activity, "com.drarivia.payments.ui.upgrade.ProviderSelectPlan");
            // the plan choice reads the request's feature from its extras
            intent.putExtra("featureSelected", 4000);
            activity.startActivityForResult(intent, 4000);
        } else {
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        }
    }
}
