package com.commonsware.cwac.camera;

/**
 * Reasons why the attempt to open a camera may fail
 */
public enum CameraError {
    /**
     * Android said there were no cameras
     */
    NO_CAMERAS_REPORTED(1),
    /**
     * Some other reason
     */
    UNKNOWN(2);

    /**
     * Each reason carries a fixed code, 1 or 2, independent of declaration order.
     */
    int value;

    CameraError(int value) {this.value=value;}
}
