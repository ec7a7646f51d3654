/*
 * Handles the JPEG bytes from an android.hardware.Camera shot for two capture screens chosen by
 * mode: 0 for TakePhotoActivity and any other value for CapturePhotoActivity. Each branch stops
 * and releases the camera held by the activity's CameraHandlerThread, logs a photo-taken event,
 * decodes the bytes, mirrors front-camera shots, rotates by the activity's preview angle and
 * writes the result as a JPEG in the cache directory. The saved path then goes back on the UI
 * thread; the CapturePhotoActivity branch can first run a face-feature check on the bitmap.
 */
package app.capture;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;

import app.base.BaseActivity;
import analytics3.EventTracker;
import app.dispatch.TaskDispatcher;
import client.api.Logger2;
import app.vision.FaceChecker;
import com.drarivia.common.media.hoopla.TakePhotoActivity;
import com.drarivia.common.media.photoselect.CapturePhotoActivity;
import com.drarivia.patternlib.SingleLiveEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

public final class PhotoCaptureCallback implements Camera.PictureCallback {
    /**
     * Chooses which activity type owner is cast to: 0 means TakePhotoActivity, anything else
     * CapturePhotoActivity.
     */
    public final int mode;

    public PhotoCaptureCallback(BaseActivity owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    public final BaseActivity owner;

    @Override
    public void onPictureTaken(byte[] bytes, Camera camera) {

        switch (mode) {
            default:

                // owner must be a CapturePhotoActivity here, or the cast throws.
                CapturePhotoActivity capturePhotoActivity = (CapturePhotoActivity) owner;
                int ZERO_VALUE = CapturePhotoActivity.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(capturePhotoActivity, "this$0");
                {
                    final CameraHandlerThread holder = capturePhotoActivity.cameraHolder;
                    // The preview is stopped before release and the holder's reference cleared
                    // after, so later getCamera calls return null instead of a released Camera.
                    Camera camera2 = holder.getCamera();
                    if (camera2 != null) {
                        camera2.stopPreview();
                    }
                    final Camera camera3 = holder.getCamera();
                    if (camera3 != null) {
                        camera3.release();
                    }
                    holder.releaseCamera();
                    final EventTracker tracker = EventTracker.getInstance();
                    final HashMap params = new HashMap();
                    tracker.trackEventWithParams("Live photo taken", params);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    Matrix matrix = new Matrix();
                    // Rotation is only recorded here and applied after mirroring; for example a
                    // preview angle of 90 turns a 640x480 image into a 480x640 rotatedBitmap2.
                    matrix.postRotate(capturePhotoActivity.getPreviewOrientation());

                    // Front camera shots are mirrored horizontally
                    if (holder.getFacing() == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        Intrinsics.checkNotNull(bitmap);
                        final Matrix matrix2 = new Matrix();
                        // preScale(-1, 1) flips x around the origin; createBitmap shifts the
                        // result back into positive coordinates, so the image keeps its size,
                        // mirrored left to right.
                        matrix2.preScale(-1.0f, 1.0f);
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix2, true);
                        Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
                    }

                    // Width and height are the bitmap's own, so no resizing happens here; the
                    // rotation matrix is applied in the next step.
                    Bitmap rotatedBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
                    Intrinsics.checkNotNullExpressionValue(rotatedBitmap, "createScaledBitmap(...)");
                    Bitmap rotatedBitmap2 = Bitmap.createBitmap(rotatedBitmap, 0, 0, rotatedBitmap.getWidth(), rotatedBitmap.getHeight(), matrix, true);
                    Intrinsics.checkNotNullExpressionValue(rotatedBitmap2, "createBitmap(...)");
                    final File cacheDir = capturePhotoActivity.getCacheDir();
                    // Every capture writes the same file name, so each new photo overwrites the
                    // previous one in the cache directory.
                    File file = new File(cacheDir, "newImage.jpg");
                    try (FileOutputStream out = com.bumptech.glide.d_2.n(new FileOutputStream(file), file)) {

                        // Quality 100 is the top of the 0 to 100 range that compress accepts for
                        // JPEG.
                        rotatedBitmap2.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                    } catch (Exception e) {
                        Logger2.error("CapturePhotoActivity", "Error writing file", e);
                    }
                    final String absolutePath = file.getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                    // With doNotRunML set, the path is handed to the activity through a UI-thread
                    // task and no face check runs; otherwise _mlResponse and an observer holding
                    // the path are passed to a UI-thread task, and checkForFaceFeatures2 is given
                    // the rotated bitmap and the same _mlResponse.
                    if (capturePhotoActivity.doNotRunML) {
                        capturePhotoActivity.runOnUiThread(new TaskDispatcher(capturePhotoActivity, 12, absolutePath));
                    } else {
                        ObserverDispatcher taskObserver = new ObserverDispatcher(capturePhotoActivity, 1, absolutePath);
                        final SingleLiveEvent _mlResponse = new SingleLiveEvent();
                        capturePhotoActivity.runOnUiThread(new androidx.emoji2.text.o_2(_mlResponse, capturePhotoActivity, taskObserver, 7));
                        FaceChecker.checkForFaceFeatures2(capturePhotoActivity, rotatedBitmap2, _mlResponse);
                    }
                }
                break;
            case 0:
                // Same steps as the other branch, but the rotation comes from getPreviewRotation
                // and the saved path is always delivered directly, with no face check.
                TakePhotoActivity takePhotoActivity = (TakePhotoActivity) owner;
                int INITIAL_STATE = TakePhotoActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(takePhotoActivity, "this$0");
                {
                    final CameraHandlerThread holder = takePhotoActivity.cameraHolder;
                    Camera camera1 = holder.getCamera();
                    if (camera1 != null) {
                        camera1.stopPreview();
                    }
                    final Camera camera2 = holder.getCamera();
                    if (camera2 != null) {
                        camera2.release();
                    }
                    holder.releaseCamera();
                    final EventTracker tracker = EventTracker.getInstance();
                    final HashMap params = new HashMap();
                    tracker.trackEventWithParams("Live photo taken", params);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    Matrix matrix = new Matrix();
                    matrix.postRotate(takePhotoActivity.getPreviewRotation());

                    // Front camera shots are mirrored horizontally
                    if (holder.getFacing() == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        Intrinsics.checkNotNull(bitmap);
                        final Matrix matrix2 = new Matrix();
                        matrix2.preScale(-1.0f, 1.0f);
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix2, true);
                        Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
                    }

                    Bitmap rotatedBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
                    Intrinsics.checkNotNullExpressionValue(rotatedBitmap, "createScaledBitmap(...)");
                    Bitmap rotatedBitmap2 = Bitmap.createBitmap(rotatedBitmap, 0, 0, rotatedBitmap.getWidth(), rotatedBitmap.getHeight(), matrix, true);
                    Intrinsics.checkNotNullExpressionValue(rotatedBitmap2, "createBitmap(...)");
                    final File cacheDir = takePhotoActivity.getCacheDir();
                    File file = new File(cacheDir, "newImage.jpg");
                    try (FileOutputStream out = com.bumptech.glide.d_2.n(new FileOutputStream(file), file)) {

                        rotatedBitmap2.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                    } catch (Exception e) {
                        Logger2.error("TakePhotoActivity", "Error writing file", e);
                    }
                    final String absolutePath = file.getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                    takePhotoActivity.runOnUiThread(new TaskDispatcher(takePhotoActivity, 10, absolutePath));
                }
                break;
        }
    }

}
