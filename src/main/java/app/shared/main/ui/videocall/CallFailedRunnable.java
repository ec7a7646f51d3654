package app.shared.main.ui.videocall;

import android.text.TextUtils;

import com.drarivia.android.inbox.videoCall.VideoCallActivity;

/** After the failed call has been shown a moment, its conversation opens (for a thread's call) and the screen closes. */
public final class CallFailedRunnable implements Runnable {
    private final VideoCallActivity activity;
    private final String threadId;

    public CallFailedRunnable(VideoCallActivity activity, String threadId) {
        this.activity = activity;
        this.threadId = threadId;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(threadId)) {
            activity.openConversation(threadId);
        }
        activity.finish();
    }
}
