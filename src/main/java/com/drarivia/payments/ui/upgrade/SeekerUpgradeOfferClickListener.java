package com.drarivia.payments.ui.upgrade;

import android.view.View;

/**
 * The upgrade offer's taps, by kind: 1 (add to my subscription) closes it with the offer chosen, which its caller
 * buys; 0 (the header's link) and 2 (stay with the basic verification) close it without a purchase.
 */
public final class SeekerUpgradeOfferClickListener implements View.OnClickListener {
    private final SeekerUpgradeOfferActivity activity;
    private final int kind;

    public SeekerUpgradeOfferClickListener(SeekerUpgradeOfferActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.finishWithResult(kind == 1);
    }
}
