/*
 * When the player is prepared, marks the stream STREAMED, shows and focuses the video view, keeps
 * the screen on and stores the duration from getDuration2. It then moves to STARTING, which
 * VideoInfoListener later advances to STARTED.
 */
package app.camera;

import android.media.MediaPlayer;
import android.view.View;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoViewerFragment viewer;
    public VideoPreparedListener(VideoViewerFragment viewer) {
        this.viewer = viewer;
    }
    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        viewer.playState = StreamState.STREAMED;
        View videoView = viewer.getVideoView();

        videoView.setVisibility(View.VISIBLE);
        videoView.requestFocus();
        videoView.setKeepScreenOn(true);

        viewer.playDuration = viewer.getDuration2();

        viewer.changePlayState(StreamState.STARTING);
    }
}
