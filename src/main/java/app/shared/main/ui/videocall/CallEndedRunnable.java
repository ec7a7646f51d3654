package app.shared.main.ui.videocall;

import com.drarivia.android.inbox.videoCall.VideoCallActivity;

/** After the ended call has been shown a moment, the call screen closes. */
public final class CallEndedRunnable implements Runnable {
    private final VideoCallActivity activity;

    public CallEndedRunnable(VideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
