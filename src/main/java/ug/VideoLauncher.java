package ug;

import android.app.Activity;

import permission.PermissionRequest;

/** Opens video capture from the camera roll once its permissions are granted (request code 15000). */
public final class VideoLauncher {
    private VideoLauncher() {
    }

    public static void start(Activity activity) {
        new PermissionRequest(activity, 15000).start(activity);
    }
}
