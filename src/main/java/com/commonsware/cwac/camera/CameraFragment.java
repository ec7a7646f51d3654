/*
 * Hosts a CameraView in a fragment and ties ownership of the camera to the fragment lifecycle.
 * onCreateView builds the view with sentinel field values, attaches an OrientationListener and a
 * host. onResume attaches the preview widget, chooses a camera once per host and opens it. onPause
 * stops any recording, releases the camera and detaches the widget, so the next onResume opens it
 * again. Recording state is shared through cameraView.recorder: non-null means a recording is
 * running, and stopRecording clears it and returns the camera to preview.
 */
package com.commonsware.cwac.camera;

import android.app.Activity;
import android.app.Fragment;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;

import client.api.Logger2;

public class CameraFragment extends Fragment {
    public CameraView cameraView=null;
    public CameraHost cameraHost=null;

    public final boolean isRecording() {
        return cameraView != null && cameraView.recorder != null;
    }

    /**
     * The recorder field is cleared before stop() runs, so isRecording() reports false even if
     * stop() throws. The finally block still releases the recorder, calls reconnect() to take the
     * camera back from MediaRecorder and restarts the preview.
     */
    public void stopRecording() throws IOException {
        MediaRecorder recorder = cameraView.recorder;
        cameraView.recorder = null;
        try {
            recorder.stop();
        } finally {
            recorder.release();
            cameraView.camera.reconnect();
            cameraView.camera.startPreview();
            cameraView.inPreview = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedinstancestate) {
        Activity a = getActivity();
        CameraView view = new CameraView(a);
        view.camera = null;
        view.inPreview = false;
        view.previewSize = null;
        view.orientationListener = null;
        // A value of -1 marks orientation, rotation, camera id and last rotation as not yet known.
        // onResume and the OrientationListener fill them in later.
        view.displayOrientation = -1;
        view.rotation = -1;
        view.cameraId = -1;
        view.recorder = null;
        view.lastRotation = -1;
        view.orientationListener = new OrientationListener(view, a);
        cameraView = view;
         // A host assigned to cameraHost before the view is created is kept; otherwise a
         // DefaultCameraHost is created here.
         if (cameraHost == null) {
           cameraHost =new DefaultCameraHost(getActivity());
         }
        view.setHost(cameraHost);
        return(cameraView);
    }

    /**
     * When the fragment pauses, it should stop the camera preview and free
     * the camera.
     */
    @Override
    public void onPause() {
        // A failure while stopping is only logged, so the camera is still released and the
        // fragment can pause.
        if (isRecording()) {
            try {
                stopRecording();
            } catch (IOException | RuntimeException e) {
                Logger2.error(getClass().getSimpleName(),"Exception stopping recording in onPause()", e);
            }
        }
        Camera camera = cameraView.camera;
        if (camera != null) {
            if (camera != null) {
                if (cameraView.inPreview) {
                    cameraView.stopPreview();
                }
                cameraView.camera.release();
                // Setting camera to null here is what makes onResume open the camera again.
                cameraView.camera = null;
                cameraView.orientationListener.disable();
            }
            cameraView.removeView(cameraView.previewStrategy.getWidget());
        }
        // The reset forces the next rotation reading to be treated as a change.
        cameraView.lastRotation = -1;
        super.onPause();
    }

    /**
     * Re-attaches the preview widget and opens the camera if it is not open yet.
     */
    @Override
    public void onResume() {
        super.onResume();
        // A view can have only one parent, so the widget is detached from any earlier parent
        // before addView.
        ViewGroup parent = (ViewGroup) cameraView.previewStrategy.getWidget().getParent();
        if (parent != null) {
            parent.removeView(cameraView.previewStrategy.getWidget());
        }
        cameraView.addView(cameraView.previewStrategy.getWidget());
        if (cameraView.camera == null) {
            DefaultCameraHost host = (DefaultCameraHost) cameraView.getHost();
            // The camera is chosen only once per host and then cached in host.cameraId. If no
            // camera matches the requested facing, id stays 0; with two cameras (0 back, 1 front)
            // and a front-camera request, id becomes 1. With zero cameras, id is -1 and
            // NO_CAMERAS_REPORTED is reported.
            if (host.cameraId == -1) {
                int numberOfCameras = Camera.getNumberOfCameras();
                int id;
                if (numberOfCameras > 0) {
                    Camera.CameraInfo info = new Camera.CameraInfo();
                    id = 0;
                    for (int i = 0; i < numberOfCameras; i++) {
                        Camera.getCameraInfo(i, info);
                        // back camera unless the host asks for the front one
                        if (info.facing == 0 && !host.useFrontFacingCamera() || info.facing == 1 && host.useFrontFacingCamera()) {
                            id = i;
                            break;
                        }
                    }
                } else {
                    id = -1;
                }
                host.cameraId = id;
            }
            int cameraId = host.cameraId;
            cameraView.cameraId = cameraId;
            if (cameraId >= 0) {
                try {
                    cameraView.camera = Camera.open(cameraId);
                    // Orientation tracking starts only when the activity requests an orientation
                    // other than unspecified (-1).
                    if (cameraView.getActivity().getRequestedOrientation() != -1) {
                        cameraView.orientationListener.enable();
                    }
                    cameraView.setupCamera();
                    if (cameraView.getHost() instanceof Camera.FaceDetectionListener) {
                        cameraView.camera.setFaceDetectionListener((Camera.FaceDetectionListener) cameraView.getHost());
                    }
                } catch (Exception e) {
                    // Any failure while opening or setting up the camera is reported as UNKNOWN.
                    cameraView.getHost().onCameraFail(CameraError.UNKNOWN);
                }
            } else {
                cameraView.getHost().onCameraFail(CameraError.NO_CAMERAS_REPORTED);
            }
        }
    }
}
