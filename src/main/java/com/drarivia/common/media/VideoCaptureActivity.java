/*
 * Records a short video with the device camera and then plays it back, switching between two
 * states held in visibleState. showRecorder sets up a VideoCaptureFragment and a countdown;
 * showRecordedPreview takes the recorded file from that fragment and plays it in a
 * VideoViewerFragment. onCreate stops early when external storage is not mounted; otherwise it
 * restores the file path, duration, state and camera choice after recreation and reopens the saved
 * state. pickVideoQuality opens the camera id that hasFrontCamera recorded, and showRecorder turns
 * the quality into a resolution code. A VideoTutorialFragment, when the layout has one, adds rule
 * tips, preview buttons and sample video URLs, and many steps run only while it is present.
 */
package com.drarivia.common.media;

import android.content.Intent;
import android.content.res.Resources;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.base.BaseActivity;
import app.camera.AppUtils;
import app.capture.BlockedDeviceModel;
import app.camera.CaptureConfig;
import app.camera.CaptureCountdown;
import app.camera.ProgressUpdater;
import app.camera.VideoCaptureClickListener;
import app.camera.VideoCaptureFragment;
import app.capture.VideoQuality;
import app.camera.VideoTutorialCallbacks;
import app.camera.VideoViewerFragment;
import network.ResultHelper;
import app.res.AdditionalPetType;
import app.res.DismissAnimationListener;
import app.res.StringResources;
import app.res.ViewIds;

import com.bumptech.glide.e_2;
import com.drarivia.patternlib.PopoverView;

import java.io.IOException;
import java.util.List;

public class VideoCaptureActivity extends BaseActivity {

    public static final int UNSET_VALUE = 0;
    public int mode = 0;
    /**
     * Filled by the scan in hasFrontCamera, where the last camera of each facing wins; both stay 0
     * until a scan runs.
     */
    public int frontCameraId;
    public int backCameraId;
    /**
     * Set from hasFrontCamera on first creation and restored after recreation; it picks the camera
     * id that pickVideoQuality opens and is passed to the recorder as USE_FFC.
     */
    public boolean useFrontCamera;
    public boolean hideNavigationIcon;
    public VideoCaptureFragment recorderFragment;

    /**
     * Created in each showRecorder call and cancelled in stopRecording.
     */
    public CaptureCountdown recordingTimer;
    // 100 while recording, 200 while previewing the recorded video
    public int visibleState;
    public PopoverView dialogFragment;
    /**
     * Shown after a "0:" prefix in the preview, passed to the preview config, and carried through
     * saved state.
     */
    public String duration;
    /**
     * Taken from the recorder fragment when the preview opens, and saved so that a recreated
     * preview can replay the same file.
     */
    public String videoFilePath;
    /**
     * Picked in showRecorder; showRecordedPreview picks it only if it is still null.
     */
    public VideoQuality videoQuality;
    public VideoTutorialFragment tutorialFragment;

    /**
     * Queries every camera through the legacy Camera API and records the index of each front and
     * back camera; with several of one facing, the highest index is kept. The ids are recorded
     * even when a blocked model makes the method return false.
     */
    public final boolean hasFrontCamera() {
        final Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        boolean hasFront = false;
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                hasFront = true;
                frontCameraId = i;
            } else if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                backCameraId = i;
            }
        }
        if (hasFront) {
            // Models in BlockedDeviceModel are reported as having no front camera even when one exists.
            for (final BlockedDeviceModel model : BlockedDeviceModel.values()) {
                if (Build.MODEL.equals(model.toString())) {
                    return false;
                }
            }
        }
        return hasFront;
    }

    /**
     * Opens the selected camera only to read its parameters, and releases it before returning. The
     * result starts at 480p and becomes 720p only when exactly 1280x720 is listed; for example, a
     * list with 1920x1080 and 640x480 but no 1280x720 still gives 480p.
     */
    public final VideoQuality pickVideoQuality() {
        Camera camera = Camera.open(useFrontCamera ? frontCameraId : backCameraId);
        final Camera.Parameters properties = camera.getParameters();
        List<Camera.Size> supportSizes = properties.getSupportedVideoSizes();
        VideoQuality quality = VideoQuality.QUALITY_480P;
        // When the camera lists no video sizes its preview sizes are used, and when it lists
        // neither the 480p default stays.
        if (null == supportSizes) {
            supportSizes = properties.getSupportedPreviewSizes();
        }
        if (null != supportSizes) {
            for (final Camera.Size supportedSize : supportSizes) {
                if (supportedSize.width == 1280
                        && supportedSize.height == 720) {
                    quality = VideoQuality.QUALITY_720P;
                    break;
                }
            }
        }
        camera.release();
        return quality;
    }

    /**
     * Returns the recording controls to idle: record icon restored, progress bar hidden and set to
     * zero, timer text hidden and cleared, controls shown. onPause calls it while recording.
     */
    public final void resetRecordingUi() {
        final ImageView recordButton = (ImageView) findViewById(ViewIds.video_record_button);
        recordButton.setImageResource(AdditionalPetType.ic_video_record);
        findViewById(ViewIds.preview_progress_layout).setVisibility(View.VISIBLE);
        final ProgressBar progressBar = (ProgressBar) findViewById(ViewIds.recorder_progress_bar);
        progressBar.setVisibility(View.GONE);
        progressBar.setProgress(0);
        final TextView timerText = (TextView) findViewById(ViewIds.timer_text);
        timerText.setVisibility(View.GONE);
        timerText.setText("");
        setControlsVisible(true);
        if (tutorialFragment != null) {
            findViewById(ViewIds.captured_video_duration).setVisibility(View.GONE);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the controls' layout space, so nearby views don't move; the
     * bulb is changed only when the tutorial exists.
     */
    public final void setControlsVisible(final boolean isVisible) {
        findViewById(ViewIds.reverse_camera).setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        if (tutorialFragment != null) {
            findViewById(ViewIds.video_rules_bulb).setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public final void showRecordedPreview() {
        visibleState = 200;
        // After recreation recorderFragment is null, so the saved videoFilePath is used instead.
        // Removal goes through the platform fragment manager, the same one showRecorder used to
        // add the recorder.
        if (null != this.recorderFragment) {
            videoFilePath = this.recorderFragment.getVideoFile();
            getFragmentManager().beginTransaction().remove(recorderFragment).commit();
        }

        if (tutorialFragment != null) {
            findViewById(ViewIds.captured_video_duration).setVisibility(View.VISIBLE);
            ((TextView) findViewById(ViewIds.captured_video_duration)).setText("0:" + duration);
            findViewById(ViewIds.preview_action_buttons).setVisibility(View.VISIBLE);
        }

        findViewById(ViewIds.preview_progress_layout).setVisibility(View.VISIBLE);
        findViewById(ViewIds.timer_text).setVisibility(View.VISIBLE);
        findViewById(ViewIds.recorder_progress_bar).setVisibility(View.GONE);

        final int width = getResources().getDisplayMetrics().widthPixels;
        if (null == videoQuality) {
            videoQuality = pickVideoQuality();
        }
        final double videoRatio = videoQuality.getAspectRatio();
        setControlsVisible(false);
        // Height is the screen width times the quality's aspect ratio: if getAspectRatio returned
        // 1.5, a 1080-pixel width would give 1620.
        final int height = (int) (getResources().getDisplayMetrics().widthPixels
                * videoRatio);
        final int screenHeight = getResources().getDisplayMetrics().heightPixels;
        int offsetY = 0;
        // Runs only when the tutorial is present and the square is not yet as tall as the screen
        // is wide. offsetY is half the screen height minus half the width minus e_2.dpToPx(65.0F);
        // for a 1920x1080 screen the first part is 960 − 540 = 420. The container is then moved up
        // by offsetY.
        if (tutorialFragment != null && findViewById(ViewIds.video_square).getLayoutParams().height != width) {
            offsetY = screenHeight / 2 - width / 2 - e_2.dpToPx(65.0F);
            findViewById(ViewIds.video_square).getLayoutParams().height = width;
            findViewById(ViewIds.video_capture_preview_fragment).setY(UNSET_VALUE - offsetY);
        }
        // No thumbnail URL is given, only the local file; a thumbnail is generated, playback is
        // mirrored, the progress bar is off, and both video and thumbnail are sized width by
        // height.
        final CaptureConfig config = new CaptureConfig(null, videoFilePath);
        config.generateThumbnail = true;
        config.videoHeight = height;
        config.videoWidth = width;
        config.thumbnailWidth = width;
        config.thumbnailHeight = height;
        config.duration = duration;
        config.mirrorVideoPlay = true;
        config.showProgressBar = false;
        final VideoViewerFragment previewFragment = VideoViewerFragment.newInstance(config);
        FragmentManager fm = getSupportFragmentManager();
        final FragmentTransaction ft = fm.beginTransaction();
        ft.add(ViewIds.video_capture_preview_fragment, previewFragment, "VideoViewerFragment");
        ft.commit();
        final ProgressBar progressBar = (ProgressBar) findViewById(ViewIds.recorder_progress_bar);
        final TextView timerText = (TextView) findViewById(ViewIds.timer_text);
        // Progress updates go to the same progress bar and timer text that recording used.
        previewFragment.progressTarget = new ProgressUpdater(this, progressBar, timerText, 0);


        // The re-record and submit buttons are wired only when the tutorial layout supplies them.
        if (tutorialFragment != null) {
            final View reRecordButton = findViewById(ViewIds.re_record_video);
            reRecordButton.setOnClickListener(new VideoCaptureClickListener(this, 0));

            final View submitVideoButton = findViewById(ViewIds.submit_video);
            submitVideoButton.setOnClickListener(new VideoCaptureClickListener(this, 1));
        }
    }

    public final void showRecorder() {
        visibleState = 100;
        videoQuality = pickVideoQuality();
        // 720p maps to resolution code 5 and any other quality to 4; the code travels to the
        // recorder in its arguments with the camera choice.
        final int resolution = (videoQuality == VideoQuality.QUALITY_720P ? 5 : 4);
        final boolean frontCamera = useFrontCamera;
        final VideoCaptureFragment fragment = new VideoCaptureFragment(0);
        final Bundle args = new Bundle();
        args.putBoolean("USE_FFC", frontCamera);
        args.putInt("resolution", resolution);
        fragment.setArguments(args);
        recorderFragment = fragment;
        ((FrameLayout) findViewById(ViewIds.video_capture_preview_fragment)).removeAllViews();
        final DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        final int screenHeight = displayMetrics.heightPixels;
        videoQuality.getAspectRatio();
        final int screenWidth = displayMetrics.widthPixels;
        // For a 1920x1080 screen offsetY is 960 − 540 = 420, so with the tutorial the record
        // button area becomes 420 plus e_2.dpToPx(15.0F) tall. These metrics come from
        // Resources.getSystem, not from this activity's resources.
        final int offsetY = screenHeight / 2 - screenWidth / 2;
        if (tutorialFragment != null) {
            ((RelativeLayout) findViewById(ViewIds.record_button_layout)).getLayoutParams().height = e_2.dpToPx(15.0F) + offsetY;
            findViewById(ViewIds.video_square).getLayoutParams().height = displayMetrics.widthPixels;
        }

        getFragmentManager().beginTransaction()
                .replace(ViewIds.video_capture_preview_fragment, recorderFragment).commit();

        findViewById(ViewIds.preview_progress_layout).setVisibility(View.VISIBLE);
        final ProgressBar progressBar = (ProgressBar) findViewById(ViewIds.recorder_progress_bar);
        progressBar.setProgress(0);
        final TextView timerText = (TextView) findViewById(ViewIds.timer_text);
        if (tutorialFragment != null) {
            findViewById(ViewIds.preview_action_buttons).setVisibility(View.INVISIBLE);
            setControlsVisible(false);
        }
        // Each call makes a new countdown bound to the progress bar and timer text; stopRecording
        // cancels the one stored here.
        recordingTimer = new CaptureCountdown(this, progressBar, timerText);
        setControlsVisible(true);
        final ImageView recordButton = (ImageView) findViewById(ViewIds.video_record_button);
        recordButton.setImageResource(AdditionalPetType.ic_video_record);
        recordButton.setVisibility(View.VISIBLE);
        recordButton.setOnClickListener(new VideoCaptureClickListener(this, 5));
    }

    /**
     * Does nothing unless a recorder exists and is recording; an IOException from stopping is
     * printed and not rethrown.
     */
    public final void stopRecording() {
        if (null != recorderFragment && recorderFragment.isRecording()) {
            try {
                recorderFragment.stopRecording();
            } catch (final IOException e) {
                e.printStackTrace();
            } finally {
                // The timer is cancelled whether or not the stop call throws.
                recordingTimer.cancel();
            }
        }
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request 650 hides the tutorial overlay whatever the result code.
            case 650:
                tutorialFragment.hideOverlay();
                break;
        }

    }

    @Override
    public final void onBackPressed() {
        // While the rules overlay is showing, back only hides it; otherwise any recording in
        // progress is stopped before the default back handling.
        if (tutorialFragment != null && tutorialFragment.showingRules) {
            tutorialFragment.hideOverlay();
            return;
        }
        stopRecording();
        super.onBackPressed();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(DismissAnimationListener.activity_take_video);
        final String state = Environment.getExternalStorageState();
        // Without mounted external storage an alert is shown with VideoTutorialCallbacks as its
        // dismiss listener, the main layout is hidden, and onCreate returns before any camera or
        // state setup.
        if (!Environment.MEDIA_MOUNTED.equals(state)) {
            AppUtils.showAlert("ERROR", getString(StringResources.sd_card_error_message), this).dismissListener = new VideoTutorialCallbacks(VideoCaptureActivity.this);
            findViewById(ViewIds.video_capture_activity_layout).setVisibility(View.GONE);
            return;
        }
        // The tutorial fragment is optional in the layout; when it is missing, every tutorial-only
        // step below is skipped.
        tutorialFragment = (VideoTutorialFragment) getSupportFragmentManager().findFragmentById(ViewIds.tutorial_fragment);
        if (tutorialFragment != null) {
            tutorialFragment.listener = new VideoTutorialCallbacks(VideoCaptureActivity.this);
        }

        // First creation scans the cameras and reads the intent flag; recreation takes both values
        // from the saved Bundle instead.
        if (savedInstanceState == null) {
            useFrontCamera = hasFrontCamera();
            hideNavigationIcon = getIntent().getBooleanExtra("hide_navigation_icon", false);
        } else {
            duration = savedInstanceState.getString("duration");
            videoFilePath = savedInstanceState.getString("video_file_path");
            visibleState = savedInstanceState.getInt("visible_state");
            // The sample URLs are restored only when the tutorial fragment exists in the layout.
            if (tutorialFragment != null) {
                tutorialFragment.sampleVideoUrl = savedInstanceState.getString("sample_video_url");
                tutorialFragment.sampleVideoThumbnailUrl = savedInstanceState.getString("sample_video_thumbnail_url");
            }
            useFrontCamera = savedInstanceState.getBoolean("use_front_camera");
            hideNavigationIcon = savedInstanceState.getBoolean("hide_navigation_icon");
        }
        // A restored state of 200 reopens the preview; anything else, including the 0 of a first
        // creation, opens the recorder.
        if (visibleState == 200) {
            showRecordedPreview();
        } else {
            showRecorder();
        }
        if (tutorialFragment != null && !tutorialFragment.tutorialShown) {
            tutorialFragment.showTips();
        }
        // Sample URLs are requested when either one is missing, for example after a first creation
        // or a restore that saved nulls.
        if (tutorialFragment != null && (tutorialFragment.sampleVideoThumbnailUrl == null || tutorialFragment.sampleVideoUrl == null)) {
            ResultHelper.request(getDefaultQueue(), new VideoTutorialCallbacks(VideoCaptureActivity.this));
        }
    }

    @Override
    public final void onPause() {
        // The controls are reset only while in the recording state; the preview state keeps its
        // UI.
        if (visibleState == 100) {
            resetRecordingUi();
        }
        super.onPause();
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        outState.putString("video_file_path", videoFilePath);
        outState.putString("duration", duration);
        outState.putInt("visible_state", visibleState);
        if (tutorialFragment != null) {
            outState.putString("sample_video_url", tutorialFragment.sampleVideoUrl);
            outState.putString("sample_video_thumbnail_url", tutorialFragment.sampleVideoThumbnailUrl);
        }
        outState.putBoolean("use_front_camera", useFrontCamera);
        outState.putBoolean("hide_navigation_icon", hideNavigationIcon);
        // The popover is dismissed with dismissInternal(false, false) before the base class saves
        // state.
        if (null != dialogFragment) {
            dialogFragment.dismissInternal(false, false);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (hasFrontCamera()) {
            // The camera toggle is enabled whenever a front camera is usable; the current choice
            // is kept.
            findViewById(ViewIds.reverse_camera).setOnClickListener(
                    new VideoCaptureClickListener(this, 2));
        } else {
            // Without a usable front camera, which includes blocked models, the toggle is removed
            // from the layout.
            findViewById(ViewIds.reverse_camera).setVisibility(View.GONE);
        }
        if (tutorialFragment != null) {
            findViewById(ViewIds.video_rules_bulb).setOnClickListener(
                    new VideoCaptureClickListener(this, 3));
        }
        // The cancel button is wired on every start, with or without the tutorial.
        findViewById(ViewIds.cancel_video).setOnClickListener(
                new VideoCaptureClickListener(this, 4));
    }

}
