package com.drarivia.prematch.ui;

import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

/** Once the job form's attribute sections are bound, their container shows when there are any. */
public final class LocationSectionsRunnable implements Runnable {
    public final JobActivity.JobFormFragment fragment;
    public final LinearLayout container;
    public final List sections;

    public LocationSectionsRunnable(JobActivity.JobFormFragment fragment, LinearLayout container, List sections) {
        this.fragment = fragment;
        this.container = container;
        this.sections = sections;
    }

    @Override
    public void run() {
        container.setVisibility(sections.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
