package app.camera;

import android.content.Context;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;

import androidx.fragment.app.FragmentActivity;

import app.core2.ResponseReceiver;
import com.commonsware.cwac.camera.b_2;
import com.commonsware.cwac.camera.h_2;

/**
 * Camera host for VideoCaptureFragment that reads the "resolution" and "USE_FFC" arguments.
 */
public final class VideoRecorderCamera extends h_2 {

    public final VideoCaptureFragment fragment;

    public VideoRecorderCamera(VideoCaptureFragment videoCaptureFragment, Context context) {
        super(context);
        this.fragment = videoCaptureFragment;
    }

    @Override
    public final boolean a() {
        // Always the opposite of e, so it is true exactly when the front camera is not requested.
        return !e();
    }

    @Override
    public final void b(int i, MediaRecorder mediaRecorder) {
        VideoCaptureFragment videoCaptureFragment = this.fragment;
        if(videoCaptureFragment.getArguments() != null) {
            // The profile is set only when arguments exist, with i used as the camera id for
            // CamcorderProfile.
            mediaRecorder.setProfile(CamcorderProfile.get(i, videoCaptureFragment.getArguments().getInt("resolution")));
        }
    }

    @Override
    public final void c(b_2 camera2) {
        super.c(camera2);
        VideoCaptureFragment videoCaptureFragment = this.fragment;
        // Shows the failure name in a dialog and attaches a callback to it.
        FreeGatedInfo.show("Camera Failed", camera2.name(), (FragmentActivity) videoCaptureFragment.getActivity()).callback = new ResponseReceiver(this, 3);
    }

    @Override
    public final boolean e() {
        VideoCaptureFragment videoCaptureFragment = this.fragment;
        // Missing arguments count as the back camera.
        return videoCaptureFragment.getArguments() != null && videoCaptureFragment.getArguments().getBoolean("USE_FFC");
    }
}
