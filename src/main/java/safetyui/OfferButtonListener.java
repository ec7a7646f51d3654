package safetyui;

import android.content.Intent;
import android.view.View;

import com.drarivia.safety.backgroundcheck.BGCUpsellBannerActivity;

/**
 * The background check upsell banner's buttons, by kind: 0 "no thanks" closes it with the check's data, 1 "tell me
 * more" opens the upgrade offer, which answers request 4001.
 */
public final class OfferButtonListener implements View.OnClickListener {
    public final BGCUpsellBannerActivity activity;
    public final int kind;

    public OfferButtonListener(BGCUpsellBannerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.onBackPressed();
            return;
        }
        Intent intent = new Intent().setClassName(activity, "com.drarivia.payments.ui.upgrade.SeekerUpgradeOfferActivity");
        intent.putExtra("BundleData", activity.bundleData);
        intent.putExtra("amount", activity.amount);
        activity.startActivityForResult(intent, 4001);
    }
}
