package handlers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.drarivia.payments.ui.upgrade.ProviderSelectPlan;

/**
 * The buttons of the upgrade-or-buy-credits triage, by kind: 0 "upgrade" opens the caregiver's plan choice for
 * request 4000 (a purchase answers 100, which closes the triage with RESULT_OK); 1 the footer opens the
 * caregivers' help center.
 */
public final class TriageClickListener implements View.OnClickListener {
    private static final String CAREGIVER_HELP_URL = "https://help.service.example/caregivers/s/";

    public final Activity activity;
    public final int kind;

    public TriageClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            ProviderSelectPlan.start(activity, 4000, new Intent(activity, ProviderSelectPlan.class));
        } else {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(CAREGIVER_HELP_URL)));
        }
    }
}
