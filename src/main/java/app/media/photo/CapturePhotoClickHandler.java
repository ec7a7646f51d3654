/*
 * Handles the controls of the live photo camera screen, picking the behaviour from the action code
 * given at construction. Action 0 hides the on-screen controls, applies the selected flash mode to
 * the camera parameters and takes a picture whose JPEG data goes to a PhotoCaptureCallback. Action
 * 1 cycles the stored flash mode and its icon, action 2 acts like Back, and any other code
 * releases the current camera and reopens it facing the other way. Every branch reads and writes
 * state on the shared CapturePhotoActivity, whose binding must be set before any click.
 */
package app.media.photo;

import android.hardware.Camera;
import android.view.View;
import android.widget.ImageView;

import com.drarivia.common.media.photoselect.CapturePhotoActivity;

import analytics3.EventTracker;
import app.capture.CameraHandlerThread;
import app.capture.PhotoCaptureCallback;
import app.res.AdditionalPetType;
import ig.ScalePhotoBinding;
import kotlin.jvm.internal.Intrinsics;

public final class CapturePhotoClickHandler implements View.OnClickListener {
    /**
     * 0 captures, 1 cycles flash, 2 goes back, any other value switches cameras.
     */
    public final int action;
    public final CapturePhotoActivity activity;

    public CapturePhotoClickHandler(final CapturePhotoActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        switch(this.action) {
            case 0: {
                final int zero_VALUE = CapturePhotoActivity.ZERO_VALUE;
                final CapturePhotoActivity capturePhotoActivity = this.activity;
                Intrinsics.checkNotNullParameter(capturePhotoActivity, "this$0");
                final ScalePhotoBinding binding = capturePhotoActivity.binding;
                // Each control is hidden before the picture is taken; a null binding at any step
                // throws Kotlin's uninitialized-property exception.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ImageView)binding.captureButton).setVisibility(View.GONE);
                final ScalePhotoBinding binding2 = capturePhotoActivity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ImageView)binding2.closeButton).setVisibility(View.GONE);
                final ScalePhotoBinding binding3 = capturePhotoActivity.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ImageView)binding3.switchCameraButton).setVisibility(View.GONE);
                final ScalePhotoBinding binding4 = capturePhotoActivity.binding;
                if (binding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ImageView)binding4.flashButton).setVisibility(View.GONE);
                // Flash parameters are touched only when the activity reports flash support;
                // otherwise the camera keeps its current flash setting.
                if (capturePhotoActivity.isFlashOnSupported()) {
                    final Camera camera = capturePhotoActivity.cameraHolder.getCamera();
                    Camera.Parameters parameters;
                    if (camera != null) {
                        // Parameters stay null when no camera is held, and each setFlashMode call
                        // below is skipped in that case.
                        parameters = camera.getParameters();
                    }
                    else {
                        parameters = null;
                    }
                    // Each of the three stored mode values maps to one Camera flash-mode string; a
                    // value matching none leaves the parameters unchanged.
                    final int flashMode = capturePhotoActivity.flashMode;
                    if (flashMode == capturePhotoActivity.modeOff) {
                        if (parameters != null) {
                            parameters.setFlashMode("on");
                        }
                    }
                    else if (flashMode == capturePhotoActivity.modeAuto) {
                        if (parameters != null) {
                            parameters.setFlashMode("auto");
                        }
                    }
                    else if (flashMode == capturePhotoActivity.modeOn && parameters != null) {
                        parameters.setFlashMode("off");
                    }
                    final Camera camera2 = capturePhotoActivity.cameraHolder.getCamera();
                    if (camera2 != null) {
                        // Changes to the Parameters object take effect only once written back with
                        // setParameters.
                        camera2.setParameters(parameters);
                    }
                }
                final Camera camera3 = capturePhotoActivity.cameraHolder.getCamera();
                if (camera3 != null) {
                    // takePicture's third argument is the JPEG callback; the shutter and raw
                    // callbacks are left null.
                    camera3.takePicture(null, null, new PhotoCaptureCallback(capturePhotoActivity, 1));
                }
                return;
            }
            case 1: {
                final int zero_VALUE2 = CapturePhotoActivity.ZERO_VALUE;
                final CapturePhotoActivity capturePhotoActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(capturePhotoActivity2, "this$0");
                // Each flash tap is reported to analytics as a live-photo edit before the mode
                // changes.
                EventTracker.getInstance().trackLivePhotoEdit("flash");
                // Cycle order is auto to off, off to on, on to auto, each step also swapping the
                // button icon; a value matching none of the three changes nothing.
                final int flashMode2 = capturePhotoActivity2.flashMode;
                final int modeOff = capturePhotoActivity2.modeOff;
                final int modeAuto = capturePhotoActivity2.modeAuto;
                if (flashMode2 == modeAuto) {
                    final ScalePhotoBinding binding5 = capturePhotoActivity2.binding;
                    if (binding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((ImageView)binding5.flashButton).setImageResource(AdditionalPetType.flash_on);
                    capturePhotoActivity2.flashMode = modeOff;
                }
                else {
                    final int modeOn = capturePhotoActivity2.modeOn;
                    if (flashMode2 == modeOff) {
                        final ScalePhotoBinding binding6 = capturePhotoActivity2.binding;
                        if (binding6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((ImageView)binding6.flashButton).setImageResource(AdditionalPetType.flash_off);
                        capturePhotoActivity2.flashMode = modeOn;
                    }
                    else if (flashMode2 == modeOn) {
                        final ScalePhotoBinding binding7 = capturePhotoActivity2.binding;
                        if (binding7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((ImageView)binding7.flashButton).setImageResource(AdditionalPetType.flash_auto);
                        capturePhotoActivity2.flashMode = modeAuto;
                    }
                }
                return;
            }
            case 2: {
                final int zero_VALUE3 = CapturePhotoActivity.ZERO_VALUE;
                final CapturePhotoActivity capturePhotoActivity3 = this.activity;
                Intrinsics.checkNotNullParameter(capturePhotoActivity3, "this$0");
                capturePhotoActivity3.onBackPressed();
                return;
            }
            default: {
                final int zero_VALUE4 = CapturePhotoActivity.ZERO_VALUE;
                final CapturePhotoActivity capturePhotoActivity4 = this.activity;
                Intrinsics.checkNotNullParameter(capturePhotoActivity4, "this$0");
                // Camera switches are tracked the same way under the name camera.
                EventTracker.getInstance().trackLivePhotoEdit("camera");
                final CameraHandlerThread cameraHolder = capturePhotoActivity4.cameraHolder;
                // The preview is stopped before the camera is released, and the holder's own
                // releaseCamera runs after.
                final Camera camera4 = cameraHolder.getCamera();
                if (camera4 != null) {
                    camera4.stopPreview();
                }
                final Camera camera5 = cameraHolder.getCamera();
                if (camera5 != null) {
                    camera5.release();
                }
                cameraHolder.releaseCamera();
                final int camera_FACING_FRONT;
                // Facing 0 is CAMERA_FACING_BACK, so a back camera switches to the front and any
                // other facing switches to the back.
                if (cameraHolder.getFacing() == 0) {
                    camera_FACING_FRONT = Camera.CameraInfo.CAMERA_FACING_FRONT;
                }
                else {
                    camera_FACING_FRONT = Camera.CameraInfo.CAMERA_FACING_BACK;
                }
                // The old camera is released first, since a camera still held by this process
                // cannot be opened again until it is released.
                capturePhotoActivity4.reopenCamera(camera_FACING_FRONT);
                return;
            }
        }
    }
}
