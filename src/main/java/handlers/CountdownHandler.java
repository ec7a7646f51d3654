package handlers;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import app.capture.VideoCountdownTimer;

/**
 * Main-thread handler picked by mode; mode 2 ticks the video recording countdown: each message 1
 * updates the timer's progress and posts the next tick, and at the end it finishes the recording.
 */
public final class CountdownHandler extends Handler {
    public final Object target;
    public final int mode;

    public CountdownHandler(Object target, int mode) {
        super(Looper.getMainLooper());
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void handleMessage(Message msg) {
        VideoCountdownTimer timer = (VideoCountdownTimer) target;
        synchronized (timer) {
            // A paused or finished countdown stops ticking until message 1 is sent again.
            if (timer.isCancelled || timer.isFinished) {
                return;
            }
            long millisLeft = timer.endTime - SystemClock.elapsedRealtime();
            if (millisLeft <= 0) {
                timer.isFinished = true;
                timer.finishRecording();
            } else {
                timer.updateProgress(millisLeft);
                sendMessageDelayed(obtainMessage(1), timer.tickMillis);
            }
        }
    }
}
