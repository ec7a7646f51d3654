package com.drarivia.prematch.ui;

import android.os.Handler;

import com.drarivia.sdk.caremodules.ServerAttributes;

/**
 * Puts the job form's setup from the server into its first page: the member's ZIP code, where none is chosen yet,
 * and the attribute sections. Waits for the page's views when they aren't made yet.
 */
public final class ActionClickListener implements Runnable {
    public final JobActivity activity;
    public final boolean restored;

    public ActionClickListener(JobActivity activity, boolean restored) {
        this.activity = activity;
        this.restored = restored;
    }

    @Override
    public void run() {
        JobActivity.JobFormFragment fragment = activity.generalFragment;
        if (fragment.locationValue == null) {
            new Handler().post(this);
            return;
        }
        ServerAttributes attributes = activity.serverAttributes;
        fragment.attributeSections = attributes.attributeGroups;
        String zip = fragment.locationZip == null || fragment.locationZip.isEmpty() ? attributes.zip : fragment.locationZip;
        fragment.setLocationAndSections(zip, attributes.attributeGroups);
    }
}
