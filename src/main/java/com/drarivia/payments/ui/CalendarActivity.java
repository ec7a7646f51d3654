/*
 * Shows a date picker seeded with presentTime, headed by that date's weekday name and its short
 * month name with day of month. Dates before today cannot be picked. presentTime comes from saved
 * state on recreation, otherwise from the present_time extra, falling back to the current time,
 * and onSaveInstanceState stores it again.
 */
package com.drarivia.payments.ui;

import android.os.Bundle;
import android.widget.TextView;

import app.base.BaseActivity;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import paymentui.CalendarDateListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class CalendarActivity extends BaseActivity {


    public Long presentTime;
    public Calendar calendar;


    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(paymentres.Layouts.calender_activity);
        setTitle("Select Start Date");
        calendar = Calendar.getInstance();
        if (savedInstanceState != null)
            presentTime = savedInstanceState.getLong("present_time");
        else presentTime = getIntent().getLongExtra("present_time", calendar.getTimeInMillis());
        final MaterialCalendarView calendarView = (MaterialCalendarView) findViewById(paymentres.Ids.calendar_view);
        calendar.setTimeInMillis(presentTime);
        // The weekday name is always in US English, while the month abbreviation below uses the
        // device's default locale.
        final SimpleDateFormat sdf = new SimpleDateFormat("EEEE", Locale.US);
        final String dayName = sdf.format(calendar.getTime());
        ((TextView) findViewById(paymentres.Ids.day_text)).setText(dayName);
        final String monthName = new SimpleDateFormat("MMM").format(calendar.getTime());
        ((TextView) findViewById(paymentres.Ids.date_text)).setText(monthName + " " + calendar.get(Calendar.DATE));
        calendarView.setSelectedDate(calendar.getTime());
        // Rebuild the calendar state with today's date and apply it
        final MaterialCalendarView.State state = calendarView.state();
        final MaterialCalendarView.StateBuilder stateBuilder = state.edit();
        // The minimum comes from a fresh Calendar, so it is today even when presentTime lies in
        // the future.
        stateBuilder.setMinimumDate(CalendarDay.from(Calendar.getInstance().getTime()));
        stateBuilder.commit();
        calendarView.setOnDateChangedListener(new CalendarDateListener(this, calendarView));
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        // presentTime is always assigned in onCreate, so unboxing it here never meets null.
        outState.putLong("present_time", presentTime);
        super.onSaveInstanceState(outState);
    }

}
