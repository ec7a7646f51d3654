package photo;

import com.drarivia.common.media.photoselect.CaptureVideoActivity;

/** State callback the live video screen makes for itself; it keeps the screen it belongs to. */
public final class CaptureVideoStateCallback {
    public final CaptureVideoActivity activity;

    public CaptureVideoStateCallback(CaptureVideoActivity activity) {
        this.activity = activity;
    }
}
