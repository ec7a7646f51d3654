package com.commonsware.cwac.camera;

import android.content.Context;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Environment;

import java.io.File;

/**
 * Stand-in for the camera library's default host (the library is not served by any registry here): the back
 * camera, recording allowed, a failure only logged, the recording written to the public Movies folder as
 * G + ".mp4". Subclasses override what they need; only the members the app calls are kept.
 */
public class DefaultCameraHost implements CameraHost {
    public final Context context;
    /** The chosen camera id, -1 until CameraFragment picks one. */
    public int cameraId = -1;
    /** The recording's file name without extension. */
    public String G;
    /** Flags the app's video fragment sets on its host (back camera wanted; recording screen); kept as set. */
    public boolean E;
    public boolean F;

    public DefaultCameraHost(Context context) {
        this.context = context;
    }

    public boolean useFrontFacingCamera() {
        return false;
    }

    @Override
    public void onCameraFail(CameraError error) {
        android.util.Log.e("CameraHost", "Camera failed: " + error);
    }

    @Override
    public boolean isRecordingSupported() {
        return true;
    }

    @Override
    public void configureRecorder(int cameraId, MediaRecorder recorder) {
    }

    /** Where startRecording writes: Movies/G.mp4 (the same path the video fragment reads back). */
    public File getVideoPath() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),
                (G != null ? G : "video") + ".mp4");
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
    }
}
