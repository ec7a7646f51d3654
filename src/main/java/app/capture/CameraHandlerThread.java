/*
 * Runs a named background looper thread for camera work and holds the Camera and facing value that
 * other code reads through getCamera and getFacing. The constructor starts the thread and binds a
 * Handler to its looper, so work posted by postAndWait runs on that thread. The caller of
 * postAndWait then blocks in wait() until notifyWaiter is called on the same object; an interrupt
 * also ends the wait and is swallowed. The variant branches do the same steps and differ only in
 * the integer passed to the posted task: 10 for variant 0, 11 otherwise.
 */
package app.capture;

import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;

public final class CameraHandlerThread extends HandlerThread {
    public static final int DEFAULT_VARIANT = 0;
    public final int variant;

    public Camera camera;
    public int facing;
    public final Handler handler;

    public CameraHandlerThread(int variant) {
        super("CameraHandlerThread");
        this.variant = variant;
        // start() has to come before getLooper() because the looper exists only once the thread is
        // running; both branches keep that order.
        switch (variant) {
            case 1:
                start();
                handler = new Handler(this.getLooper());
                break;
            default:
                start();
                handler = new Handler(this.getLooper());
        }

    }

    public void postAndWait() {
        switch (variant) {
            default:
                if (handler != null) {
                    handler.post(new androidx.activity.b_2(this, 11));
                }
                try {
                    wait();
                } catch (InterruptedException ignored) {
                }
                break;
            case 0:
                if (this.handler != null) {
                    this.handler.post(new androidx.activity.b_2(this, 10));
                }
                try {
                    wait();
                } catch (InterruptedException ignored) {
                }
                break;
        }

    }

    public Camera getCamera() {
        switch (variant) {
            default:
                return this.camera;
            case 0:
                return this.camera;
        }
    }

    public int getFacing() {
        switch (variant) {
            default:
                return this.facing;
            case 0:
                return this.facing;
        }
    }

    /**
     * Only drops the reference; stopping and releasing the Camera itself is up to the caller, as
     * PhotoCaptureCallback does before calling this.
     */
    public void releaseCamera() {
        switch (variant) {
            default:
                this.camera = null;
                break;
            case 0:
                this.camera = null;
                break;
        }
    }

    public void notifyWaiter() {
        switch (variant) {
            default:
                // notify() needs this object's monitor, hence the synchronized block; it wakes one
                // thread waiting on this object.
                synchronized (this) {
                    this.notify();
                }
                break;
            case 0:
                synchronized (this) {
                    this.notify();
                }
        }
    }
}
