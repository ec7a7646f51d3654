package com.drarivia.payments.ui.upgrade;

import android.app.Activity;
import android.view.View;

/** Skip for now, in a sign-up that is still pending: the checkout closes without a purchase. */
public final class SkipClickListener implements View.OnClickListener {
    public final BillingInformation activity;

    public SkipClickListener(BillingInformation activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
