/*
 * Handles a tap on the camera-flip button by asking the shared call manager's current OpenTok
 * session to cycle its publisher's camera.
 */
package app.shared.main.ui.videocall;

import android.view.View;

import com.drarivia.android.inbox.videoCall.VideoCallActivity;

import app.shared.core.model.videocall.CallManager;
import app.shared.core.model.videocall.OpenTokSession;

/** Switches the member's own camera between front and back. */
public final class CameraFlipClickListener implements View.OnClickListener {
    private final VideoCallActivity activity;

    public CameraFlipClickListener(VideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        OpenTokSession session = CallManager.getInstance().openTokSession;
        // The session and its publisher may each be null, and the tap then does nothing rather
        // than throwing.
        if (session != null && session.publisher != null) {
            session.publisher.cycleCamera();
        }
    }
}
