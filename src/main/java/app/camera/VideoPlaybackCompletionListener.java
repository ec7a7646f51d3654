/*
 * Stops the viewer's playback once the media player reaches the end of the clip.
 */
package app.camera;

import android.media.MediaPlayer;

import tutorial.TutorialHost;

public final class VideoPlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    public final VideoViewerFragment viewer;

    public VideoPlaybackCompletionListener(VideoViewerFragment videoViewerFragment) {
        this.viewer = videoViewerFragment;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        VideoViewerFragment videoViewerFragment = this.viewer;
        // Passes true here, whereas the branch that discards the preview in
        // VideoCaptureClickListener passes false.
        videoViewerFragment.stopPlayback(true);
        TutorialHost tutorialHost = videoViewerFragment.helper;
        if (tutorialHost != null) {
            tutorialHost.getClass();
        }
    }
}
