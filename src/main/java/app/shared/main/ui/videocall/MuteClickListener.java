/*
 * Toggles the member's microphone on the current OpenTok session and mirrors the new state on the
 * activity's mute button; with no session or publisher the tap is ignored.
 */
package app.shared.main.ui.videocall;

import android.view.View;

import com.drarivia.android.inbox.videoCall.VideoCallActivity;

import app.shared.core.model.videocall.CallManager;
import app.shared.core.model.videocall.OpenTokSession;

/** Mutes the member's microphone, or turns it on again; the button shows it selected while muted. */
public final class MuteClickListener implements View.OnClickListener {
    private final VideoCallActivity activity;

    public MuteClickListener(VideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        OpenTokSession session = CallManager.getInstance().openTokSession;
        if (session != null && session.publisher != null) {
            // mute is the audio state before the toggle: true (publishing) means this tap mutes,
            // so audio is set to false and the button selected; false turns audio back on and
            // clears the selection.
            boolean mute = session.publisher.getPublishAudio();
            session.setPublishAudio(!mute);
            activity.muteButton.setSelected(mute);
        }
    }
}
