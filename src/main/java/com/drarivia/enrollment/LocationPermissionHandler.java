/*
 * Permission callback registered by requestLocation; once location permission is granted it starts
 * a new location fetch for the same activity, with the result delivered through a fresh
 * LocationResultCallback.
 */
package com.drarivia.enrollment;

import android.content.Context;

import app.care.core.ui.base.PermissionGrantedListener;

import platform.helper.RequestHelper;

public class LocationPermissionHandler extends PermissionGrantedListener {
    public final CollectLocationActivity activity;

    public LocationPermissionHandler(CollectLocationActivity dActivity) {
        activity = dActivity;
    }

    @Override
    public void setPermissionGranted(Context context) {
        RequestHelper.fetchLocation(activity,
                new LocationResultCallback(this));
    }
}
