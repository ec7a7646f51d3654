/*
 * Shows an education screen whose call-to-action click goes to a listener object built with this
 * activity.
 */
package com.drarivia.prematch.ui.payfi;

import listeners.ActionClickListener;

import android.os.Bundle;
import android.widget.TextView;

import app.base.BaseActivity;

import res.IdRes2;
import res.LayoutRes2;

public class PayFiEducationActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.payfi_education_activity);

        TextView nextButton = findViewById(IdRes2.textview_cta);

        nextButton.setOnClickListener(new ActionClickListener(this, 2));

        // The screen-view event name is set after the layout and listener are in place.
        setOnScreenLoadAmplitudeEvent("Screen Viewed");
    }
}
