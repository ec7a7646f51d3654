/*
 * Background HandlerThread that also carries the camera, its id, a handler and the MediaRecorder
 * shared by the video capture screen.
 */
package app.media.photo;

import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.HandlerThread;

public final class VideoCameraThread extends HandlerThread {
    public static final int DEFAULT_FACING = 0;
    public Camera camera;
    public int cameraId;
    public Handler handler;
    public MediaRecorder recorder;

    public VideoCameraThread(final String name) {
        super(name);
    }
}
