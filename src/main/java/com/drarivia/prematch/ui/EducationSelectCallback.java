package com.drarivia.prematch.ui;

import app.core.sdk.ui.dialog.StringSelectedListener;

/** The education level picked from the job form's list of levels: the row shows it and the form sends it. */
public final class EducationSelectCallback implements StringSelectedListener {
    public final JobActivity.JobFormFragment fragment;
    public final String[] levels;

    public EducationSelectCallback(JobActivity.JobFormFragment fragment, String[] levels) {
        this.fragment = fragment;
        this.levels = levels;
    }

    @Override
    public void onStringSelected(String level, int position) {
        fragment.educationLevel = levels[position];
        fragment.educationValue.setText(levels[position]);
    }
}
