/*
 * Streams a video from the URL in the "video_path" extra onto a TextureView, with a thumbnail, a
 * seek bar, a play/replay control, and share and download buttons. On onStart, preparePlayer
 * builds a MediaPlayer unless an earlier stop set stoppedByUser; the surface callback then
 * prepares it, and onPrepared hides the overlays, starts playback, launches seekTask on a new
 * thread and reports an analytics event. onPause and onResume pause and resume through
 * pausedByUser, while onStop releases the player so that the next onStart shows the play button
 * and waits for replay. downloadVideo copies the same URL over HTTPS into either a named video
 * file, which is then media-scanned, or a temporary cache file, and reports progress on a given
 * bar.
 */
package com.drarivia.android.inbox;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import analytics.AnalyticsTracker;
import app.res.R;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import messaging.ButtonClickListener;
import messaging.MediaScanListener;
import messaging.PlaybackTask;
import messaging.WeekViewAdapter;

import io.sentry.instrumentation.file.SentryFileOutputStream;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import no.ImageLoader;

import streams.FileStreamFactory;

public class VideoViewerActivity extends Activity implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnVideoSizeChangedListener, TextureView.SurfaceTextureListener, MediaPlayer.OnErrorListener
{
    public String videoUrl;
    public String thumbnailPath;
    public TextureView textureView;
    public MediaPlayer mediaPlayer;
    public SurfaceTexture surfaceTexture;
    public int duration;
    public View progressOverlay;
    public SeekBar seekBar;
    public TextView durationLeft;
    public View playButton;
    public ImageView thumbnail;
    public boolean stoppedByUser;
    public boolean pausedByUser;
    public boolean completed;
    public float progressStep;
    public ImageView shareButton;
    public ImageView downloadButton;
    public ProgressBar downloadProgress;
    public ProgressBar shareProgress;
    public File cachedFile;
    public final static int ZERO_VALUE = 0;
    public int totalDuration;
    public String pendingPath;
    public String messageId;
    public long startTime;

    /**
     * Both playback tasks are bound to this activity and differ only by index, 3 or 4; the fields
     * are declared further down.
     */
    public VideoViewerActivity() {
        this.pausedByUser = false;
        this.stoppedByUser = false;
        this.completed = false;
        this.totalDuration = 0;
        this.pendingPath = null;
        this.progressTask = new PlaybackTask(this, 3);
        this.seekTask = new PlaybackTask(this, 4);
    }

    public static void logMessage(final String message) {
        final StringBuilder s = new StringBuilder();
        s.append(" ");
        s.append(message);
        Log.v("VideoViewerActivity ", s.toString());
    }

    /**
     * Accepts a null player and always resets the seek bar and pausedByUser, so repeated calls
     * from close, onStop, onDestroy and surface destruction only reset the UI again.
     */
    public final void releasePlayer() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
        }
        this.seekBar.setProgress(0);
        this.pausedByUser = false;
        this.mediaPlayer = null;
    }

    /**
     * Blocks until the whole body has been read, and returns true only when every byte was
     * written. Any connection, status, file-creation or I/O failure is logged and returns false.
     * When isForInboxSharing is true, the target is "<messageId>.mp4" from
     * ImageLoader.getVideoFile; otherwise it is a temp file in the external cache that is kept in
     * cachedFile.
     */
    public final boolean downloadVideo(final ProgressBar progressBar, final boolean isForInboxSharing) {
        HttpsURLConnection httpsURLConnection = null;
        try {
            final URL url = new URL(this.videoUrl);
            // videoUrl must use https, because the cast fails otherwise and ClassCastException is
            // not one of the caught types.
            httpsURLConnection = (HttpsURLConnection)FirebasePerfUrlConnection.instrument(url.openConnection());
            final SSLContext instance = SSLContext.getInstance("TLS");
            // Null arguments make the TLS context use the platform's default key managers, trust
            // managers and random source.
            instance.init(null, null, null);
            httpsURLConnection.setSSLSocketFactory(instance.getSocketFactory());
            httpsURLConnection.setRequestMethod("GET");
        }
        catch (IOException ex) {
            logMessage(ex.toString());
            return false;
        }
        catch (KeyManagementException ex2) {
            logMessage(ex2.toString());
            return false;
        }
        catch (NoSuchAlgorithmException ex3) {
            logMessage(ex3.toString());
            return false;
        }
        DataInputStream dataInputStream;
        int responseCode;
        int n;
        try {
            // getInputStream sends the request and throws for error statuses, so the 200 check
            // below only rejects other success or redirect codes.
            dataInputStream = new DataInputStream(httpsURLConnection.getInputStream());
            responseCode = httpsURLConnection.getResponseCode();
            n = httpsURLConnection.getContentLength();
        }
        catch (IOException ex4) {
            logMessage(ex4.toString());
            return false;
        }
        if (responseCode != 200) {
            return false;
        }
        // Either a named file that is kept and scanned, or a temporary cache file
        File file2;
        if (isForInboxSharing) {
            file2 = ImageLoader.getVideoFile(new StringBuilder().append(this.messageId).append(".mp4").toString());
        }
        else {
            try {
                file2 = File.createTempFile("sharedVideo", ".mp4", this.getExternalCacheDir());
            }
            catch (Exception ex5) {
                logMessage(ex5.toString());
                return false;
            }
        }
        // A null file from either branch ends the download with false.
        if (file2 == null) {
            return false;
        }
        try {
            // An existing file is reused, and FileOutputStream truncates it before writing.
            if (!file2.exists() && !file2.createNewFile()) {
                return false;
            }
            final SentryFileOutputStream g = FileStreamFactory.create(new FileOutputStream(file2), file2);
            byte[] buffer = new byte[8124];
            long n2 = 0L;
            int read;
            do {
                // read returns -1 at end of stream, which ends the loop; only the bytes actually
                // read are written.
                if ((read = dataInputStream.read(buffer, 0, 8124)) >= 0) {
                    n2 += read;
                    g.write(buffer, 0, read);
                    // Progress is a whole percentage of the Content-Length: after 1,000,000 of
                    // 4,000,000 bytes, 100*1000000/4000000 gives 25.
                    progressBar.setProgress((int) (100L * n2 / n));
                    Thread.yield();
                }
            } while (read >= 0);
            g.flush();
            g.close();
            if (isForInboxSharing) {
                // Passing null MIME types lets the scanner infer the type, and MediaScanListener
                // receives the completion callback.
                MediaScannerConnection.scanFile(this, new String[] { file2.getPath() }, (String[])null, new MediaScanListener(this));
            }
            else {
                // The temp copy stays in cachedFile for later use and is deleted only when the VM
                // exits.
                this.cachedFile = file2;
                file2.deleteOnExit();
            }
        }
        catch (IOException ex6) {
            logMessage(ex6.toString());
            return false;
        }
        httpsURLConnection.disconnect();
        return true;
    }

    public void close(final View view) {
        this.releasePlayer();
        this.finish();
    }

    /**
     * Records startTime so onPrepared can report the delay from here to readiness. For https URLs
     * it replaces the process-wide default socket factory, which affects every HttpsURLConnection
     * opened afterwards. Preparation itself waits for the surface callback, or for replay when a
     * surface is already stored.
     */
    public final void preparePlayer() {
        this.mediaPlayer = new MediaPlayer();
        try {
            this.startTime = System.currentTimeMillis();
            if (videoUrl.startsWith("https:")) {
                // Default TLS socket factory for the player's HTTPS stream
                SSLContext instance = SSLContext.getInstance("TLS");
                instance.init(null, null, null);
                HttpsURLConnection.setDefaultSSLSocketFactory(instance.getSocketFactory());
            }
            this.mediaPlayer.setDataSource(this.videoUrl);
            this.mediaPlayer.setOnPreparedListener((MediaPlayer.OnPreparedListener)this);
            this.mediaPlayer.setOnCompletionListener((MediaPlayer.OnCompletionListener)this);
            this.mediaPlayer.setOnErrorListener((MediaPlayer.OnErrorListener)this);
            this.mediaPlayer.setOnVideoSizeChangedListener((MediaPlayer.OnVideoSizeChangedListener)this);
        }
        catch (Exception ex) {
            VideoViewerActivity.logMessage(ex.toString());
        }
        this.textureView.setSurfaceTextureListener((TextureView.SurfaceTextureListener)this);
    }

    public final void onBackPressed() {
        super.onBackPressed();
        this.overridePendingTransition(0, 0);
    }

    /**
     * The completed flag stops onPrepared and onVideoSizeChanged from restarting playback, and it
     * sends replay down the restart branch.
     */
    public final void onCompletion(final MediaPlayer mp) {
        this.completed = true;
    }

    /**
     * The "video_path" extra holds the URL used both for streaming and for downloadVideo.
     */
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = this.getIntent();
        this.setContentView(R.layout.videoviewer);
        this.videoUrl = intent.getStringExtra("video_path");
        this.messageId = intent.getStringExtra("message_id");
        this.thumbnailPath = intent.getStringExtra("thumbnail_path");
        this.textureView = (TextureView)this.findViewById(R.id.video_view);
        this.seekBar = (SeekBar)this.findViewById(R.id.progressbar);
        this.seekBar.setThumbOffset(0);
        this.durationLeft = (TextView)this.findViewById(R.id.duration_left);
        this.playButton = this.findViewById(R.id.play);
        this.shareButton = (ImageView)this.findViewById(R.id.share);
        this.downloadButton = (ImageView)this.findViewById(R.id.download);
        this.progressOverlay = this.findViewById(R.id.pbar);
        this.downloadProgress = (ProgressBar)this.findViewById(R.id.download_pbar);
        this.shareProgress = (ProgressBar)this.findViewById(R.id.share_pbar);
        this.thumbnail = (ImageView)this.findViewById(R.id.thumbnail);
        this.shareButton.setOnClickListener(new ButtonClickListener(this, 0));
        this.downloadButton.setOnClickListener(new ButtonClickListener(this, 1));
    }

    public final void onDestroy() {
        super.onDestroy();
        this.releasePlayer();
    }

    /**
     * Returning true suppresses onCompletion, so completed stays false after an error.
     */
    public final boolean onError(final MediaPlayer mediaPlayer, final int what, final int extra) {
        final StringBuilder sb = new StringBuilder();
        sb.append("error = ");
        sb.append(what);
        sb.append(" extra=");
        sb.append(extra);
        VideoViewerActivity.logMessage(sb.toString());
        return true;
    }

    /**
     * pausedByUser is set only when the player was actually playing, so onResume resumes only what
     * it paused; an IllegalStateException from a player in a bad state just drops the reference.
     */
    public final void onPause() {
        super.onPause();
        try {
            if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.pause();
                this.pausedByUser = true;
            }
        }
        catch (IllegalStateException ex) {
            this.mediaPlayer = null;
        }
    }

    public final PlaybackTask progressTask;
    public final PlaybackTask seekTask;

    /**
     * progressStep is the seek-bar percent per millisecond: a 20000 ms video gives 0.005. Float
     * division by a zero duration yields infinity rather than throwing.
     */
    public final void onPrepared(final MediaPlayer mediaPlayer) {
        VideoViewerActivity.logMessage("onPrepared called");
        this.duration = mediaPlayer.getDuration();
        this.totalDuration = this.duration;
        this.progressStep = 100.0f / this.duration;
        this.playButton.setVisibility(View.GONE);
        this.thumbnail.setVisibility(View.GONE);
        this.progressOverlay.setVisibility(View.GONE);
        if (!this.completed) {
            mediaPlayer.start();
            // Each start runs seekTask on a new thread; progressTask is not started anywhere in
            // this class.
            new Thread(this.seekTask).start();
        }
        final AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        final long playbackDelay = System.currentTimeMillis() - this.startTime;
        final HashMap map = new HashMap();
        map.put("playback_delay_ms", "" + playbackDelay);
        map.put("message_thread_id", null);
        map.put("rich_media_type", "video");
        tracker.trackEvent("Message Viewed", map);
    }

    /**
     * Restarts playback and the seek thread only after onPause paused a playing video.
     */
    public final void onResume() {
        super.onResume();
        try {
            if (this.mediaPlayer != null && this.pausedByUser) {
                this.mediaPlayer.start();
                this.pausedByUser = false;
                new Thread(this.seekTask).start();
            }
        }
        catch (IllegalStateException ex) {
            VideoViewerActivity.logMessage(ex.toString());
            this.mediaPlayer = null;
        }
    }

    /**
     * With a thumbnail, the share and download buttons are shown and the image loads through a
     * WeekViewAdapter; without one, the overlay and thumbnail are hidden and the buttons keep
     * their layout visibility. After a stop, only the play button is shown, and playback waits for
     * replay.
     */
    public final void onStart() {
        super.onStart();
        if (this.thumbnailPath != null) {
            this.shareButton.setVisibility(View.VISIBLE);
            this.downloadButton.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(this, this.thumbnailPath, new WeekViewAdapter(this, 0));
        } else {
            this.progressOverlay.setVisibility(View.GONE);
            this.thumbnail.setVisibility(View.GONE);
        }
        VideoViewerActivity.logMessage(new StringBuilder().append("stopped = ").append(this.stoppedByUser).toString());
        if (!this.stoppedByUser) {
            this.preparePlayer();
        } else {
            this.progressOverlay.setVisibility(View.GONE);
            this.playButton.setVisibility(View.VISIBLE);
        }
    }

    public final void onStop() {
        super.onStop();
        this.releasePlayer();
        // Set on every stop, not only by user action, so any return to this activity needs replay
        // to restart.
        this.stoppedByUser = true;
        this.pausedByUser = false;
        VideoViewerActivity.logMessage(new StringBuilder().append("onStop = ").append(this.stoppedByUser).toString());
    }

    public final void onSurfaceTextureAvailable(final SurfaceTexture surface, final int width, final int height) {
        VideoViewerActivity.logMessage("onSurfaceTextureAvailable ");
        // The surface is stored so that replay can attach it directly, since no new callback
        // arrives for a surface that already exists.
        this.surfaceTexture = surface;
        if (this.mediaPlayer != null) {
            this.mediaPlayer.setSurface(new Surface(surface));
            this.mediaPlayer.prepareAsync();
        }
    }

    /**
     * Clears the stored surface before releasing, so replay falls back to waiting for a new
     * surface callback; returning true lets TextureView free the texture.
     */
    public final boolean onSurfaceTextureDestroyed(final SurfaceTexture surface) {
        VideoViewerActivity.logMessage("onSurfaceTexture Destroyed ");
        this.surfaceTexture = null;
        this.releasePlayer();
        return true;
    }

    public final void onSurfaceTextureSizeChanged(final SurfaceTexture surface, final int width, final int height) {
    }

    public final void onSurfaceTextureUpdated(final SurfaceTexture surface) {
    }

    /**
     * Scales the height to the first element of the screen size while keeping the aspect ratio:
     * 1080 with a 1280x720 video gives 1080*720/1280 = 607.
     */
    public final void onVideoSizeChanged(final MediaPlayer mediaPlayer, final int width, final int height) {
        final ViewGroup.LayoutParams layoutParams = this.textureView.getLayoutParams();
        layoutParams.width = ImageLoader.getScreenSize(this)[0];
        layoutParams.height = layoutParams.width * height / width;
        this.textureView.setLayoutParams(layoutParams);
        if (!this.completed) {
            mediaPlayer.start();
        }
    }

    /**
     * After a stop, replay rebuilds the player and prepares it at once if a surface is stored;
     * otherwise it waits for the surface callback. After completion, start on the same player
     * plays again from the beginning, and a new seek thread is launched.
     */
    public void replay(final View view) {
        this.playButton.setVisibility(View.GONE);
        if (this.stoppedByUser) {
            this.stoppedByUser = false;
            this.progressOverlay.setVisibility(View.VISIBLE);
            this.preparePlayer();
            if (this.surfaceTexture != null) {
                this.mediaPlayer.setSurface(new Surface(this.surfaceTexture));
                this.mediaPlayer.prepareAsync();
            }
        } else {
            this.completed = false;
            this.mediaPlayer.start();
            new Thread(this.seekTask).start();
        }
    }
}
