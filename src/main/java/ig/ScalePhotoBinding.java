package ig;

import android.view.View;

/** View binding of activity_capture_photo: the live photo screen's preview and its capture, close, camera switch and flash buttons. */
public final class ScalePhotoBinding {
    public final View root;
    public final View closeButton;
    public final View flashButton;
    public final View preview;
    public final View switchCameraButton;
    public final View captureButton;

    public ScalePhotoBinding(View root, View closeButton, View flashButton, View preview, View switchCameraButton,
                             View captureButton) {
        this.root = root;
        this.closeButton = closeButton;
        this.flashButton = flashButton;
        this.preview = preview;
        this.switchCameraButton = switchCameraButton;
        this.captureButton = captureButton;
    }

    public View getRoot() {
        return root;
    }
}
