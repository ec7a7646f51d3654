package com.drarivia.prematch.ui;

import com.drarivia.sdk.caremodules.JobInfo;

/**
 * Fills the job form with the job being edited: its title and description, its frequency ("O" one-time, "R"
 * recurring) and dates; the form's sections come from the setup, asked for when there is none yet.
 */
public final class ApplyJobInfoRunnable implements Runnable {
    public final JobActivity activity;
    public final boolean restored;

    public ApplyJobInfoRunnable(JobActivity activity, boolean restored) {
        this.activity = activity;
        this.restored = restored;
    }

    @Override
    public void run() {
        JobInfo job = activity.jobInfo;
        JobActivity.JobFormFragment form = activity.generalFragment;
        if (activity.descriptionFragment.titleInput != null) {
            activity.descriptionFragment.titleInput.setText(job.title.isEmpty() ? job.jobTitle : job.title);
            activity.descriptionFragment.descriptionInput.setText(job.description);
        }
        activity.isOneTimeJob = "O".equals(job.scheduleType);
        form.bookingMode = activity.isOneTimeJob ? 1 : 0;
        if (job.startDate != null) {
            activity.hasOneTimeDate = activity.isOneTimeJob;
            activity.hasRecurringDates = !activity.isOneTimeJob;
            form.startDateValue = job.startDate;
            form.startDate = JobActivity.JobFormFragment.formatDate(job.startDate);
            if (job.endDate != null) {
                form.endDate1 = job.endDate;
                form.endDate = JobActivity.JobFormFragment.formatDate(job.endDate);
            }
        }
        if (form.bookingFrequency != null) {
            form.bookingFrequency.setSelectedIndex(form.bookingMode);
            form.refreshDateViews();
        }
        if (activity.serverAttributes == null) {
            activity.requestJobSetup();
        }
    }
}
