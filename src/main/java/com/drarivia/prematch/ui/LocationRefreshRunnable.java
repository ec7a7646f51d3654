package com.drarivia.prematch.ui;

/** After the job form's sections are filled, its date rows are shown again for the chosen frequency. */
public final class LocationRefreshRunnable implements Runnable {
    public final JobActivity.JobFormFragment fragment;

    public LocationRefreshRunnable(JobActivity.JobFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded()) {
            fragment.refreshDateViews();
        }
    }
}
