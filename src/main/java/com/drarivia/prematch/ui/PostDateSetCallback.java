package com.drarivia.prematch.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/** The job form's date picker, opened from the date row the form keeps as clicked: the day set goes to that row. */
public final class PostDateSetCallback implements DatePickerDialog.OnDateSetListener {
    public final JobActivity.JobFormFragment fragment;

    public PostDateSetCallback(JobActivity.JobFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        fragment.onDateSet(view, year, month, day);
    }
}
