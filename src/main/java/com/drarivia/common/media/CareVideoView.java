/*
 * Shows video on a SurfaceView from the media player that AppUtils.getMediaPlayer() returns. The
 * view listens to its own holder and, once the surface is created, sets that holder as the
 * player's display. Position, duration and listener calls go straight to the player.
 */
package com.drarivia.common.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.camera.AppUtils;

public class CareVideoView extends SurfaceView implements SurfaceHolder.Callback {

    public CareVideoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        SurfaceHolder surfaceHolder = getHolder();
        if (surfaceHolder != null) {
            surfaceHolder.addCallback(this);
            // 3 is SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS, which newer platforms ignore and set
            // on their own.
            surfaceHolder.setType(3);
        }
    }

    public int getCurrentPosition() {
        return AppUtils.getMediaPlayer().getCurrentPosition();
    }

    public int getDuration() {
        return AppUtils.getMediaPlayer().getDuration();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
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

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener onPreparedListener) {
        AppUtils.getMediaPlayer().setOnPreparedListener(onPreparedListener);
    }

    public void setVideoFilePath(String str) {
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        // The player gets this view as its display only once the surface exists.
        AppUtils.getMediaPlayer().setDisplay(surfaceHolder);
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    }
}
