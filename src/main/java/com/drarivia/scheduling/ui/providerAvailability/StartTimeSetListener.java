/*
 * Applies a start time picked in the dialog that StartTimeClickListener opens on the add screen.
 * The hour and minute go into the activity's shared timeCalendar, and the start string and millis
 * are taken from it. Both time labels are then redrawn, and both turn red when the start is not
 * before the end. The repeat label is refreshed before the repeat row's visibility is read, then
 * the days and the add button follow.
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

public class StartTimeSetListener implements TimePickerListener {

    public final StartTimeClickListener clickListener;
    public final View clickedView;

    public StartTimeSetListener(StartTimeClickListener clickListener, View clickedView) {
        this.clickListener = clickListener;
        this.clickedView = clickedView;
    }

    @Override
    public void onTimeSet(int hour, int minute) {
        // timeCalendar holds the selected date, so startTimeMillis is that date at the picked time
        // and compares directly with endTimeMillis.
        clickListener.activity.timeCalendar.set(Calendar.HOUR_OF_DAY, hour);
        clickListener.activity.timeCalendar.set(Calendar.MINUTE, minute);
        clickListener.activity.startTime = Aux.appendFormatted("%02d", new Object[]{clickListener.activity.timeCalendar.get(Calendar.MINUTE)}, new StringBuilder().append(clickListener.activity.timeCalendar.get(Calendar.HOUR_OF_DAY)).append(":"));

        clickListener.activity.startTimeMillis = clickListener.activity.timeCalendar.getTimeInMillis();
        // Example: start 18:00 and end 17:00 make start ≥ end, so both labels turn red.
        clickListener.activity.setTimeText(clickListener.activity.timeCalendar, clickListener.startTime, clickListener.activity.startTimeMillis >= clickListener.activity.endTimeMillis);
        Calendar temp = new GregorianCalendar();
        temp.setTimeInMillis(clickListener.activity.endTimeMillis);
        clickListener.activity.setTimeText(temp, clickListener.endTime, clickListener.activity.endTimeMillis <= clickListener.activity.startTimeMillis);
        clickListener.activity.updateRepeatWeeksLabel();
        final LinearLayout repeatWeeks = (LinearLayout) clickListener.activity.findViewById(Ids.repeat_weeks);
        final CheckBox repeatWeeksCheck = (CheckBox) repeatWeeks.findViewById(Ids.repeat_weeks_check);
        // If the repeat row is hidden or unchecked, updateDayStates redraws instead; it compares
        // the new start with the current time to decide whether today is greyed.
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
