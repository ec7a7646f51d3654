package com.drarivia.payments.ui.upgrade;

import androidx.lifecycle.Observer;

import com.bumptech.glide.c_2;

import app.resources.StringResources;

/** The checkout's view model events, by kind: 1 the server's message is shown, 2 the checkout closes with the code given. */
public final class ActionClickListener implements Observer<Object> {
    public final BillingInformation activity;
    public final int kind;

    public ActionClickListener(BillingInformation activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 1) {
            c_2.showAlert(activity, activity.getString(StringResources.message_error), (String) value);
        } else {
            activity.setResult((Integer) value);
            activity.finish();
        }
    }
}
