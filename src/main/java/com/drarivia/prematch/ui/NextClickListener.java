package com.drarivia.prematch.ui;

import android.view.View;

/**
 * Next on the job form: the pager goes on a page (a one-time job has no times page, so it goes from the form to the
 * description); on the last page the job is sent, as an update when editing.
 */
public final class NextClickListener implements View.OnClickListener {
    public final JobActivity activity;

    public NextClickListener(JobActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int last = activity.pagerAdapter.getCount() - 1;
        if (activity.pageNo < last) {
            boolean skipTimes = activity.pageNo == 0 && activity.generalFragment.bookingMode == 1;
            activity.pager.setCurrentItem(skipTimes ? last : activity.pageNo + 1);
        } else if (activity.isJobUpdate) {
            activity.updateJob();
        } else {
            activity.postJob();
        }
    }
}
