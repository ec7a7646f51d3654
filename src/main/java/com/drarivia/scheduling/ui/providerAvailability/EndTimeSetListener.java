/*
 * Applies an end time picked in the dialog that EndTimeClickListener opens on the add screen. The
 * hour and minute go into the activity's shared timeCalendar, and the end string and millis are
 * taken from it. Both time labels are then redrawn, and both turn red when the end is not after
 * the start. The repeat label is refreshed before the repeat row's visibility is read, then the
 * days and the add button follow.
 */
package com.drarivia.scheduling.ui.providerAvailability;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import app.core.base.ui.dialog.TimePickerListener;
import app.core.scheduling.Ids;
import app.support.util.text.Aux;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class EndTimeSetListener implements TimePickerListener {

    public final EndTimeClickListener clickListener;
    public final View clickedView;

    public EndTimeSetListener(EndTimeClickListener clickListener, View clickedView) {
        this.clickListener = clickListener;
        this.clickedView = clickedView;
    }

    @Override
    public void onTimeSet(int hour, int minute) {
        // timeCalendar holds the selected date, so endTimeMillis is that date at the picked time
        // and compares directly with startTimeMillis.
        clickListener.activity.timeCalendar.set(Calendar.HOUR_OF_DAY, hour);
        clickListener.activity.timeCalendar.set(Calendar.MINUTE, minute);
        clickListener.activity.endTime = Aux.appendFormatted("%02d", new Object[]{clickListener.activity.timeCalendar.get(Calendar.MINUTE)}, new StringBuilder().append(clickListener.activity.timeCalendar.get(Calendar.HOUR_OF_DAY)).append(":"));
        clickListener.activity.endTimeMillis = clickListener.activity.timeCalendar.getTimeInMillis();
        // Example: start 14:00 and end 13:30 make end ≤ start, so both labels turn red.
        clickListener.activity.setTimeText(clickListener.activity.timeCalendar, clickListener.endTime, clickListener.activity.endTimeMillis <= clickListener.activity.startTimeMillis);
        Calendar temp = new GregorianCalendar();
        temp.setTimeInMillis(clickListener.activity.startTimeMillis);
        clickListener.activity.setTimeText(temp, clickListener.startTime, clickListener.activity.startTimeMillis >= clickListener.activity.endTimeMillis);
        clickListener.activity.updateRepeatWeeksLabel();
        final LinearLayout repeatWeeks = (LinearLayout) clickListener.activity.findViewById(Ids.repeat_weeks);
        final CheckBox repeatWeeksCheck = (CheckBox) repeatWeeks.findViewById(Ids.repeat_weeks_check);
        // If the repeat row is hidden or unchecked, updateDayStates redraws instead.
        if (repeatWeeks.getVisibility() == View.VISIBLE && repeatWeeksCheck.isChecked()) {
            clickListener.activity.applyRepeatWeeks(true, true);
        } else {
            clickListener.activity.updateDayStates();
        }
        clickListener.activity.updateDoneButton();
    }

    @Override
    public void onDismiss() {
        // Re-enables the time field that the click listener disabled while the dialog was open.
        clickedView.setEnabled(true);
    }
}
