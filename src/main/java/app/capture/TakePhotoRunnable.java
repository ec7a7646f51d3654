/*
 * Runs posted work for the camera screen: each run calls switchCamera with the facing the camera
 * holder already has, reopening the same camera.
 */
package app.capture;

import com.drarivia.common.media.hoopla.TakePhotoActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TakePhotoRunnable implements Runnable {
    public final int kind;
    public final TakePhotoActivity activity;

    public TakePhotoRunnable(final TakePhotoActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        final TakePhotoActivity activity = this.activity;
        // Both kinds take the same action, so the kind value does not change what a run does.
        switch (kind) {
            case 0: {
                final int initial_STATE = TakePhotoActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.switchCamera(activity.cameraHolder.getFacing());
                return;
            }
            default: {
                final int initial_STATE2 = TakePhotoActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.switchCamera(activity.cameraHolder.getFacing());
                return;
            }
        }
    }
}
