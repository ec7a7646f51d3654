package messaging;

import android.media.MediaPlayer;

import com.drarivia.android.inbox.VideoViewerActivity;

import java.util.Locale;

/**
 * The video viewer's playback progress. Kind 3 runs on the main thread: it moves the seek bar to
 * the player's position and shows the time left (m:ss). Kind 4 runs on its own thread while the
 * video plays and posts kind 3 ten times a second; it ends when the player is released or stops.
 */
public final class PlaybackTask implements Runnable {
    public final VideoViewerActivity activity;
    public final int kind;

    public PlaybackTask(VideoViewerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 3) {
            MediaPlayer player = activity.mediaPlayer;
            if (player == null) {
                return;
            }
            int position;
            try {
                position = player.getCurrentPosition();
            } catch (IllegalStateException e) {
                return;
            }
            activity.seekBar.setProgress((int) (position * activity.progressStep));
            int left = Math.max(0, activity.totalDuration - position) / 1000;
            activity.durationLeft.setText(String.format(Locale.US, "%d:%02d", left / 60, left % 60));
            return;
        }
        while (true) {
            MediaPlayer player = activity.mediaPlayer;
            try {
                if (player == null || !player.isPlaying()) {
                    break;
                }
            } catch (IllegalStateException e) {
                break;
            }
            activity.runOnUiThread(activity.progressTask);
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                break;
            }
        }
        activity.runOnUiThread(activity.progressTask);
    }
}
