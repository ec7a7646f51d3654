package permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.base.ActivityCallbacks;
import com.drarivia.common.media.hoopla.TakeVideoActivity;

/**
 * Starts the video capture screen for a result under requestCode (10000 from the add-video step, 15000 from the
 * camera roll). The callers keep it as the activity's permission callback, so it also runs once the asked-for
 * permissions are granted.
 */
public final class PermissionRequest implements ActivityCallbacks {
    public final Activity activity;
    public final int requestCode;

    public PermissionRequest(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public void start(Context context) {
        activity.startActivityForResult(new Intent(context, TakeVideoActivity.class), requestCode);
    }

    @Override
    public void onPermissionsGranted(Context context) {
        start(context);
    }
}
