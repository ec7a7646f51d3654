/*
 * Watches device orientation and pushes a new picture rotation into the parameters of the
 * CameraView's open camera. It starts disabled and is switched on and off by the fragment's resume
 * and pause.
 */
package com.commonsware.cwac.camera;

import android.app.Activity;
import android.hardware.Camera;
import android.view.OrientationEventListener;

public final class OrientationListener extends OrientationEventListener {
    public final CameraView cameraView;

    public OrientationListener(CameraView cameraView, Activity activity) {
        super(activity);
        this.cameraView = cameraView;
        super.disable(); // we enable as needed
    }

    @Override
    public final void disable() {
        super.disable();
    }

    @Override
    public final void enable() {
        super.enable();
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        // Readings are ignored while no camera is open or while the orientation is unknown.
        if (cameraView.camera == null) {
            return;
        }
        if (orientation == ORIENTATION_UNKNOWN) {
            return;
        }

        int newRotation = cameraView.calculateRotation(orientation);
        // Parameters are written only when the computed rotation differs from the stored one,
        // which avoids a setParameters call for every sensor event.
        if (newRotation != cameraView.rotation) {
            cameraView.rotation = newRotation;
            Camera.Parameters p = cameraView.camera.getParameters();
            p.setRotation(cameraView.rotation);
            cameraView.camera.setParameters(p);
            cameraView.lastRotation = cameraView.rotation;
        }
    }
}
