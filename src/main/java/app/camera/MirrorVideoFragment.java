/*
 * Plays video through a CareTextureView in the inflated layout, while play, pause and stop go to
 * the shared media player from AppUtils.getMediaPlayer(). The base class calls
 * configureVideoView() while building the view, and setListeners() on resume. It calls
 * startPlayer() and onVideoPaused() as playState changes, and stopPlayer() when playback stops.
 * startStreaming() resets the player and starts an asynchronous prepare, and it marks the view
 * prepared so that step is not repeated. stopPlayer() releases the player, clears
 * AppUtils.mediaPlayer and clears the prepared flag, so a later startStreaming() prepares again.
 */
package app.camera;

import android.graphics.Matrix;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import app.res.R;
import com.drarivia.common.media.CareTextureView;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class MirrorVideoFragment extends VideoViewerFragment {

    @Override
    public final int getCurrentPosition2() {
        // Position and duration are read from the texture view, not from the shared media player.
        return ((CareTextureView) getVideoView()).getCurrentPosition();
    }

    @Override
    public final int getDuration2() {
        return ((CareTextureView) getVideoView()).getDuration();
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.video_viewer_ics_fragment;
    }

    @Override
    public final View getVideoView() {
        // The view is looked up on every call rather than cached, so this must not run before
        // onCreateView has set rootView.
        View videoView = rootView.findViewById(R.id.video_mirror_viewer);
        return videoView;
    }

    @Override
    public final void configureVideoView() {
        // Copies fields already filled from the arguments or the saved state into the view, so
        // onCreateView must set them before calling this.
        CareTextureView careTextureView = ((CareTextureView) getVideoView());
        careTextureView.setPreviewRatio(previewRatio);
        careTextureView.setVideoFilePath(videoUrl);
        careTextureView.setMirror(mirrorVideo);
        careTextureView.setFrontCamera(frontCamera);
        careTextureView.setRecordingSource(mediaSource);
        // In resize mode the view's layout size is forced to videoWidth by videoHeight pixels. For
        // example, 720 and 1280 give a 720x1280 view, with the scale pivot at (360, 640).
        if (changeVideoSize) {
            int width = videoWidth;
            int height = videoHeight;
            int centerX = width / 2;
            int centerY = height / 2;
            Matrix matrix = new Matrix();

            float scalingX = 1;
            float scalingY = 1;
            matrix.setScale(scalingX, scalingY, centerX, centerY);

            ((CareTextureView) getVideoView()).setTransform(matrix);

            CareTextureView view = (CareTextureView) getVideoView();

            ViewGroup.LayoutParams layoutParams = view
                    .getLayoutParams();
            layoutParams.height = height;
            layoutParams.width = width;

            // Setting the params, then requesting layout and invalidating, makes the new size take
            // effect and redraw the view.
            view.setLayoutParams(layoutParams);
            view.requestLayout();
            view.invalidate();
        }
    }

    @Override
    public final void onVideoPaused() {
        // The state is recorded first, then the shared player is paused.
        playState = StreamState.PAUSED;
        AppUtils.getMediaPlayer().pause();
    }

    @Override
    public final void setListeners() {
        CareTextureView careTextureView = ((CareTextureView) getVideoView());
        // Each listener object receives this fragment, so its callbacks can reach the fragment's
        // state.
        careTextureView.setOnErrorListener(new VideoErrorListener(this));
        careTextureView.setOnPreparedListener(new VideoPreparedListener(this));
        careTextureView
                .setOnCompletionListener(new VideoPlaybackCompletionListener(
                        this));
        careTextureView.setOnInfoListener(new VideoInfoListener(this));
        careTextureView
                .setOnBufferingUpdateListener(new VideoBufferingListener(this));
    }

    @Override
    public final void startPlayer(StreamState newState) {
        // The base class relies on this assignment, because changePlayState does not store PLAYING
        // or STARTING itself.
        playState = newState;
        AppUtils.getMediaPlayer().start();
    }

    @Override
    public final void startStreaming() {
        playState = StreamState.STREAMING;
        setListeners();
        CareTextureView careTextureView = ((CareTextureView) getVideoView());
        // Preparation runs only when the shared player is not playing and this view has not
        // prepared it yet. A repeated call only resets playState and reattaches the listeners.
        if (!AppUtils.getMediaPlayer().isPlaying() && !careTextureView.prepared) {
            try {
                AppUtils.getMediaPlayer().reset();
                // For an https source, a new TLS socket factory is installed as the process-wide
                // default for HttpsURLConnection before the data source is set.
                if (careTextureView.videoFilePath.startsWith("https:")) {
                    SSLContext sslContext = SSLContext.getInstance("TLS");
                    sslContext.init(null, null, null);
                    HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
                }
                AppUtils.getMediaPlayer().setDataSource(careTextureView.videoFilePath);
                AppUtils.getMediaPlayer().setVideoScalingMode(2);
                // prepareAsync returns before the media is ready, and prepared is set straight
                // after, so later calls skip this block while the prepare is in progress.
                AppUtils.getMediaPlayer().prepareAsync();
                careTextureView.prepared = true;
            } catch (Exception e) {
                // On any failure the flag is cleared and the state is set to STOPPED, so a later
                // call can try again.
                careTextureView.prepared = false;
                playState = StreamState.STOPPED;
                Log.e("MirrorVideoFragment", "Unable to start streaming", e);
            }
        }
    }

    @Override
    public final void stopPlayer() {
        playState = StreamState.STOPPED;
        CareTextureView careTextureView = ((CareTextureView) getVideoView());
        AppUtils.getMediaPlayer().stop();
        AppUtils.getMediaPlayer().release();
        // The shared reference is cleared after release, so the released player is not used again
        // through this field.
        AppUtils.mediaPlayer = null;
        careTextureView.prepared = false;
    }
}
