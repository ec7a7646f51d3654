package com.drarivia.scheduling.ui.providerAvailability;

import android.view.View;
import android.widget.TextView;

import app.core.scheduling.Strings;
import app.core.util.DateUtil;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Opens a 30-minute-step time picker for the start time, set from the activity's "H:mm" startTime.
 * On the edit screen it opens the time picker seeded with the start calendar that the activity
 * shares.
 */
public class StartTimeClickListener implements View.OnClickListener {

    public final AddAvailabilityActivity activity;
    public final TextView startTime;
    public final TextView endTime;
    public final EditAvailabilityActivity editActivity;
    public final Calendar calendar;
    public final TextView timeView;

    public StartTimeClickListener(AddAvailabilityActivity activity, TextView startTime, TextView endTime) {
        this.activity = activity;
        this.startTime = startTime;
        this.endTime = endTime;
        this.editActivity = null;
        this.calendar = null;
        this.timeView = null;
    }

    public StartTimeClickListener(EditAvailabilityActivity activity, Calendar calendar, TextView timeView) {
        this.activity = null;
        this.startTime = null;
        this.endTime = null;
        this.editActivity = activity;
        this.calendar = calendar;
        this.timeView = timeView;
    }

    @Override
    public void onClick(View v) {
        if (editActivity != null) {
            v.setEnabled(false); // It is reenabled when the dialog is dismissed
            // The picked listener is given the view so it can re-enable the view on dismiss.
            DateUtil.showTimePicker(Strings.select_time, calendar, 30, editActivity, new StartTimePickedListener(this, v));
            return;
        }
        // Disabled so a second tap can't open another picker. StartTimeSetListener turns it back
        // on when the picker is dismissed.
        v.setEnabled(false);
        Calendar timeCal = new GregorianCalendar();
        // startTime must be "H:mm"; a missing ":" throws.
        timeCal.set(Calendar.HOUR_OF_DAY, Integer.valueOf(activity.startTime.split(":")[0]));
        timeCal.set(Calendar.MINUTE, Integer.valueOf(activity.startTime.split(":")[1]));
        DateUtil.showTimePicker(Strings.select_time, timeCal, 30, activity, new StartTimeSetListener(this, v));
    }
}
