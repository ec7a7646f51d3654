/*
 * Handles the buttons of the camera screen, with kind choosing the button. 0 leaves for the
 * gallery, 1 takes a photo, 2 cycles the flash mode, 3 closes the screen, and any other value
 * switches between the two cameras. The handlers share the activity's mode field: kind 2 changes
 * it and kind 1 turns it into camera flash parameters. They also share the camera holder, whose
 * camera is used for capture and replaced on a switch. Buttons 0, 1 and 3 first send an enrollment
 * tracking event, but only when isProviderApp is true and the session is enrolling.
 */
package app.capture;

import android.hardware.Camera;
import android.view.View;
import android.widget.ImageView;

import analytics3.EventTracker;

import app.member.SessionState;
import app.res.AdditionalPetType;

import com.drarivia.common.media.hoopla.TakePhotoActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TakePhotoClickListener implements android.view.View.OnClickListener {
    public final int kind;
    public final TakePhotoActivity activity;

    public TakePhotoClickListener(final TakePhotoActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final int kind = this.kind;
        final TakePhotoActivity activity = this.activity;
        switch (kind) {
            case 0: {
                final int initial_STATE = TakePhotoActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (com.bumptech.glide.e_2.isProviderApp() && ((SessionState) SessionState.getInstance()).isEnrolling()) {
                    final EventTracker tracker = EventTracker.getInstance();
                    SessionState.getInstance().getClass();
                    tracker.trackMemberEnrolled("sitter.enroll.photoTake", "photo_gallery_selection", false);
                }
                // A screen opened from the camera roll just closes. Otherwise it closes with
                // result code 11000, which the calling activity receives as its result.
                if (activity.fromCameraRoll) {
                    activity.finish();
                } else {
                    activity.setResult(11000);
                    activity.finish();
                }
                return;
            }
            case 1: {
                final int initial_STATE = TakePhotoActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (com.bumptech.glide.e_2.isProviderApp() && ((SessionState) SessionState.getInstance()).isEnrolling()) {
                    final EventTracker tracker = EventTracker.getInstance();
                    SessionState.getInstance().getClass();
                    tracker.trackMemberEnrolled("sitter.enroll.photoTake", "snap_photo", false);
                }
                // The overlay buttons in h, c, g and d are hidden before capture. Each read of
                // binding repeats the check and throws if the binding is still unset.
                final android.support.v4.media.c_2 binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ImageView)binding.h).setVisibility(View.GONE);
                final android.support.v4.media.c_2 binding2 = activity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ImageView)binding2.c).setVisibility(View.GONE);
                final android.support.v4.media.c_2 binding3 = activity.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ImageView)binding3.g).setVisibility(View.GONE);
                final android.support.v4.media.c_2 binding4 = activity.binding;
                if (binding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ImageView)binding4.d).setVisibility(View.GONE);
                final boolean flashSupported = activity.getSupportsFlashOn();
                final CameraHandlerThread cameraHolder = activity.cameraHolder;
                // Flash parameters are written only when flash-on is supported. MODE_A maps to on,
                // MODE_B to auto and MODE_C to off; any other mode leaves the camera's current
                // flash setting in the parameters.
                if (flashSupported) {
                    // If no camera is open, parameters stays null and none of the mode branches
                    // writes to it.
                    final Camera camera3 = cameraHolder.getCamera();
                    Camera.Parameters parameters = null;
                    if (camera3 != null) {
                        parameters = camera3.getParameters();
                    }
                    final int mode = activity.mode;
                    if (mode == activity.MODE_A) {
                        if (parameters != null) {
                            parameters.setFlashMode("on");
                        }
                    }
                    else if (mode == activity.MODE_B) {
                        if (parameters != null) {
                            parameters.setFlashMode("auto");
                        }
                    }
                    else if (mode == activity.MODE_C && parameters != null) {
                        parameters.setFlashMode("off");
                    }
                    final Camera camera4 = cameraHolder.getCamera();
                    if (camera4 != null) {
                        // Parameters are written back before takePicture, so the chosen flash
                        // setting applies to this shot.
                        camera4.setParameters(parameters);
                    }
                }
                final Camera camera5 = cameraHolder.getCamera();
                if (camera5 != null) {
                    // Only the JPEG callback is given. PhotoCaptureCallback with kind 0 receives
                    // the picture, while the shutter and raw callbacks are null.
                    camera5.takePicture((Camera.ShutterCallback)null, (Camera.PictureCallback)null, (Camera.PictureCallback)new PhotoCaptureCallback(activity, 0));
                }
                return;
            }
            case 2: {
                final int initial_STATE = TakePhotoActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                EventTracker.getInstance().trackLivePhotoEdit("flash");
                final int mode2 = activity.mode;
                final int mode3 = activity.MODE_A;
                final int mode4 = activity.MODE_B;
                // Each tap moves one step around a cycle and sets the icon for the new mode.
                // MODE_B (auto) becomes MODE_A with the on icon, MODE_A becomes MODE_C with the
                // off icon, and MODE_C becomes MODE_B with the auto icon. A mode outside these
                // three is left unchanged.
                if (mode2 == mode4) {
                    final android.support.v4.media.c_2 binding5 = activity.binding;
                    if (binding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((ImageView)binding5.d).setImageResource(AdditionalPetType.flash_on);
                    activity.mode = mode3;
                }
                else {
                    final int mode5 = activity.MODE_C;
                    if (mode2 == mode3) {
                        final android.support.v4.media.c_2 binding6 = activity.binding;
                        if (binding6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((ImageView)binding6.d).setImageResource(AdditionalPetType.flash_off);
                        activity.mode = mode5;
                    }
                    else if (mode2 == mode5) {
                        final android.support.v4.media.c_2 binding7 = activity.binding;
                        if (binding7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((ImageView)binding7.d).setImageResource(AdditionalPetType.flash_auto);
                        activity.mode = mode4;
                    }
                }
                return;
            }
            case 3: {
                final int initial_STATE = TakePhotoActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (com.bumptech.glide.e_2.isProviderApp() && ((SessionState) SessionState.getInstance()).isEnrolling()) {
                    final EventTracker tracker = EventTracker.getInstance();
                    SessionState.getInstance().getClass();
                    tracker.trackMemberEnrolled("sitter.enroll.photoTake", "close", false);
                }
                // Closing goes through onBackPressed so the activity's back handling runs, whereas
                // button 0 calls finish directly.
                activity.onBackPressed();
                return;
            }
            default: {
                final int initial_STATE = TakePhotoActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                EventTracker.getInstance().trackLivePhotoEdit("camera");
                final CameraHandlerThread cameraHolder = activity.cameraHolder;
                // The current camera's preview is stopped and the camera released before
                // switchCamera is called.
                final Camera camera = cameraHolder.getCamera();
                if (camera != null) {
                    camera.stopPreview();
                }
                final Camera camera2 = cameraHolder.getCamera();
                if (camera2 != null) {
                    camera2.release();
                }
                // getFacing is read after releaseCamera, so the holder must keep its facing value
                // across a release.
                cameraHolder.releaseCamera();
                final TakePhotoActivity takePhotoActivity = activity;
                int n;
                // Facing 0 switches to 1, and any other value switches to 0.
                if (cameraHolder.getFacing() == 0) {
                    n = 1;
                }
                else {
                    n = 0;
                }
                takePhotoActivity.switchCamera(n);
                return;
            }
        }
    }
}
