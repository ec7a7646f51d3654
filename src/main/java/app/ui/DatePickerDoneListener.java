/*
 * Done-button handler for DatePickerActivity. It copies the start selection from the calendar view
 * into the activity, and in "range" mode the end selection too. Each yyyy-MM-dd date is parsed
 * into the activity's min or max Calendar. It then packs these values into a result Intent and
 * finishes with RESULT_OK. The exception is range mode with no chosen end date, where it shows an
 * alert and keeps the picker open.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.camera.AppUtils;
import logging.ErrorLogger;
import com.drarivia.common.ui.DatePickerActivity;
import com.drarivia.patternlib.CustomCalendarView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class DatePickerDoneListener implements View.OnClickListener {
    public final DatePickerActivity activity;
    public final CustomCalendarView calendar;
    /**
     * Compared with "range" to decide whether the end fields are read, returned and checked; any
     * other value means a single date.
     */
    public final String mode;

    @Override
    public final void onClick(View view) {
        Date parse;
        CustomCalendarView customCalendarView = this.calendar;
        DatePickerActivity datePickerActivity = this.activity;
        datePickerActivity.startDay = customCalendarView.getStartDay();
        datePickerActivity.startDate = customCalendarView.getStartDate();
        datePickerActivity.startDateString = customCalendarView.getStartDateString();
        datePickerActivity.startYear = customCalendarView.getStartYear();
        // A parse failure is logged and leaves minCalendar as it was, but the result is still
        // built and returned.
        try {
            parse = new SimpleDateFormat("yyyy-MM-dd").parse(datePickerActivity.startDate);
            datePickerActivity.minCalendar.setTime(parse);
        } catch (ParseException e) {
            ErrorLogger.logException(e);
            e.printStackTrace();
        }
        String str = this.mode;
        if (str.equals("range")) {
            datePickerActivity.endDay = customCalendarView.getEndDay();
            datePickerActivity.endDate = customCalendarView.getEndDate();
            datePickerActivity.endDateString = customCalendarView.getEndDateString();
            datePickerActivity.endYear = customCalendarView.getEndYear();
            // The same handling applies to the end date, where a parse failure leaves maxCalendar
            // as it was.
            try {
                parse = new SimpleDateFormat("yyyy-MM-dd").parse(datePickerActivity.endDate);
                datePickerActivity.maxCalendar.setTime(parse);
            } catch (ParseException e2) {
                ErrorLogger.logException(e2);
                e2.printStackTrace();
            }
        }
        Intent intent = new Intent();
        intent.putExtra("start_date", datePickerActivity.startDate);
        intent.putExtra("start_day", datePickerActivity.startDay);
        intent.putExtra("start_date_string", datePickerActivity.startDateString);
        intent.putExtra("start_year", datePickerActivity.startYear);
        // The Calendar objects travel in the Intent as Serializable extras.
        intent.putExtra("start_calendar", datePickerActivity.minCalendar);
        if (str.equals("range")) {
            intent.putExtra("end_date", datePickerActivity.endDate);
            intent.putExtra("end_day", datePickerActivity.endDay);
            intent.putExtra("end_date_string", datePickerActivity.endDateString);
            intent.putExtra("end_year", datePickerActivity.endYear);
            intent.putExtra("end_calendar", datePickerActivity.maxCalendar);
            // This check runs after the extras are added but before setResult, so an incomplete
            // range returns no result. Both "Select" and "" count as no end date, for example a
            // range where only a start day was tapped.
            if (datePickerActivity.endDateString.equals("Select") || datePickerActivity.endDateString.equals("")) {
                AppUtils.showAlert("Select dates", "Select both start date and end date.", datePickerActivity);
                return;
            }
        }
        datePickerActivity.setResult(Activity.RESULT_OK, intent);
        datePickerActivity.finish();
    }

    public DatePickerDoneListener(DatePickerActivity datePickerActivity, CustomCalendarView customCalendarView, String str) {
        this.activity = datePickerActivity;
        this.calendar = customCalendarView;
        this.mode = str;
    }
}
