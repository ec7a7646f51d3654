/*
 * Resets the video capture preview for the camera id currently stored on the activity's camera
 * thread. Both action codes run identical code.
 */
package app.media.photo;

import com.drarivia.common.media.photoselect.CaptureVideoActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CaptureVideoRunnable implements Runnable {

    public final int action;

    public final CaptureVideoActivity activity;

    public CaptureVideoRunnable(CaptureVideoActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                int zeroValue = CaptureVideoActivity.INITIAL_STATE;
                CaptureVideoActivity videoActivity = activity;
                Intrinsics.checkNotNullParameter(videoActivity, "this$0");
                // cameraId is read when run executes, so a switch made after posting is honoured.
                videoActivity.resetPreview(videoActivity.cameraThread.cameraId);
                break;
            default:
                int zeroValue2 = CaptureVideoActivity.INITIAL_STATE;
                CaptureVideoActivity videoActivity2 = activity;
                Intrinsics.checkNotNullParameter(videoActivity2, "this$0");
                videoActivity2.resetPreview(videoActivity2.cameraThread.cameraId);
                break;
        }
    }
}
