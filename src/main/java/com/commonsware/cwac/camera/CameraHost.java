/*
 * Callbacks for camera open failures, recording support and recorder setup, plus Camera autofocus
 * results.
 */
package com.commonsware.cwac.camera;

import android.hardware.Camera;
import android.media.MediaRecorder;

public interface CameraHost extends Camera.AutoFocusCallback {

  void onCameraFail(CameraError error);



  boolean isRecordingSupported();



  void configureRecorder(int cameraId, MediaRecorder recorder);


}
