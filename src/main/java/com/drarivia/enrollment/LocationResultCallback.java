/*
 * Receives the result of a location fetch started by requestLocation or LocationPermissionHandler.
 * A found location goes to the activity's onLocationFound; a null result posts the enable-location
 * dialog and shows the address image again so the user can retry.
 */
package com.drarivia.enrollment;

import android.location.Location;
import android.os.Handler;
import android.view.View;

import app.main.common.ui.base.LocationResultListener;

public class LocationResultCallback implements LocationResultListener {
    public final LocationPermissionHandler permissionHandler;

    public LocationResultCallback(LocationPermissionHandler dPermissionHandler) {
        permissionHandler = dPermissionHandler;
    }

    @Override
    public void onLocationResult(Location location) {
        if (location == null) {
            new Handler().post(new SettingsDialogRunnable(this));

            permissionHandler.activity.setVisibilityIfChanged(permissionHandler.activity.addressImage, View.VISIBLE);

        } else {
            permissionHandler.activity.onLocationFound(location);
        }
    }
}
