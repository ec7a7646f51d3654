/*
 * Counts down a fixed 30-second video recording, updating the on-screen time label each second,
 * storing elapsed seconds on the activity and clicking a control view when the time runs out.
 */
package app.media.photo;

import android.os.CountDownTimer;
import android.widget.ImageView;

import com.drarivia.common.media.photoselect.CaptureVideoActivity;
import com.drarivia.patternlib.CustomTextView;

public final class VideoCaptureTimer extends CountDownTimer {
    public final CaptureVideoActivity activity;

    public VideoCaptureTimer(CaptureVideoActivity captureVideoActivity) {
        // Runs for 30000 ms with a tick every 1000 ms.
        super(30000L, 1000L);
        this.activity = captureVideoActivity;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        ((ImageView) this.activity.binding.fifthView).callOnClick();
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long j) {
        // Integer division drops the part-second, so 9500 ms left shows as 9.
        long j2 = j / 1000;
        ((CustomTextView) this.activity.binding.sixthView).setText(j2 < 10 ? "00:0".concat(String.valueOf(j2)) : "00:" + j2);
        // Elapsed recording time in seconds
        this.activity.pendingState = (int) ((this.activity.videoDurationMillis - j) / 1000);
    }
}
