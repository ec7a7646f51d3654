/*
 * Moves the viewer from STARTING to STARTED once the first video frame renders or buffering ends.
 * Other info codes, or these codes in any other state, change nothing, and every event returns
 * false.
 */
package app.camera;

import android.media.MediaPlayer;

public final class VideoInfoListener implements MediaPlayer.OnInfoListener {
    public final VideoViewerFragment viewer;
    public VideoInfoListener(VideoViewerFragment viewer) {
        this.viewer = viewer;
    }

    @Override
    public final boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START || what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {

            if (viewer.playState == StreamState.STARTING) {
                viewer.changePlayState(StreamState.STARTED);
            }
        }
        return false;
    }
}
