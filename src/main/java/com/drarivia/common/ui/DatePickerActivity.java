/*
 * Shows a calendar for picking one date or a range, set up from the extras that startForResult
 * writes. onCreate builds the calendar and picks a mode. Range mode keeps an OK button; single
 * mode hides it and hands selection to a CalendarPostAction. It then sets the title and any limits
 * and attaches a DatePickerDoneListener to the OK button. When a child activity returns RESULT_OK,
 * the start fields are copied into its data and returned as this activity's result.
 */
package com.drarivia.common.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ScrollView;

import app.base.BaseActivity;
import app.db.AppComponentHolder;
import app.res.DismissAnimationListener;
import app.res.ViewIds;
import app.ui.CalendarPostAction;
import app.ui.DatePickerDoneListener;

import com.drarivia.patternlib.CustomCalendarView;
import com.drarivia.patternlib.CustomTextView;
import com.drarivia.patternlib.StyleResources;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DatePickerActivity extends BaseActivity {

    public final Calendar minCalendar = Calendar.getInstance();
    public final Calendar maxCalendar = Calendar.getInstance();

    public String startDay;
    public String endDay;
    public String startDate;
    public String startDateString;
    public String startYear;
    public String endDate;
    public String endDateString;
    public String endYear;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is passed on, and data is written to directly, so a child returning that
        // result must supply an Intent.
        if(resultCode == RESULT_OK) {
            data.putExtra("start_date", startDate);
            data.putExtra("start_day", startDay);
            data.putExtra("start_date_string", startDateString);
            data.putExtra("start_year", startYear);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(DismissAnimationListener.activity_date_picker);

        setScreenName("SkipAmplitudeScreenTracking");

        // This uses the default locale and the MM/dd/yyyy pattern, so month 7, day 4 is written as
        // "07/04" followed by the four-digit year.
        DateFormat originalFormat = new SimpleDateFormat("MM/dd/yyyy");
        Intent intent = getIntent();
        intent.getIntExtra("request_code", 0);
        String mode = intent.getStringExtra("mode");
        final CustomCalendarView calendarView = new CustomCalendarView(new ContextThemeWrapper(this, StyleResources.CalendarView), null);
        String title = intent.getStringExtra("title");
        Calendar initialDate = (Calendar) AppComponentHolder.getSerializableCompat(intent, "initial_date", Calendar.class);
        long minDate = intent.getLongExtra("min_date", 0);
        long maxDate = intent.getLongExtra("max_date", 0);

        // mode must be present, since equals is called on it, and startForResult always sets it.
        // Range mode uses selection mode 1 and keeps the OK button; any other mode hides the
        // button and relies on the selection listener.
        if(mode.equals("range")) {
            calendarView.selectionMode = 1;
            calendarView.setupRangeViews();
            setTitle("Edit dates");
        } else {
            setTitle("Select Starting Date");
            ((CustomTextView) findViewById(ViewIds.okay_cta)).setVisibility(View.GONE);
            calendarView.setOnDateSelectionListener(new CalendarPostAction(this, calendarView));
        }

        // This runs after the mode titles, so a non-empty title extra replaces them.
        if(!TextUtils.isEmpty(title)) {
            setTitle(title);
        }

        // 0 is the default for a missing limit, so a range is set only when both limits were
        // given.
        if(minDate != 0 && maxDate != 0) {
            Calendar min = Calendar.getInstance();
            min.setTimeInMillis(minDate);
            String minDateString = originalFormat.format(min.getTime());
            // The same Calendar is cleared and reused to format the maximum.
            min.clear();
            min.setTimeInMillis(maxDate);
            String maxDateString = originalFormat.format(min.getTime());

            // initialDate must be non-null when both limits are given, because its time is read
            // here.
            Date initDate = initialDate.getTime();
            Calendar.getInstance().getTime();
            new SimpleDateFormat("MM/dd/yyyy").format(initDate);

            calendarView.setRange(minDateString, maxDateString);
        }

        ((ScrollView)findViewById(ViewIds.parent_scroll_view)).addView(calendarView);


        ((CustomTextView) findViewById(ViewIds.okay_cta)).setOnClickListener(new DatePickerDoneListener(this, calendarView,mode));
    }

    /** Opens the picker for a result: mode "single" or "range", between minDate and maxDate. */
    public static void startForResult(String title, Calendar initialDate, long minDate, long maxDate, String mode, android.app.Activity activity, int requestCode) {
        // The extra keys match the ones onCreate reads, and the request code goes both into the
        // Intent and to startActivityForResult.
        Intent intent = new Intent(activity, DatePickerActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("initial_date", initialDate);
        intent.putExtra("min_date", minDate);
        intent.putExtra("max_date", maxDate);
        intent.putExtra("mode", mode);
        intent.putExtra("request_code", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }
}
