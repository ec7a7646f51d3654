/*
 * Plays a sample video in a square player. onCreate reads the video and thumbnail URLs from the
 * intent; when a video URL is present, loadVideoPlayer adds a VideoViewerFragment at once. Without
 * a video URL, a request goes to the default queue with a ResponseReceiver built from this
 * activity.
 */
package com.drarivia.common.media;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.base.BaseActivity;
import app.core2.ResponseReceiver;
import app.camera.CaptureConfig;
import app.camera.MirrorVideoFragment;
import app.camera.VideoViewerFragment;
import network.ResultHelper;
import app.res.DismissAnimationListener;
import app.res.ViewIds;

public class SampleVideoActivity extends BaseActivity {
    public static final int UNSET_VALUE = 0;
    public String videoUrl;
    public String thumbnailUrl;

    public final void loadVideoPlayer() {

        // The fragment is built, and the player height set to the screen width, before the
        // existing-fragment check, so a repeated call still resizes the player but adds nothing.
        final MirrorVideoFragment fragment = VideoViewerFragment.newInstance(new CaptureConfig(thumbnailUrl, videoUrl));
        final int width = getResources().getDisplayMetrics().widthPixels;
        findViewById(ViewIds.sample_video_player).getLayoutParams().height = width;
        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentById(ViewIds.sample_video_player) != null) {
            return;
        }
        final FragmentTransaction ft = fm.beginTransaction();
        ft.add(ViewIds.sample_video_player, fragment, null);
        ft.commit();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(DismissAnimationListener.sample_video_activity);

        // A missing extra reads as null; only a null video URL triggers the request, and a null
        // thumbnail goes into the CaptureConfig as it is.
        videoUrl = getIntent().getStringExtra("video_url");
        thumbnailUrl = getIntent().getStringExtra("thumbnail_url");

        if (null == videoUrl) {
            // No video URL was passed in, so request it first
            ResultHelper.request(getDefaultQueue(), new ResponseReceiver(this, 2));
        } else {
            loadVideoPlayer();
        }

    }
}
