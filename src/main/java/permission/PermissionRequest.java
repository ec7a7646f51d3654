package permission;

import android.app.Activity;

import recording.VideoRecorder;

/**
 * Video capture asked for once the camera, media and audio permissions are held: start opens the
 * Hoopla video camera for a result under the request code the calling screen checks (10000 add
 * video, 15000 camera roll). It is the video recorder under the name these screens use.
 */
public final class PermissionRequest extends VideoRecorder {
    public PermissionRequest(Activity activity, int requestCode) {
        super(activity, requestCode, 0);
    }
}
