/*
 * Runs the follow-up step of a camera-roll permission flow, picked by the action code given at
 * construction. Used as an ActivityCallbacks it reacts to granted permissions by building the
 * image grid, attaching the camera-roll helper or opening TakePhotoActivity. Used as a popover
 * ResultListener2 it requests the permissions themselves and dismisses the popover.
 * CameraRollClickHandler pairs instances, one stored as the activity's pendingAction and one set
 * as the popover listener.
 */
package app.media.photo;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.ActivityCompat;

import com.drarivia.common.media.hoopla.TakePhotoActivity;
import com.drarivia.common.media.hoopla.TakeVideoActivity;
import com.drarivia.common.media.photoselect.CameraRollActivity;
import com.drarivia.patternlib.ButtonType;
import com.drarivia.patternlib.PopoverView;
import com.drarivia.patternlib.ResultListener2;

import app.base.ActivityCallbacks;
import app.res.PermissionChecks;
import kotlin.jvm.internal.Intrinsics;
import app.ui3.Resource;

public final class CameraRollPermissionHandler implements ActivityCallbacks, ResultListener2 {
    /**
     * onPermissionsGranted treats 0 and 1 specially and sends every other code to
     * TakePhotoActivity; onResult treats only 2 specially and requests the camera alone for every
     * other code.
     */
    public final int action;
    public final CameraRollActivity activity;

    public CameraRollPermissionHandler(final CameraRollActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onPermissionsGranted(final Context context) {
        switch (this.action) {
            case 0: {
                final int zero_VALUE = CameraRollActivity.ZERO_VALUE;
                final CameraRollActivity cameraRollActivity = this.activity;
                Intrinsics.checkNotNullParameter(cameraRollActivity, "this$0");
                cameraRollActivity.setupImageGrid();
                return;
            }
            case 1: {
                final int zero_VALUE2 = CameraRollActivity.ZERO_VALUE;
                final CameraRollActivity cameraRollActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(cameraRollActivity2, "this$0");
                // Action 1 is the video flow; the helper is attached only after the permissions
                // have been granted.
                final int takeVideoZeroValue = TakeVideoActivity.INITIAL_STATE;
                Resource.attachCameraRollHelper(cameraRollActivity2);
                return;
            }
            default: {
                final int zero_VALUE3 = CameraRollActivity.ZERO_VALUE;
                final CameraRollActivity cameraRollActivity3 = this.activity;
                Intrinsics.checkNotNullParameter(cameraRollActivity3, "this$0");
                final Intent intent = new Intent(cameraRollActivity3, TakePhotoActivity.class);
                intent.putExtra("CameraRoll", true);
                // Same extra and request code 13000 as the granted path in CameraRollClickHandler.
                cameraRollActivity3.startActivityForResult(intent, 13000);
                return;
            }
        }
    }

    @Override
    public final void onResult(final PopoverView popoverView, final ButtonType buttonType) {
        switch (this.action) {
            case 2: {
                final int zero_VALUE = CameraRollActivity.ZERO_VALUE;
                final CameraRollActivity cameraRollActivity = this.activity;
                Intrinsics.checkNotNullParameter(cameraRollActivity, "this$0");
                Intrinsics.checkNotNullParameter(popoverView, "dialog");
                // The button type is only null-checked; which button was pressed does not change
                // what happens.
                Intrinsics.checkNotNullParameter(buttonType, "which");
                // Request code 0 is passed for all three permissions at once; the media entry
                // comes from PermissionChecks.mediaPermission.
                ActivityCompat.requestPermissions(cameraRollActivity, new String[] { "android.permission.CAMERA", PermissionChecks.mediaPermission, "android.permission.RECORD_AUDIO" }, 0);
                popoverView.dismissInternal(false, false);
                return;
            }
            default: {
                final int zero_VALUE2 = CameraRollActivity.ZERO_VALUE;
                final CameraRollActivity cameraRollActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(cameraRollActivity2, "this$0");
                Intrinsics.checkNotNullParameter(popoverView, "dialog");
                Intrinsics.checkNotNullParameter(buttonType, "which");
                // Photo-only flow: just the camera permission, with the same request code 0.
                ActivityCompat.requestPermissions(cameraRollActivity2, new String[] { "android.permission.CAMERA" }, 0);
                popoverView.dismissInternal(false, false);
                return;
            }
        }
    }
}
