package app.main.common.ui.base;

import android.location.Location;

/** Hears the device's location as RequestHelper.fetchLocation finds it: null when none can be had. */
public interface LocationResultListener {
    void onLocationResult(Location location);
}
