package com.drarivia.scheduling.ui.providerAvailability;

import android.view.View;
import android.widget.TextView;

import app.core.res.Strings;
import app.core.util.DateUtil;

import java.util.Calendar;

/**
 * Opens the time picker seeded with the end calendar that the activity shares.
 */
public class EndTimeClickListener implements View.OnClickListener {
    public final EditAvailabilityActivity activity;
    public final Calendar calendar;
    public final TextView timeView;

    public EndTimeClickListener(EditAvailabilityActivity activity, Calendar calendar, TextView timeView) {
        this.activity = activity;
        this.calendar = calendar;
        this.timeView = timeView;
    }

    @Override
    public void onClick(View v) {
        v.setEnabled(false); // It is reenabled when the dialog is dismissed
        // The picked listener is given the view so it can re-enable the view on dismiss.
        DateUtil.showTimePicker(Strings.select_time, calendar, 30, activity, new EndTimePickedListener(this, v));
    }
}
