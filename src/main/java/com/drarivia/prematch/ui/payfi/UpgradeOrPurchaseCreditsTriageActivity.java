/*
 * Triage screen with an upgrade button and a footer link, and both clicks go to
 * TriageClickListener objects built with this activity. Callers open it for a result through one
 * of two start overloads. A result of 100 for request 4000 makes this screen finish with
 * RESULT_OK.
 */
package com.drarivia.prematch.ui.payfi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.base.BaseActivity;

import res.IdRes2;
import res.LayoutRes2;
import res.StringRes2;

import handlers.TriageClickListener;

public class UpgradeOrPurchaseCreditsTriageActivity extends BaseActivity {

    public static final int DEFAULT_CODE = 0;

    /**
     * Uses the fixed request code 5000, so the caller must look for that code in its own
     * onActivityResult.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, UpgradeOrPurchaseCreditsTriageActivity.class);

        activity.startActivityForResult(intent, 5000);
    }

    /** Started for result under the caller's own request code (the apply screen's payfi triage). */
    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, UpgradeOrPurchaseCreditsTriageActivity.class), requestCode);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this exact pair of codes closes the triage with success; any other result leaves
        // the screen open.
        if (requestCode == 4000 && resultCode == 100) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.prematch_deny_purchase_credits_activity);
        // The title comes from a string resource, not from the layout.
        setTitle(StringRes2.credits);
        setOnScreenLoadAmplitudeEvent("Screen Viewed");

        View upgradeCtaBtn = findViewById(IdRes2.upgrade_cta);
        upgradeCtaBtn.setOnClickListener(new TriageClickListener(this, 0));

        View freshDeskLink =  findViewById(IdRes2.footer);
        freshDeskLink.setOnClickListener(new TriageClickListener(this, 1));
    }
}
