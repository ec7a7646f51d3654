package com.drarivia.prematch.ui;

import com.drarivia.patternlib.SelectorTag;

/** The job form's frequency segments: 0 recurring, 1 one-time; the form and its date rows follow the choice. */
public final class SegmentChangeListener implements SelectorTag {
    public final JobActivity.JobFormFragment fragment;

    public SegmentChangeListener(JobActivity.JobFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelectionChanged(int index) {
        fragment.bookingMode = index == 1 ? 1 : 0;
        fragment.activity.isOneTimeJob = index == 1;
        fragment.refreshDateViews();
    }
}
