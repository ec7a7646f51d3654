/*
 * Drives the 30-second recording countdown for TakeVideoActivity. start stamps an end time on the
 * elapsed-realtime clock and sends message code 1 to the handler built with this timer.
 * updateProgress maps the remaining time to elapsed seconds, a progress percentage, the
 * indicator's position and the complete button's visibility. finishRecording stops a running
 * recording and shows the full bar. The activity's binding and camera fragment must be set before
 * these run, or the Kotlin uninitialized-property exception is thrown.
 */
package app.capture;

import android.content.res.Resources;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.camera.CameraVideoFragment;
import app.ui.util.SpacingConstants;
import app.ui.resources.AdditionalSelectorsTag;
import com.drarivia.common.media.hoopla.TakeVideoActivity;
import handlers.CountdownHandler;
import videoui.TakeVideoBinding;
import kotlin.jvm.internal.Intrinsics;

public final class VideoCountdownTimer {
    public final TakeVideoActivity activity;
    public final ProgressBar progressBar;
    public final TextView countdownText;
    public boolean isFinished;
    public boolean isCancelled;
    /**
     * Deadline in SystemClock.elapsedRealtime milliseconds, a clock that ignores wall-clock
     * changes.
     */
    public long endTime;
    public long pausedRemaining;
    public final CountdownHandler handler;
    public final long durationMillis = 30L * 1000L;  // 30 seconds in ms
    public final long tickMillis = 10L;
    public final int stepWidth;

    public VideoCountdownTimer(ProgressBar progressBar, TextView countdownText, TakeVideoActivity activity) {
        this.activity = activity;
        this.progressBar = progressBar;
        this.countdownText = countdownText;
        this.isFinished = false;
        this.isCancelled = false;

        this.handler = new CountdownHandler(this, 2);

        // Calculate UI step width based on screen width
        AdditionalSelectorsTag companion = SpacingConstants.densityConverter;
        int widthPx = Resources.getSystem().getDisplayMetrics().widthPixels;
        int margin = companion.toPx(32f);
        // Usable width for the indicator's travel: screen pixels minus toPx(32f); if that margin
        // is 96 on a 1080-pixel screen, stepWidth is 984.
        this.stepWidth = widthPx - margin;
    }

    public final void start() {
        // Holds this timer's lock while the deadline and both flags are set.
        synchronized (VideoCountdownTimer.this) {
            if (durationMillis <= 0) {
                finishRecording();
            } else {
                endTime = SystemClock.elapsedRealtime() + durationMillis;
                handler.sendMessage(handler.obtainMessage(1));
                isFinished = false;
                isCancelled = false;
            }
        }
    }

    public final void updateProgress(long millisUntilFinished) {
        // Elapsed whole seconds by long division: 12,400 ms left gives (30,000 − 12,400) / 1000 =
        // 17.
        int currentSecond = (int) Math.floor(((durationMillis - millisUntilFinished) / 1000));
        activity.duration = String.valueOf(currentSecond);
        // Percent against a fixed 30 seconds: 17 × 100 / 30 = 56.67, truncated to 56.
        int progressPercent = (int) ((currentSecond * 100.0f) / 30.0f);
        progressBar.setProgress(progressPercent);

        TakeVideoBinding binding = activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.indicator.setVisibility(View.VISIBLE);

        binding = activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Moves the indicator by progress steps of stepWidth/100 plus 25 px: with progress 56 and
        // stepWidth 984, 56 × 9.84 + 25 = 576.04.
        binding.indicator.setTranslationX((progressBar.getProgress()) * (stepWidth / 100f) + 25f);

        // At second 0 the label keeps its previous text.
        if (currentSecond != 0) {
        	String currentSecondStr = "" + currentSecond;
        	countdownText.setText(currentSecondStr);
        }

        binding = activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The complete button shows from 10 elapsed seconds on and is removed from the layout
        // before that.
        int visibility = currentSecond >= 10 ? View.VISIBLE : View.GONE;
        ((TextView) binding.completeCta).setVisibility(visibility);
    }

    public final void finishRecording() {
        CameraVideoFragment video = activity.camera2Fragment;
        if (video != null) {
            // Only an active recording is stopped; otherwise the call changes nothing.
            if (video.isRecordingVideo) {
                video.stopRecordingVideo();

                progressBar.setProgress(100);
                countdownText.setText("30");
                activity.duration = "30";

                HideProgressRunnable hideProgressRunnable = new HideProgressRunnable(progressBar, countdownText, activity);
                // The bar is hidden 500 ms later by HideProgressRunnable, posted on a Handler
                // bound to the calling thread's Looper.
                new Handler().postDelayed(hideProgressRunnable, 500);
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mCamera2VideoCaptureFragment");
            throw null;
        }
    }
}
