/*
 * Receives the time chosen for the start of a slot and applies it to the calendar, text view and
 * activity held by the StartTimeClickListener, so the edit screen's startTime and startMillis
 * follow the pick. The view it holds is enabled again when the picker closes.
 */
package com.drarivia.scheduling.ui.providerAvailability;

import android.text.Html;
import android.view.View;

import app.core.base.ui.dialog.TimePickerListener;
import app.support.util.text.Aux;

import java.util.Calendar;
import java.util.Locale;

public class StartTimePickedListener implements TimePickerListener {
    public final StartTimeClickListener clickListener;
    public final View view;

    public StartTimePickedListener(StartTimeClickListener clickListener, View view) {
        this.clickListener = clickListener;
        this.view = view;
    }

    @Override
    public void onTimeSet(int hour, int minute) {
        // Only hour and minute of the shared calendar change; its date and seconds stay as they
        // were.
        clickListener.calendar.set(Calendar.HOUR_OF_DAY, hour);
        clickListener.calendar.set(Calendar.MINUTE, minute);
        // Calendar.HOUR gives 0 for both noon and midnight, which is shown as 12. Hour 12 minute 0
        // shows 12:00 PM, and hour 9 minute 7 shows 9:07 AM.
        int amPmHour = clickListener.calendar.get(Calendar.HOUR);
        if (amPmHour == 0) {
            amPmHour = 12;
        }
        String timeFormatted = amPmHour + ":" + String.format("%02d", minute) + " " + "<font color=\"#8E8E8E\">" + clickListener.calendar.getDisplayName(Calendar.AM_PM, Calendar.SHORT, Locale.getDefault()) + "</font>";
        clickListener.timeView.setText(Html.fromHtml(timeFormatted));
        // The value kept in startTime is 24-hour text such as 9:07 or 21:30, with the minute
        // padded to two digits, the form the activity's formatTime and saveEvent use.
        StringBuilder builder = new StringBuilder().append(clickListener.calendar.get(Calendar.HOUR_OF_DAY)).append(":");
        clickListener.editActivity.startTime = Aux.appendFormatted("%02d", new Object[]{clickListener.calendar.get(Calendar.MINUTE)}, builder);
        clickListener.editActivity.startMillis = clickListener.calendar.getTimeInMillis();
    }

    @Override
    public void onDismiss() {
        view.setEnabled(true);
    }
}
