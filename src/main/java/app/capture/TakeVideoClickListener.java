/*
 * Click handler for the video capture screen whose action number picks what a tap does on a
 * TakeVideoActivity. Actions 0 and 4 resume recording and close the screen, 0 resetting the record
 * UI first; 2 resumes, resets the UI, opens the recorded video and clears the tooltip and
 * indicator; 3 opens the camera roll for videos; 1 switches camera by swapping in a new
 * CameraVideoFragment; any other value toggles the flash. All branches read and write the
 * activity's public fields, such as useFrontCamera, flashOn, camera2Fragment and binding.
 */
package app.capture;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.drarivia.common.media.hoopla.TakeVideoActivity;
import com.drarivia.common.media.photoselect.CameraRollActivity;

import app.camera.CameraVideoFragment;
import app.res.AdditionalPetType;
import app.res.ViewIds;

public final class TakeVideoClickListener implements View.OnClickListener {

    public final int action;
    public final TakeVideoActivity activity;

    public TakeVideoClickListener(TakeVideoActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }


    @Override
    public void onClick(View it) {
        // Visibility for the flash button in action 1: 0 is View.VISIBLE, and it becomes 8
        // (View.GONE) when the device lacks a flash.
        int i = 0;
        switch (action) {
            case 4:
                int INITIAL_STATE = TakeVideoActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.resumeRecording();
                activity.finish();
                break;
            case 3:
                INITIAL_STATE = TakeVideoActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent cameraRollActivityIntent = new Intent(activity, CameraRollActivity.class);
                // The extras set videos and doNotRunML to true; the result returns to the
                // activity's onActivityResult with request code 13000.
                cameraRollActivityIntent.putExtra("videos", true);
                cameraRollActivityIntent.putExtra("doNotRunML", true);
                activity.startActivityForResult(cameraRollActivityIntent, 13000);
                break;
            case 2:
                INITIAL_STATE = TakeVideoActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.resumeRecording();
                activity.resetRecordUi();
                activity.launchViewVideo();
                activity.binding.toolTip.setVisibility(View.GONE);
                activity.binding.indicator.setVisibility(View.GONE);
                activity.binding.indicator.setTranslationX(0.0f);
                break;
            case 1:
                INITIAL_STATE = TakeVideoActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The flag is flipped first, so the USE_FFC argument and the flash check below
                // both see the new value; a tap from false gives true and hides the flash button.
                boolean bl_1 = !activity.useFrontCamera;
                activity.useFrontCamera = bl_1;
                Bundle bundle = new Bundle();
                bundle.putBoolean("USE_FFC", bl_1);
                bundle.putInt("resolution", 4);
                // A fresh fragment replaces the old one in the preview container on every switch,
                // with the camera choice passed in its arguments.
                CameraVideoFragment cameraVideoFragment = new CameraVideoFragment();
                cameraVideoFragment.setArguments(bundle);
                activity.camera2Fragment = cameraVideoFragment;
                FragmentManager fragmentTransaction = activity.getSupportFragmentManager();
                int fragmentContainerId = ViewIds.video_capture_preview_fragment;
                androidx.fragment.app.FragmentTransaction a2 = fragmentTransaction.beginTransaction();
                CameraVideoFragment fragment = activity.camera2Fragment;
                if (fragment != null) {
                    a2.replace(fragmentContainerId,
                            fragment, null);
                    a2.commit();
                    // Flash controls show only when useFrontCamera is false, and then only if the
                    // device reports FEATURE_CAMERA_FLASH; the icon follows flashOn.
                    boolean hasFlash = !activity.useFrontCamera;
                    if (hasFlash) {
                        boolean hasFlash2 = activity.getPackageManager().hasSystemFeature(
                                PackageManager.FEATURE_CAMERA_FLASH);
                        ImageView imageView = activity.binding.flash;
                        if (hasFlash2) {
                            imageView.setImageResource(activity.flashOn ? AdditionalPetType.flash_on : AdditionalPetType.flash_off);
                        } else {
                            i = 8;
                        }
                        imageView.setVisibility(i);
                    } else {
                        activity.binding.flash.setVisibility(View.GONE);
                    }
                    break;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mCamera2VideoCaptureFragment");
                throw null;
            case 0:
                INITIAL_STATE = TakeVideoActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.resetRecordUi();
                activity.resumeRecording();
                activity.finish();
                break;
            default:
                INITIAL_STATE = TakeVideoActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Flash toggling does nothing while useFrontCamera is true.
                if (!activity.useFrontCamera) {
                    try {
                        // flashOn is flipped before the request changes; FLASH_MODE 2 is
                        // FLASH_MODE_TORCH and 0 is FLASH_MODE_OFF, so when on the light stays lit
                        // through the whole preview.
                        activity.flashOn = !activity.flashOn;
                        CameraVideoFragment cameraVideoFragment2 = activity.camera2Fragment;
                        if (cameraVideoFragment2 != null) {
                            boolean hasFlash = activity.flashOn;
                            CaptureRequest.Builder builder = cameraVideoFragment2.previewBuilder;

                            builder.set(CaptureRequest.FLASH_MODE, hasFlash ? 2 : 0);
                            CameraCaptureSession session = cameraVideoFragment2.captureSession;
                            // Resending the repeating request is what makes the new flash mode
                            // take effect on the running preview.
                            session.setRepeatingRequest(cameraVideoFragment2.previewBuilder.build(), null, null);
                            activity.binding.flash.setImageResource(activity.flashOn ? AdditionalPetType.flash_on : AdditionalPetType.flash_off);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mCamera2VideoCaptureFragment");
                            throw null;
                        }
                    } catch (Exception e) {
                        // On any failure flashOn is flipped back to its value before the tap, and
                        // the builder, if present, is set to match, so the flag and the builder
                        // agree again.
                        activity.flashOn = !activity.flashOn;
                        CameraVideoFragment current = activity.camera2Fragment;
                        if (current != null && current.previewBuilder != null) {
                            current.previewBuilder.set(CaptureRequest.FLASH_MODE, activity.flashOn ? 2 : 0);
                        }
                        Log.w("TakeVideoClickListener", "Could not update flash mode", e);
                    }
                    break;
                }
        }
    }
}
