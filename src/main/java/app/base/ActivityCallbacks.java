package app.base;

import android.content.Context;

/**
 * What an activity runs once the permissions it asked for are all granted; BaseActivity keeps one
 * in permissionCallback and calls it from onRequestPermissionsResult.
 */
public interface ActivityCallbacks {
    void onPermissionsGranted(Context context);
}
