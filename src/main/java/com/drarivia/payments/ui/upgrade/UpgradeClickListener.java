package com.drarivia.payments.ui.upgrade;

import android.view.View;
import android.widget.Button;

/** The checkout's purchase button, by kind (0: a seeker's upgrade, 1: a caregiver's): it is held while the purchase is sent. */
public final class UpgradeClickListener implements View.OnClickListener {
    public final BillingInformation activity;
    public final Button button;
    public final int kind;

    public UpgradeClickListener(BillingInformation activity, Button button, int kind) {
        this.activity = activity;
        this.button = button;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        button.setEnabled(false);
        BillingInformation.submitUpgrade(activity, button);
    }
}
