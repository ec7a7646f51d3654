package com.drarivia.scheduling.ui.providerAvailability;

import android.view.View;
import android.widget.TextView;

import app.core.scheduling.Strings;
import app.core.util.DateUtil;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Opens a 30-minute-step time picker for the end time, set from the activity's "H:mm" endTime.
 * On the edit screen it opens the time picker seeded with the end calendar that the activity
 * shares.
 */
public class EndTimeClickListener implements View.OnClickListener {

    public final AddAvailabilityActivity activity;
    public final TextView endTime;
    public final TextView startTime;
    public final EditAvailabilityActivity editActivity;
    public final Calendar calendar;
    public final TextView timeView;

    public EndTimeClickListener(AddAvailabilityActivity activity, TextView endTime, TextView startTime) {
        this.activity = activity;
        this.endTime = endTime;
        this.startTime = startTime;
        this.editActivity = null;
        this.calendar = null;
        this.timeView = null;
    }

    public EndTimeClickListener(EditAvailabilityActivity activity, Calendar calendar, TextView timeView) {
        this.activity = null;
        this.endTime = null;
        this.startTime = null;
        this.editActivity = activity;
        this.calendar = calendar;
        this.timeView = timeView;
    }

    @Override
    public void onClick(View v) {
        if (editActivity != null) {
            v.setEnabled(false); // It is reenabled when the dialog is dismissed
            // The picked listener is given the view so it can re-enable the view on dismiss.
            DateUtil.showTimePicker(Strings.select_time, calendar, 30, editActivity, new EndTimePickedListener(this, v));
            return;
        }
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
