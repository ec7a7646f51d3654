/*
 * Shows a credits upsell screen with two click targets, both handled by UpgradeClickListener, and
 * gives its caller RESULT_OK when the flow it launched returns the custom code 100 for request
 * 4000.
 */
package com.drarivia.payments.ui;

import android.content.Intent;
import android.os.Bundle;

import app.base.BaseActivity;

import listeners.UpgradeClickListener;

public class PurchaseCreditsActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 100 on request 4000 counts as success. It becomes RESULT_OK for this
        // screen's caller, which start opens with that same request code.
        if (requestCode == 4000 && resultCode == 100) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deny_purchase_credits_activity);
        setTitle(R.string.credits);
        setOnScreenLoadAmplitudeEvent("Screen Viewed");
        findViewById(R.id.upgrade_cta).setOnClickListener(new UpgradeClickListener(this, 0));
        findViewById(R.id.footer).setOnClickListener(new UpgradeClickListener(this, 1));
    }

    /** Opens the screen over the caller, which hears RESULT_OK once the member has upgraded. */
    public static void start(android.app.Activity activity) {
        activity.startActivityForResult(new Intent(activity, PurchaseCreditsActivity.class), 4000);
    }
}
