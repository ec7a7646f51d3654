/*
 * On any MediaPlayer error, hides the viewer's loading view and resets its play state to NONE.
 * Returning false leaves the error unhandled, so MediaPlayer then calls its OnCompletionListener.
 */
package app.camera;

import android.media.MediaPlayer;
import android.view.View;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public final  VideoViewerFragment viewer;
    public VideoErrorListener(VideoViewerFragment viewer) {
        this.viewer = viewer;
    }
    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        viewer.loadingView.setVisibility(View.GONE);
        viewer.playState = StreamState.NONE;

        return false;
    }
}
