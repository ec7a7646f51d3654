package com.drarivia.prematch.ui;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

/** The job form's time picker, opened from the time row the form keeps as clicked: the time set goes to that row. */
public final class EndTimeSetCallback implements TimePickerDialog.OnTimeSetListener {
    public final JobActivity.JobFormFragment fragment;

    public EndTimeSetCallback(JobActivity.JobFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeSet(TimePicker view, int hour, int minute) {
        fragment.onTimeSet(view, hour, minute);
    }
}
