/*
 * Shows a media player's buffering progress on the viewer fragment's progress bar as its secondary
 * progress.
 */
package app.camera;

import android.media.MediaPlayer;
import android.widget.ProgressBar;

public final class VideoBufferingListener implements MediaPlayer.OnBufferingUpdateListener {

    public final VideoViewerFragment viewer;

    public VideoBufferingListener(VideoViewerFragment videoViewerFragment) {
        this.viewer = videoViewerFragment;
    }

    @Override
    public final void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
        VideoViewerFragment videoViewerFragment = this.viewer;
        // Updates only while the fragment has a view and a bar; a buffered percent of 40 shows as
        // secondary progress 40.
        if (videoViewerFragment.getView() != null) {
            ProgressBar progressBar = videoViewerFragment.progressBar;
            if (progressBar != null) {
                progressBar.setSecondaryProgress(i);
            }
        }
    }
}
