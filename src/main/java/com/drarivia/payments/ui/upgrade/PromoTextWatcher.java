package com.drarivia.payments.ui.upgrade;

import android.text.Editable;
import android.text.TextWatcher;

/** The promo code field: what is typed is the code the checkout applies. */
public final class PromoTextWatcher implements TextWatcher {
    public final BillingInformation activity;

    public PromoTextWatcher(BillingInformation activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.promoCode = s.toString();
    }
}
