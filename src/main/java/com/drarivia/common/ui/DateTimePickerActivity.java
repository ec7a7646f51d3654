/*
 * Shows a booking calendar for one date or a range, set up from the mode, title and request code
 * extras. The start fields survive recreation: onSaveInstanceState stores them and onCreate reads
 * them back. In single mode the OK button is hidden and a DelayedCalendarUpdate handles the
 * selection, and the OK button's PickerClickListener gets the mode and request code. A RESULT_OK
 * for request 4002 copies the start fields into the returned data and finishes.
 */
package com.drarivia.common.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.widget.ScrollView;

import app.base.BaseActivity;
import app.res.DismissAnimationListener;
import app.res.ViewIds;
import app.ui.DelayedCalendarUpdate;
import app.ui.PickerClickListener;

import com.drarivia.patternlib.CustomCalendarView;
import com.drarivia.patternlib.StyleResources;

public class DateTimePickerActivity extends BaseActivity {

    public String startDay;
    public String endDay;
    public String startDate;
    public String startDateString;
    public String startYear;
    public String endDate;
    public String endDateString;
    public String endYear;

    public static final int DEFAULT_REQUEST_CODE = 0;
    /** The request code the job form opens the picker with. */
    public static final int REQUEST_CODE = 2002;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 4002 with RESULT_OK is handled; anything else leaves the picker open.
        switch (requestCode){
            case 4002:
                if(resultCode == RESULT_OK) {
                    data.putExtra("start_date", startDate);
                    data.putExtra("start_day", startDay);
                    data.putExtra("start_date_string", startDateString);
                    data.putExtra("start_year", startYear);
                    setResult(RESULT_OK, data);
                    finish();

                }break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(DismissAnimationListener.booking_date_picker);

        setScreenName("SkipAmplitudeScreenTracking");

        Intent intent = getIntent();
        // A missing extra falls back to DEFAULT_REQUEST_CODE, which is 0, and that value is then
        // passed to both listeners.
        int code = intent.getIntExtra("request_code", DEFAULT_REQUEST_CODE);
        String mode = intent.getStringExtra("mode");
        final CustomCalendarView calendarView = new CustomCalendarView(new ContextThemeWrapper(this, StyleResources.CalendarView), null);
        String title = intent.getStringExtra("title");

        if(savedInstanceState != null) {
            // getString with a default also returns "" when the saved value was null, so restored
            // fields are never null.
            startDate = savedInstanceState.getString("start_date", "");
            startDay = savedInstanceState.getString("start_day", "");
            startDateString = savedInstanceState.getString("start_date_string", "");
            startYear = savedInstanceState.getString("start_year", "");
        }


        // mode must be present, since equals is called on it.
        if(mode.equals("range")) {
            calendarView.selectionMode = 1;
            calendarView.setupRangeViews();
            setTitle("Edit dates");
        } else {
            setTitle("Select Starting Date");
            findViewById(ViewIds.okay_cta).setVisibility(android.view.View.GONE);
            calendarView.setOnDateSelectionListener(new DelayedCalendarUpdate(this, calendarView, code));
        }

        if(!TextUtils.isEmpty(title)) {
            setTitle(title);
        }

        ((ScrollView)findViewById(ViewIds.parent_scroll_view)).addView(calendarView);

        findViewById(ViewIds.okay_cta).setOnClickListener(new PickerClickListener(this, calendarView, mode, code));
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // The fields are written before super, so they are in the bundle passed on, and onCreate
        // reads them back from that bundle.
        outState.putString("start_date", startDate);
        outState.putString("start_day", startDay);
        outState.putString("start_date_string", startDateString);
        outState.putString("start_year", startYear);

        super.onSaveInstanceState(outState);
    }
}
