/*
 * Camera host for the CWAC camera library that takes its settings from a VideoCaptureFragment's
 * arguments. USE_FFC picks the front camera and turns recording off, and resolution chooses the
 * CamcorderProfile quality. A camera failure is shown as an alert whose dismissal goes to a
 * ResponseReceiver.
 */
package app.camera;

import android.content.Context;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;

import androidx.fragment.app.FragmentActivity;

import app.core2.ResponseReceiver;
import com.commonsware.cwac.camera.CameraError;
import com.commonsware.cwac.camera.DefaultCameraHost;

public final class VideoRecorderCamera extends DefaultCameraHost {

    public final VideoCaptureFragment fragment;

    public VideoRecorderCamera(VideoCaptureFragment videoCaptureFragment, Context context) {
        super(context);
        this.fragment = videoCaptureFragment;
    }

    @Override
    public final boolean isRecordingSupported() {
        // Always the opposite of useFrontFacingCamera, so it is true exactly when the front camera is not requested.
        return !useFrontFacingCamera();
    }

    @Override
    public final void configureRecorder(int i, MediaRecorder mediaRecorder) {
        // The recorder gets the profile for camera i at the quality given by the resolution
        // argument; with no arguments it is left unconfigured.
        VideoCaptureFragment videoCaptureFragment = this.fragment;
        if(videoCaptureFragment.getArguments() != null) {
            mediaRecorder.setProfile(CamcorderProfile.get(i, videoCaptureFragment.getArguments().getInt("resolution")));
        }
    }

    @Override
    public final void onCameraFail(CameraError camera2) {
        super.onCameraFail(camera2);
        VideoCaptureFragment videoCaptureFragment = this.fragment;
        // The superclass handler runs first. The alert shows the error's enum name, and dismissing
        // it notifies a ResponseReceiver with code 3.
        AppUtils.showAlert("Camera Failed", camera2.name(), (FragmentActivity) videoCaptureFragment.getActivity()).dismissListener = new ResponseReceiver(this, 3);
    }

    @Override
    public final boolean useFrontFacingCamera() {
        VideoCaptureFragment videoCaptureFragment = this.fragment;
        // Missing arguments mean the back camera is used.
        return videoCaptureFragment.getArguments() != null && videoCaptureFragment.getArguments().getBoolean("USE_FFC");
    }
}
