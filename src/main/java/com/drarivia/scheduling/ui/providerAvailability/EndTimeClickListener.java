package com.drarivia.scheduling.ui.providerAvailability;

import android.view.View;
import android.widget.TextView;

import app.core.scheduling.Strings;
import app.core.util.DateUtil;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Opens a 30-minute-step time picker for the end time, set from the activity's "H:mm" endTime.
 */
public class EndTimeClickListener implements View.OnClickListener {

    public final AddAvailabilityActivity activity;
    public final TextView endTime;
    public final TextView startTime;

    public EndTimeClickListener(AddAvailabilityActivity activity, TextView endTime, TextView startTime) {
        this.activity = activity;
        this.endTime = endTime;
        this.startTime = startTime;
    }

    @Override
    public void onClick(View v) {
        // Disabled so a second tap can't open another picker. EndTimeSetListener turns it back on
        // when the picker is dismissed.
        v.setEnabled(false);
        Calendar timeCal = new GregorianCalendar();
        // endTime must be "H:mm"; a missing ":" throws. Its hour may be 24 after the save paths
        // rewrite midnight.
        timeCal.set(Calendar.HOUR_OF_DAY, Integer.valueOf(activity.endTime.split(":")[0]));
        timeCal.set(Calendar.MINUTE, Integer.valueOf(activity.endTime.split(":")[1]));
        DateUtil.showTimePicker(Strings.select_time, timeCal, 30, activity, new EndTimeSetListener(this, v));
    }
}
