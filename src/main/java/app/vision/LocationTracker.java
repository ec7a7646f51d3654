/*
 * Listens for location updates and keeps the latest fix. It also holds fields for a context,
 * handler, location manager, pending task and a stopped flag.
 */
package app.vision;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;

public final class LocationTracker implements LocationListener {

 public Context context;
 public boolean stopped;
 public Handler handler;
 /**
  * Stays null until the first call to onLocationChanged. After that it is replaced by each new
  * fix.
  */
 public Location lastLocation;

 public LocationManager locationManager;
 public Runnable pendingTask;

    @Override
    public void onLocationChanged(Location location) {
        lastLocation = location;
        lastLocation.getLatitude();
        lastLocation.getLongitude();
    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }
}
