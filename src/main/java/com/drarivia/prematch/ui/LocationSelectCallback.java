package com.drarivia.prematch.ui;

import utils.LocationPicker;

/** The ZIP code typed into the job form's location picker becomes the job's location. */
public final class LocationSelectCallback implements LocationPicker.Listener {
    public final JobActivity.JobFormFragment fragment;

    public LocationSelectCallback(JobActivity.JobFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationPicked(String zip) {
        fragment.setLocationAndSections(zip, null);
    }
}
