package permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.drarivia.common.media.hoopla.TakeVideoActivity;

import app.base.ActivityCallbacks;

/**
 * Video capture asked for once the camera, media and audio permissions are held: start opens the
 * video camera for a result under the request code the calling screen checks (10000 add video,
 * 15000 camera roll). Kept as the screen's pending permission callback, it opens the camera again
 * when the permissions come back granted.
 */
public final class PermissionRequest implements ActivityCallbacks {
    public final Activity activity;
    public final int requestCode;

    public PermissionRequest(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public void start(Activity from) {
        from.startActivityForResult(new Intent(from, TakeVideoActivity.class), requestCode);
    }

    @Override
    public void onPermissionsGranted(Context context) {
        start(activity);
    }
}
