/*
 * Handles the controls of the video capture screen by action code. Action 0 toggles recording: the
 * first tap hands the thread's camera to a MediaRecorder, configures and prepares it, hides the
 * other controls, shows a stop icon and starts the countdown and the recorder. The next tap
 * restores the controls, stops and releases recorder and camera, and returns the file path and
 * duration before finishing. Action 1 toggles torch and off, action 2 acts like Back, any other
 * code switches cameras. Any throwable is rethrown unwrapped.
 */
package app.media.photo;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;

import com.drarivia.common.media.photoselect.CaptureVideoActivity;

import analytics3.EventTracker;
import app.res.AdditionalPetType;
import bindings.ActivityBinding;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class CaptureVideoClickHandler implements View.OnClickListener {

    /**
     * 0 toggles recording, 1 toggles the flash, 2 goes back, any other value switches cameras.
     */
    public final int action;

    public final CaptureVideoActivity activity;

    public CaptureVideoClickHandler(CaptureVideoActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            switch (action) {
                case 0:
                    int zeroValue = CaptureVideoActivity.INITIAL_STATE;
                    CaptureVideoActivity captvid = activity;
                    Intrinsics.checkNotNullParameter(captvid, "this$0");
                    // The flag is flipped first, so the branch below sees the new state: false
                    // becomes true on the first tap and recording starts.
                    captvid.isRecording ^= true;
                    VideoCameraThread cameraThread = captvid.cameraThread;
                    CountDownTimer countDownTimer = captvid.countDownTimer;
                    if (captvid.isRecording) {
                        // Torch follows recording: on here, off again in the stop branch.
                        captvid.setTorch(true);
                        Camera previewCamera = cameraThread.camera;
                        if(previewCamera!=null){
                            previewCamera.stopPreview();
                        }
                        Camera lockCamera = cameraThread.camera;
                        if(lockCamera!=null){
                            lockCamera.lock();
                        }
                        Camera unlockCamera = cameraThread.camera;
                        if(unlockCamera!=null){
                            // The camera must be unlocked before MediaRecorder.setCamera so the
                            // recorder can take it over.
                            unlockCamera.unlock();
                        }
                        // The recorder is the one kept on the shared camera thread, so the stop
                        // branch works on the same instance.
                        MediaRecorder recorder = cameraThread.recorder;
                        // These setters must run in this order, source before format and format
                        // before encoder, and prepare must follow them before start can be called.
                        recorder.setCamera(cameraThread.camera);
                        // As MediaRecorder constants, 1 is VideoSource.CAMERA, 2 is
                        // OutputFormat.MPEG_4 and 3 is VideoEncoder.MPEG_4_SP.
                        recorder.setVideoSource(1);
                        recorder.setOutputFormat(2);
                        recorder.setVideoEncoder(3);
                        recorder.setOutputFile(captvid.outputPath);
                        // The duration limit is a long on the activity and is narrowed to the int
                        // that MediaRecorder takes, in milliseconds.
                        recorder.setMaxDuration((int) captvid.videoDurationMillis);
                        // 50,000,000 bytes caps the output file.
                        recorder.setMaxFileSize(50000000L);
                        // prepare can throw a checked IOException, which the catch below rethrows
                        // unchanged.
                        recorder.prepare();

                        ActivityBinding binding = captvid.binding;
                        // Each binding check throws Kotlin's uninitialized-property exception when
                        // null; the nesting only repeats that check for every control.
                        if (binding != null) {

                            ((ImageView) binding.firstView).setVisibility(View.GONE);

                            ActivityBinding binding2 = captvid.binding;
                            if (binding2 != null) {

                                ((ImageView) binding2.fourthView).setVisibility(View.GONE);

                                ActivityBinding binding3 = captvid.binding;
                                if (binding3 != null) {

                                    ((ImageView) binding3.secondView).setVisibility(View.GONE);
                                    ActivityBinding binding4 = captvid.binding;
                                    if (binding4 != null) {

                                        ((ImageView) binding4.fifthView).setImageResource(AdditionalPetType.stop_video);

                                        // The timer starts only after prepare and every UI update
                                        // have succeeded.
                                        countDownTimer.start();
                                        recorder.start();
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        // Second tap: the hidden controls come back and the icon returns to the
                        // start image before the recording is finalised.
                        ActivityBinding binding5 = captvid.binding;

                        if (binding5 != null) {

                            ((ImageView) binding5.firstView).setVisibility(View.VISIBLE);

                            ActivityBinding binding6 = captvid.binding;
                            if (binding6 != null) {

                                ((ImageView) binding6.fourthView).setVisibility(View.VISIBLE);

                                ActivityBinding binding7 = captvid.binding;
                                if (binding7 != null) {

                                    ((ImageView) binding7.secondView).setVisibility(View.VISIBLE);
                                    ActivityBinding binding8 = captvid.binding;
                                    if (binding8 != null) {

                                        ((ImageView) binding8.fifthView).setImageResource(AdditionalPetType.start_video);
                                        captvid.setTorch(false);
                                        // Order matters: the timer is cancelled, then the recorder
                                        // is stopped and released, then the camera is released and
                                        // cleared so nothing else uses it afterwards.
                                        countDownTimer.cancel();
                                        cameraThread.recorder.stop();
                                        cameraThread.recorder.release();
                                        Camera recordedCamera = cameraThread.camera;
                                        if(recordedCamera!=null){
                                            recordedCamera.release();
                                        }
                                        cameraThread.camera = null;
                                        EventTracker instance = EventTracker.getInstance();
                                        instance.getClass();
                                        HashMap<String, Object> eventParams = new HashMap<String, Object>();
                                        // The event is sent with an empty parameter map.
                                        instance.trackEventWithParams("Live video taken", eventParams);
                                        Intent resultIntent = new Intent();
                                        resultIntent.putExtra("VideoPath", captvid.outputPath);
                                        // The result carries the output path, captvid.pendingState
                                        // as Duration, and IsFromCamera set to true.
                                        resultIntent.putExtra("Duration", captvid.pendingState);
                                        resultIntent.putExtra("IsFromCamera", true);
                                        // RESULT_OK is set before finish so it reaches the
                                        // launching activity.
                                        captvid.setResult(Activity.RESULT_OK, resultIntent);
                                        captvid.finish();
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    break;
                case 1:
                    int zeroValue2 = CaptureVideoActivity.INITIAL_STATE;
                    CaptureVideoActivity flashActivity = activity;
                    Intrinsics.checkNotNullParameter(flashActivity, "this$0");
                    EventTracker.getInstance().trackLivePhotoEdit("flash");
                    // Each flash tap is reported to analytics before the mode changes.
                    int flashMode = flashActivity.flashMode;
                    int flashOffMode = flashActivity.flashOffMode;
                    int torchFlashMode = flashActivity.torchFlashMode;
                    // Only torch and off alternate; any other stored flash value leaves both the
                    // mode and the icon unchanged.
                    if (flashMode == torchFlashMode) {
                        ActivityBinding flashBinding = flashActivity.binding;
                        if (flashBinding != null) {
                            ((ImageView) flashBinding.secondView).setImageResource(AdditionalPetType.flash_off);
                            flashActivity.flashMode = flashOffMode;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else if (flashMode == flashOffMode) {
                        ActivityBinding flashBinding2 = flashActivity.binding;
                        if (flashBinding2 != null) {
                            ((ImageView) flashBinding2.secondView).setImageResource(AdditionalPetType.flash_on);
                            flashActivity.flashMode = torchFlashMode;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    break;
                case 2:
                    int zeroValue3 = CaptureVideoActivity.INITIAL_STATE;
                    CaptureVideoActivity backActivity = activity;
                    Intrinsics.checkNotNullParameter(backActivity, "this$0");
                    backActivity.onBackPressed();
                    break;
                default:
                    int zeroValue4 = CaptureVideoActivity.INITIAL_STATE;
                    CaptureVideoActivity swapActivity = activity;
                    Intrinsics.checkNotNullParameter(swapActivity, "this$0");
                    EventTracker.getInstance().trackLivePhotoEdit("camera");
                    // The camera is stopped and released and the field cleared before resetPreview
                    // opens another one.
                    VideoCameraThread swapThread = swapActivity.cameraThread;
                    Camera stoppedCamera = swapThread.camera;
                    if (stoppedCamera != null) {
                        stoppedCamera.stopPreview();
                    }
                    Camera releasedCamera = swapThread.camera;
                    if (releasedCamera != null) {
                        releasedCamera.release();
                    }
                    swapThread.camera = null;
                    // A cameraId equal to DEFAULT_FACING (0) switches to 1; any other id, for
                    // example 1, switches back to 0.
                    swapActivity.resetPreview(swapThread.cameraId == VideoCameraThread.DEFAULT_FACING ? 1 : VideoCameraThread.DEFAULT_FACING);
                    break;
            }
        } catch (Throwable throwable) {
            // sneakyThrow never returns; the throw keyword only tells the compiler this path ends.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions from the recorder without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable propagates as-is even when
        // it is a checked exception.
        throw (T) thrown;
    }
}
