package platform.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.main.common.ui.base.LocationResultListener;

/** The enrollment's address step's helpers: whether its steps are tracked one by one, and the device's location. */
public final class RequestHelper {
    /** The request code of the location permission the address step asks for. */
    public static final int LOCATION_PERMISSION_REQUEST = 1;

    private RequestHelper() {
    }

    /** Whether the caregiver sign-up's steps are tracked one by one: on the caregiver side of the app. */
    public static boolean isTrackingEnabled() {
        return y2.x.l.isCaregiver();
    }

    /**
     * The device's most recent location, from the location providers that are on; null when none knows one. Without
     * the location permission it is asked for instead, and the screen's permission handler fetches again once it is
     * granted.
     */
    public static void fetchLocation(Activity activity, LocationResultListener listener) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_PERMISSION_REQUEST);
            return;
        }
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        Location latest = null;
        for (String provider : manager.getProviders(true)) {
            Location known = manager.getLastKnownLocation(provider);
            if (known != null && (latest == null || known.getTime() > latest.getTime())) {
                latest = known;
            }
        }
        listener.onLocationResult(latest);
    }
}
