/*
 * Reopens the capture activity's camera with the facing it already has, as a Runnable that can be
 * posted elsewhere. Both action codes do the same thing, so the code only tells instances apart.
 */
package app.media.photo;

import com.drarivia.common.media.photoselect.CapturePhotoActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CapturePhotoRunnable implements Runnable {
    public final int action;
    public final CapturePhotoActivity activity;

    public CapturePhotoRunnable(final CapturePhotoActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                final int zero_VALUE = CapturePhotoActivity.ZERO_VALUE;
                final CapturePhotoActivity capturePhotoActivity = this.activity;
                Intrinsics.checkNotNullParameter(capturePhotoActivity, "this$0");
                // Reading getFacing at run time, not at construction, picks up any switch made
                // between posting and running.
                capturePhotoActivity.reopenCamera(capturePhotoActivity.cameraHolder.getFacing());
                return;
            }
            default: {
                final int zero_VALUE2 = CapturePhotoActivity.ZERO_VALUE;
                final CapturePhotoActivity capturePhotoActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(capturePhotoActivity2, "this$0");
                capturePhotoActivity2.reopenCamera(capturePhotoActivity2.cameraHolder.getFacing());
                return;
            }
        }
    }
}
