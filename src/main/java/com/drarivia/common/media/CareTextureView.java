/*
 * Shows video on a TextureView from the media player that AppUtils.getMediaPlayer() returns. When
 * its surface texture becomes available, the view sizes itself and the texture's buffer to the
 * given size, wraps the texture in a Surface and gives it to the player. In RECORD mode it also
 * squeezes the picture vertically and turns it round for the back camera. The Surface is released
 * when the texture is destroyed and rebuilt on a frame update if none is held, and position,
 * duration and listener calls go straight to the player.
 */
package com.drarivia.common.media;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;

import app.camera.AppUtils;
import app.member.ConsoleMode;

import java.math.BigDecimal;
import java.math.RoundingMode;

@TargetApi(14)
public class CareTextureView extends TextureView implements TextureView.SurfaceTextureListener {

    /**
     * Scales the RECORD preview's height by this value times 0.47, so 2.0 gives a y scale of 0.94.
     */
    public float previewRatio;
    public String videoFilePath;
    public ConsoleMode recordingSource;
    public boolean frontCamera;
    public boolean mirrored;
    public boolean prepared;
    /**
     * This is the one Surface given to the player, and the old one is released before a new one
     * replaces it.
     */
    private Surface surface;

    public CareTextureView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setSurfaceTextureListener(this);
    }

    public int getCurrentPosition() {
        return AppUtils.getMediaPlayer().getCurrentPosition();
    }

    public int getDuration() {
        return AppUtils.getMediaPlayer().getDuration();
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // getLayoutParams must be non-null here, so the view has to be inside a parent's layout
        // before its texture is ready.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        setLayoutParams(layoutParams);
        requestLayout();
        invalidate();
        surfaceTexture.setDefaultBufferSize(width, height);
        if (this.surface != null) {
            this.surface.release();
        }
        this.surface = new Surface(surfaceTexture);
        AppUtils.getMediaPlayer().setSurface(this.surface);

        if (this.recordingSource == ConsoleMode.RECORD) {
            Matrix matrix = new Matrix();
            BigDecimal aspectRatio = BigDecimal.valueOf(((width * 1.0f) / height));
            RoundingMode roundingMode = RoundingMode.HALF_DOWN;
            float PREVIEW_RESIZERATIO = (float) (this.previewRatio * 0.47d);
            aspectRatio.setScale(1, roundingMode).floatValue();
            // Scales y only, pivoting on the top-left corner.
            matrix.setScale(1.0f, PREVIEW_RESIZERATIO, 0, 0);
            setTransform(matrix);
            if (!this.frontCamera) {
                // A 180° turn about the y-axis shows the back camera's preview mirrored left to
                // right.
                setRotationY(180.0f);
            }
        }
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // The player is detached before the Surface it draws on is released, and returning false
        // tells TextureView not to release the SurfaceTexture itself.
        AppUtils.getMediaPlayer().setSurface(null);
        if (this.surface != null) {
            this.surface.release();
            this.surface = null;
        }
        return false;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        if (this.surface == null) {
            this.surface = new Surface(surfaceTexture);
            AppUtils.getMediaPlayer().setSurface(this.surface);
        }
    }

    public void setFrontCamera(boolean z) {
        // Read only in onSurfaceTextureAvailable, like previewRatio and recordingSource, so it has
        // to be set before the texture is ready.
        this.frontCamera = z;
    }

    public void setMirror(boolean z) {
        setScaleX(z ? -1.0f : 1.0f);
    }

    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener) {
        AppUtils.getMediaPlayer().setOnBufferingUpdateListener(onBufferingUpdateListener);
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener) {
        AppUtils.getMediaPlayer().setOnCompletionListener(onCompletionListener);
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener onErrorListener) {
        AppUtils.getMediaPlayer().setOnErrorListener(onErrorListener);
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener onInfoListener) {
        AppUtils.getMediaPlayer().setOnInfoListener(onInfoListener);
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener onPreparedListener) {
        AppUtils.getMediaPlayer().setOnPreparedListener(onPreparedListener);
    }

    public void setPreviewRatio(float f) {
        this.previewRatio = f;
    }

    public void setRecordingSource(ConsoleMode consoleMode) {
        this.recordingSource = consoleMode;
    }

    public void setVideoFilePath(String str) {
        this.videoFilePath = str;
    }
}
