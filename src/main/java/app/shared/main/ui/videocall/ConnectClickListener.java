/*
 * Hangs up from the call screen: the activity's ringtone is stopped first, then the shared call
 * manager ends the call.
 */
package app.shared.main.ui.videocall;

import android.view.View;

import com.drarivia.android.inbox.videoCall.VideoCallActivity;

import app.shared.core.model.videocall.CallManager;

/** The call's red button hangs up. */
public final class ConnectClickListener implements View.OnClickListener {
    private final VideoCallActivity activity;

    public ConnectClickListener(VideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.stopRingtone();
        CallManager.getInstance().endCall();
    }
}
