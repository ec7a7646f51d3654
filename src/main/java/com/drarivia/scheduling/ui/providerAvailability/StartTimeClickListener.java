package com.drarivia.scheduling.ui.providerAvailability;

import android.view.View;
import android.widget.TextView;

import app.core.scheduling.Strings;
import app.core.util.DateUtil;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Opens a 30-minute-step time picker for the start time, set from the activity's "H:mm" startTime.
 */
public class StartTimeClickListener implements View.OnClickListener {

    public final AddAvailabilityActivity activity;
    public final TextView startTime;
    public final TextView endTime;

    public StartTimeClickListener(AddAvailabilityActivity activity, TextView startTime, TextView endTime) {
        this.activity = activity;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public void onClick(View v) {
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
