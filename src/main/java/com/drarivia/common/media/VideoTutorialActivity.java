/*
 * Hosts the tutorial overlay fragment declared in its layout. onCreate gives the fragment a
 * TutorialController as its listener and puts back the sample video URLs that onSaveInstanceState
 * stored. It then either shows the tips or finishes, when the fragment reports the tutorial
 * already shown for the current member. A sample video URL also starts a ResultHelper request on
 * the default queue, and a result for request code 650 closes the activity.
 */
package com.drarivia.common.media;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.base.BaseActivity;
import app.camera.ClickHandler;
import app.camera.TutorialController;
import app.res.DismissAnimationListener;
import app.res.ViewIds;
import network.ResultHelper;

public class VideoTutorialActivity extends BaseActivity {

    public static final int DEFAULT_REQUEST_CODE = 0;
    public VideoTutorialFragment tutorialFragment;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 650 is handled; any other result leaves the activity open.
        switch (requestCode) {
            case 650:
                finish();
                break;
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(DismissAnimationListener.video_tutorial_activity);

        FragmentManager fm = getSupportFragmentManager();
        // The cast result is used right away, so the layout must hold a VideoTutorialFragment
        // under this id.
        tutorialFragment = (VideoTutorialFragment) fm.findFragmentById(ViewIds.tutorial_fragment);

        tutorialFragment.listener = new TutorialController(this);

        if(savedInstanceState != null) {
            // These are restored before the checks below, so the sample URL test sees the saved
            // value rather than one the fragment already held.
            tutorialFragment.sampleVideoUrl = savedInstanceState.getString("sample_video_url");
            tutorialFragment.sampleVideoThumbnailUrl = savedInstanceState.getString("sample_video_thumbnail_url");
        }

        if(tutorialFragment.tutorialShown == false) {
            tutorialFragment.showTips();
        } else {
            // finish() does not end this method, so the request, the button hiding and the click
            // wiring below still run.
            finish();
        }

        if(tutorialFragment.sampleVideoUrl != null) {
            ResultHelper.request(getDefaultQueue(), new TutorialController(VideoTutorialActivity.this));
        }

        View bottomLayout = tutorialFragment.getView().findViewById(ViewIds.skip_to_video_button);
        bottomLayout.setVisibility(View.GONE);

        findViewById(ViewIds.cancel_video).setOnClickListener(new ClickHandler(this,2));
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // The URLs are read from the fragment and written before super, and onCreate puts them
        // back into the fragment.
        outState.putString("sample_video_url", tutorialFragment.sampleVideoUrl);
        outState.putString("sample_video_thumbnail_url", tutorialFragment.sampleVideoThumbnailUrl);

        super.onSaveInstanceState(outState);
    }
}
