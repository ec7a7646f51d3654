/*
 * Plays the local video named by the "video_path" extra on a TextureView and overlays a send
 * button. Each onStart creates a new MediaPlayer with this activity as its listeners, and playback
 * starts only after the texture's surface is attached and prepareAsync reaches onPrepared. Whether
 * the surface appears before or after onStart, it ends up in onSurfaceTextureAvailable. close,
 * onStop, onDestroy and surface destruction each release the player and set it to null, so
 * whichever runs later finds null and skips the release. The send button is built in code on every
 * onStart, and it replaces the one added by the previous onStart.
 */
package com.drarivia.android.inbox;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.R;

import messaging.SendClickListener;

import no.ImageLoader;


public class VideoSenderActivity extends Activity implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnVideoSizeChangedListener, TextureView.SurfaceTextureListener, MediaPlayer.OnErrorListener
{
    public String videoPath;
    public TextureView textureView;
    public MediaPlayer mediaPlayer;
    private ImageView sendButton;
    public final static int ZERO_VALUE = 0;

    /**
     * applyDimension multiplies the dp value by the display density, and Math.round gives the
     * nearest whole pixel. The argument is boxed, so a null would throw when it is unboxed.
     */
    public final Integer dpToPx(final Float dpToConvert) {
        // At density 2.0, 56dp gives 112px and 64dp gives 128px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float)dpToConvert, this.getResources().getDisplayMetrics()));
    }

    /**
     * Nulling the player after release makes the later onStop and onDestroy skip their own
     * release.
     */
    public void close(final View view2) {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
        }
        final MediaPlayer mediaPlayer = null;
        this.mediaPlayer = mediaPlayer;
        this.finish();
    }

    /**
     * Keeps the default finish but removes the exit animation.
     */
    public final void onBackPressed() {
        super.onBackPressed();
        this.overridePendingTransition(0, 0);
    }

    /**
     * Nothing happens on completion; the player stays at the end of the video.
     */
    public final void onCompletion(final MediaPlayer mediaPlayer) {
    }

    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final Intent intent = this.getIntent();
        this.setContentView(R.layout.videosender);
        this.videoPath = intent.getStringExtra("video_path");
        this.textureView = (TextureView)this.findViewById(R.id.video_view);
        // The layout's "imagesend" view gets a SendClickListener with index 1; the separate button
        // added in onStart has no click listener set here.
        this.findViewById(R.id.imagesend).setOnClickListener(new SendClickListener(this, 1));
    }

    public final void onDestroy() {
        super.onDestroy();
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
        }
        final MediaPlayer mediaPlayer = null;
        this.mediaPlayer = mediaPlayer;
    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not go on to call
     * onCompletion.
     */
    public final boolean onError(final MediaPlayer mediaPlayer, final int n, final int n2) {
        final StringBuilder sb = new StringBuilder();
        sb.append("error = ");
        sb.append(n);
        sb.append(" extra=");
        sb.append(n2);
        logMessage(sb.toString());
        return true;
    }

    /**
     * Starts playback as soon as the asynchronous prepare started in onSurfaceTextureAvailable has
     * finished.
     */
    public final void onPrepared(final MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }

    public final void onStart() {
        super.onStart();
        // A new player is needed here because onStop released the previous one.
        this.mediaPlayer = new MediaPlayer();
        try {
            this.mediaPlayer.setDataSource(this.videoPath);
            this.mediaPlayer.setOnPreparedListener((MediaPlayer.OnPreparedListener)this);
            this.mediaPlayer.setOnCompletionListener((MediaPlayer.OnCompletionListener)this);
            this.mediaPlayer.setOnErrorListener((MediaPlayer.OnErrorListener)this);
            this.mediaPlayer.setOnVideoSizeChangedListener((MediaPlayer.OnVideoSizeChangedListener)this);
        }
        catch (Exception ex) {
            logMessage(ex.toString());
        }
        // TextureView does not raise the available callback for a surface that already exists, so
        // on a restart the handler is called directly.
        this.textureView.setSurfaceTextureListener((TextureView.SurfaceTextureListener)this);
        if (this.textureView.isAvailable()) {
            this.onSurfaceTextureAvailable(this.textureView.getSurfaceTexture(), this.textureView.getWidth(), this.textureView.getHeight());
        }
        final ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.ic_imagesend);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setAdjustViewBounds(true);
        final ConstraintLayout constraintLayout = (ConstraintLayout)this.findViewById(R.id.video_container);
        // 56dp send button anchored to the container, 64dp above its bottom
        final ConstraintLayout.LayoutParams constraintLayout$LayoutParams = new ConstraintLayout.LayoutParams((int)this.dpToPx(56.0f), (int)this.dpToPx(56.0f));
        constraintLayout$LayoutParams.bottomToBottom = constraintLayout.getId();
        constraintLayout$LayoutParams.startToStart = constraintLayout.getId();
        constraintLayout$LayoutParams.endToEnd = constraintLayout.getId();
        constraintLayout$LayoutParams.bottomMargin = (int)this.dpToPx(64.0f);
        imageView.setLayoutParams((ViewGroup.LayoutParams)constraintLayout$LayoutParams);
        // Removing the button from an earlier onStart keeps exactly one button in the container.
        if (this.sendButton != null) {
            constraintLayout.removeView((View)this.sendButton);
        }
        this.sendButton = imageView;
        constraintLayout.addView((View)imageView);
    }

    public final void onStop() {
        super.onStop();
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
        }
        final MediaPlayer mediaPlayer = null;
        this.mediaPlayer = mediaPlayer;
    }

    /**
     * Wraps the texture in a Surface for the player and prepares it without blocking; onPrepared
     * then starts playback.
     */
    public final void onSurfaceTextureAvailable(final SurfaceTexture surfaceTexture, final int n, final int n2) {
        if (this.mediaPlayer != null) {
            try {
                this.mediaPlayer.setSurface(new Surface(surfaceTexture));
                this.mediaPlayer.prepareAsync();
            }
            catch (Exception ex) {
                logMessage(ex.toString());
            }
        }
    }

    /**
     * Returning true lets TextureView release the SurfaceTexture itself once the player has been
     * freed.
     */
    public final boolean onSurfaceTextureDestroyed(final SurfaceTexture surfaceTexture) {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
        }
        final MediaPlayer mediaPlayer = null;
        this.mediaPlayer = mediaPlayer;
        return true;
    }

    public final void onSurfaceTextureSizeChanged(final SurfaceTexture surfaceTexture, final int n, final int n2) {
    }

    public final void onSurfaceTextureUpdated(final SurfaceTexture surfaceTexture) {
    }

    /**
     * Stretches the view to the first element of ImageLoader.getScreenSize and scales the height
     * to keep the aspect ratio: with 1080 and a 1920x1080 video, 1080*1080/1920 gives 607 after
     * integer division. A zero width skips the resize but playback still starts.
     */
    public final void onVideoSizeChanged(final MediaPlayer mediaPlayer, final int n, final int n2) {
        final ViewGroup.LayoutParams layoutParams = this.textureView.getLayoutParams();
        layoutParams.width = ImageLoader.getScreenSize(this)[0];
        if (n != 0) {
            layoutParams.height = layoutParams.width * n2 / n;
            this.textureView.setLayoutParams(layoutParams);
        }
        mediaPlayer.start();
    }

    /**
     * Prefixes a space and logs at verbose level under this class's tag.
     */
    public static void logMessage(final String message) {
        final StringBuilder s = new StringBuilder();
        s.append(" ");
        s.append(message);
        Log.v("VideoSenderActivity ", s.toString());
    }
}
