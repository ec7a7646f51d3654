/*
 * Shows a choice of weekly, biweekly or one-time payment frequency under a header that names a
 * person. The name comes from the Intent's "name" extra on first launch and from saved state
 * afterwards. Each frequency row gets a FrequencyClickListener with its own index, 0 to 2.
 */
package com.drarivia.payments.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.drarivia.payments.R;
import app.member.SessionState;
import app.base.BaseActivity;

import listeners.FrequencyClickListener;

public class PaymentFrequencyActivity extends BaseActivity {

    public String personName;
    public static final int DEFAULT_POSITION = 0;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_pay_frequency);
        setTitle(R.string.pay_frequency_title);

        // A fresh launch reads the Intent; a recreation reads the name saved by
        // onSaveInstanceState.
        if(savedInstanceState == null) {
            Intent i = getIntent();
            personName = i.getStringExtra("name");
        }
        else {
            personName = savedInstanceState.getString("name");
        }

        TextView headerText = (TextView)findViewById(R.id.header_view);
        View weeklyContainer = findViewById(R.id.weekly_frequency_container);
        View biweeklyContainer = findViewById(R.id.biweekly_frequency_container);
        View oneTimeContainer = findViewById(R.id.one_time_frequency_container);

        SessionState session = (SessionState) SessionState.getInstance();
        // The header wording depends on whether the session user is a seeker; both versions fill
        // in the same name.
        if (session.isSeeker()) {
            headerText.setText(getString(R.string.pay_frequency_header, personName));
        }
        else {
            headerText.setText(getString(R.string.pay_frequency_header_sitter,personName));
        }

        // The indexes are 0, 1 and 2 for weekly, biweekly and one-time, in that order.
        weeklyContainer.setOnClickListener(new FrequencyClickListener(this, DEFAULT_POSITION));
        biweeklyContainer.setOnClickListener(new FrequencyClickListener(this, DEFAULT_POSITION + 1));
        oneTimeContainer.setOnClickListener(new FrequencyClickListener(this, DEFAULT_POSITION + 2));
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("name", personName);
    }
}
