package com.commonsware.cwac.camera;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import java.io.IOException;

/**
 * Stand-in for the camera library's preview view (the library is not served by any registry here): a frame
 * holding a SurfaceView the open camera previews on, and the recorder it records with. CameraFragment opens and
 * releases the camera and sets the fields; only the members the app calls are kept.
 */
public class CameraView extends FrameLayout {
    public Camera camera;
    public boolean inPreview;
    public Camera.Size previewSize;
    public OrientationEventListener orientationListener;
    public int displayOrientation = -1;
    public int rotation = -1;
    public int cameraId = -1;
    public MediaRecorder recorder;
    public int lastRotation = -1;
    public final PreviewStrategy previewStrategy;
    private CameraHost host;

    /** The widget the preview is drawn on. */
    public interface PreviewStrategy {
        View getWidget();
    }

    public CameraView(Context context) {
        super(context);
        final SurfaceView surface = new SurfaceView(context);
        surface.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (camera != null) {
                    setupCamera();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (camera != null && inPreview) {
                    stopPreview();
                }
            }
        });
        previewStrategy = new PreviewStrategy() {
            @Override
            public View getWidget() {
                return surface;
            }
        };
    }

    public CameraHost getHost() {
        return host;
    }

    public void setHost(CameraHost host) {
        this.host = host;
    }

    public Activity getActivity() {
        Context c = getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return (Activity) c;
    }

    /** Turns the preview to the display and starts it once the surface exists. */
    public void setupCamera() {
        SurfaceView surface = (SurfaceView) previewStrategy.getWidget();
        if (camera == null || surface.getHolder().getSurface() == null || !surface.getHolder().getSurface().isValid()) {
            return;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = 90 * getActivity().getWindowManager().getDefaultDisplay().getRotation();
        displayOrientation = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? (360 - (info.orientation + degrees) % 360) % 360
                : (info.orientation - degrees + 360) % 360;
        camera.setDisplayOrientation(displayOrientation);
        previewSize = camera.getParameters().getPreviewSize();
        try {
            camera.setPreviewDisplay(surface.getHolder());
        } catch (IOException e) {
            host.onCameraFail(CameraError.UNKNOWN);
            return;
        }
        camera.startPreview();
        inPreview = true;
    }

    public void stopPreview() {
        inPreview = false;
        camera.stopPreview();
    }

    /** The picture rotation for a device orientation in degrees, as the camera's parameters take it. */
    public int calculateRotation(int orientation) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int rounded = (orientation + 45) / 90 * 90;
        return info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? (info.orientation - rounded + 360) % 360
                : (info.orientation + rounded) % 360;
    }

    /** Starts recording the open camera to the host's video path, set up by the host's configureRecorder. */
    public void startRecording() throws Exception {
        MediaRecorder r = new MediaRecorder();
        camera.stopPreview();
        camera.unlock();
        r.setCamera(camera);
        r.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        r.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        host.configureRecorder(cameraId, r);
        if (host instanceof DefaultCameraHost) {
            r.setOutputFile(((DefaultCameraHost) host).getVideoPath().getAbsolutePath());
        }
        r.setOrientationHint(lastRotation >= 0 ? lastRotation : displayOrientation);
        r.setPreviewDisplay(((SurfaceView) previewStrategy.getWidget()).getHolder().getSurface());
        recorder = r;
        try {
            r.prepare();
            r.start();
        } catch (Exception e) {
            recorder = null;
            r.release();
            throw e;
        }
    }
}
