/*
 * Shows how many total and overtime hours a time sheet holds, with two action buttons below.
 * onCreate takes the time-sheet and event ids from the launch extras, or on recreation from the
 * bundle that onSaveInstanceState writes, which also keeps the loaded TimeSheet. When no TimeSheet
 * is at hand, one is requested from ScheduleRepository with a ResponseCallback. Otherwise
 * setupViews fills the screen at once.
 */
package com.drarivia.scheduling.ui.timeTracking.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import callbacks.ResponseCallback;

import com.drarivia.patternlib.WeightedButtons;
import com.drarivia.sdk.caremodules.ScheduleRepository;
import com.drarivia.sdk.caremodules.TimeSheet;
import app.base.BaseActivity;

import compat.BundleUtils;

import listeners.IndexClickListener;

import scheduling.R;

public class ReviewScheduleActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    public long timeSheetId;
    public long eventId;

    public TimeSheet timeSheet;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_schedule);
        if (savedInstanceState == null) {
            timeSheetId = getIntent().getLongExtra("timeSheetId", DEFAULT_VALUE);
            eventId = getIntent().getLongExtra("eventId", DEFAULT_VALUE);
        } else {
            timeSheetId = savedInstanceState.getLong("timeSheetId");
            eventId = savedInstanceState.getLong("eventId");
            timeSheet = BundleUtils.getSerializable(savedInstanceState, "timeSheet", TimeSheet.class);
        }
        // Only a restored time sheet skips the request; a fresh launch always fetches it.
        if (timeSheet == null) {
            ScheduleRepository.instance().getTimeSheet(defaultCareRequestGroup(),
                    timeSheetId,
                    DEFAULT_VALUE,
                    "",
                    new ResponseCallback(this, 11));
        } else {
            setupViews();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("timeSheetId", timeSheetId);
        outState.putLong("eventId", eventId);
        // Saving the loaded sheet lets a recreated activity show it without another request.
        outState.putSerializable("timeSheet", timeSheet);
    }

    /**
     * Needs timeSheet to be loaded. The message is filled with its total and overtime hours. The
     * first and second children of the button container get listeners with indices 0 and 1.
     */
    public final void setupViews() {
        TextView informationTextView = findViewById(R.id.information_text_view);
        WeightedButtons buttons = findViewById(R.id.ctas_container);
        View primaryButton = buttons.getChildAt(0);
        View secondaryButton = buttons.getChildAt(1);
        informationTextView.setText(
                getString(R.string.review_schedule_message, timeSheet.totalHours, timeSheet.overtimeHours)
                );
        primaryButton.setOnClickListener(new IndexClickListener(this, 0));
        secondaryButton.setOnClickListener(new IndexClickListener(this, 1));
    }
}
