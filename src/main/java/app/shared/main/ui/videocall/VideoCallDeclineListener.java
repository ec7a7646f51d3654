/*
 * Declines an incoming call by stopping the ringtone through the activity's static helper, then
 * ending the call through the shared call manager, with no check on the call's state.
 */
package app.shared.main.ui.videocall;

import android.view.View;

import com.drarivia.android.inbox.videoCall.VideoCallActivity;

import app.shared.core.model.videocall.CallManager;

/** The incoming call's decline: the ringing stops and the call ends. */
public final class VideoCallDeclineListener implements View.OnClickListener {
    private final VideoCallActivity activity;

    public VideoCallDeclineListener(VideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VideoCallActivity.stopRingtone(activity);
        CallManager.getInstance().endCall();
    }
}
