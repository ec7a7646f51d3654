/*
 * Handles taps on the video capture screen, choosing its action from the id it was built with. Ids
 * 0 to 4 discard the preview and return to the recorder, return the clip, switch cameras, toggle
 * the tutorial rules, and cancel. Any other id toggles recording: it stops an active recording, or
 * else locks the controls, shows the progress views and posts an ActionRunnable after one second
 * and a TipFader after two. Every branch reads and changes the shared VideoCaptureActivity, and
 * the discard popover's buttons reach back into it through ConfirmDialogCallback.
 */
package app.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.capture.VideoQuality;
import app.res.AdditionalPetType;
import app.res.StringResources;
import app.res.ViewIds;

import com.drarivia.common.media.VideoCaptureActivity;
import com.drarivia.common.media.VideoTutorialFragment;
import com.drarivia.patternlib.PopoverView;

import java.io.IOException;

import widget.TipFader;

public final class VideoCaptureClickListener implements View.OnClickListener {
    /**
     * Selects the action in onClick. Values 0 to 4 have their own branches, and every other value
     * falls through to the record toggle.
     */
    public final int id;
    public final VideoCaptureActivity activity;

    public VideoCaptureClickListener(VideoCaptureActivity activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        VideoCaptureActivity activity = this.activity;
        switch (this.id) {
            case 0: {
                // Requires a VideoViewerFragment to be attached under this tag; if the lookup
                // gives null, the stopPlayback call below throws.
                VideoViewerFragment videoViewerFragment = (VideoViewerFragment)activity.getSupportFragmentManager().findFragmentByTag("VideoViewerFragment");
                activity.findViewById(ViewIds.preview_progress_layout).setVisibility(View.GONE);
                videoViewerFragment.stopPlayback(false);
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                supportFragmentManager.getClass();
                androidx.fragment.app.FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
                fragmentTransaction.remove(videoViewerFragment);
                fragmentTransaction.commit();
                int n = VideoCaptureActivity.UNSET_VALUE;
                activity.resetRecordingUi();
                activity.showRecorder();
                // Keeps the switch-camera button hidden when the device has no front camera.
                if (!activity.hasFrontCamera()) {
                    activity.findViewById(ViewIds.reverse_camera).setVisibility(View.GONE);
                }
                // Each pass through this branch raises mode by one, and only the pass that reaches
                // exactly 5 shows the tips. For example, mode 4 becomes 5 and showTips runs, while
                // mode 5 becomes 6 and the tutorial state is saved instead.
                activity.mode++;
                if (activity.mode == 5) {
                    activity.tutorialFragment.showTips();
                    return;
                }
                activity.tutorialFragment.saveTutorialState();
                return;
            }
            // Id 1 returns the recorded clip to the caller with RESULT_OK and
            // closes the screen.
            case 1: {
                Intent intent = new Intent();
                intent.putExtra("video_file_path", activity.videoFilePath);
                intent.putExtra("duration", activity.duration);
                intent.putExtra("use_front_camera", activity.useFrontCamera);
                intent.putExtra("aspect_ratio", activity.videoQuality.getAspectRatio());
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                return;
            }
            case 2: {
                // Flips the camera side on the activity and keeps the new value for the fragment's
                // arguments.
                boolean useFrontCamera = activity.useFrontCamera = !activity.useFrontCamera;
                // Resolution code 5 goes with 720p and 4 with every other quality. With
                // QUALITY_720P and the back camera previously in use, the bundle gets USE_FFC true
                // and resolution 5.
                int n = activity.videoQuality == VideoQuality.QUALITY_720P ? 5 : 4;
                VideoCaptureFragment videoCaptureFragment = new VideoCaptureFragment(0);
                Bundle bundle = new Bundle();
                bundle.putBoolean("USE_FFC", useFrontCamera);
                bundle.putInt("resolution", n);
                videoCaptureFragment.setArguments(bundle);
                // Replaces the preview with a fresh fragment built from these arguments, using the
                // platform fragment manager rather than the support one used in branch 0.
                // recorderFragment then points at the new fragment, so later record taps reach it.
                activity.getFragmentManager().beginTransaction().replace(ViewIds.video_capture_preview_fragment, videoCaptureFragment).commit();
                activity.recorderFragment = videoCaptureFragment;
                return;
            }
            case 3: {
                VideoTutorialFragment videoTutorialFragment = activity.tutorialFragment;
                // Shows the rules when they are not showing; otherwise hides the overlay.
                if (!videoTutorialFragment.showingRules) {
                    videoTutorialFragment.showRules();
                    return;
                }
                videoTutorialFragment.hideOverlay();
                return;
            }
            case 4: {
                // The timer may be null, so it is cancelled only if present, and recording is
                // stopped before deciding whether to ask.
                CountDownTimer countDownTimer = activity.recordingTimer;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                activity.stopRecording();
                // In visibleState 200 the user is asked first: yes (id 1) finishes the activity
                // and cancel (id 0) only dismisses the popover. In any other state the screen
                // closes at once.
                if (activity.visibleState == 200) {
                    PopoverView popover = com.bumptech.glide.f_2.showConfirmPopover("Confirm", "Are you sure you want to discard your video?", app.resources.StringResources.yes, StringResources.cancel, activity, true);
                    popover.positiveListener = new ConfirmDialogCallback(this, 1);
                    popover.negativeListener = new ConfirmDialogCallback(this, 0);
                    activity.dialogFragment = popover;
                    return;
                }
                activity.finish();
                return;
            }
        }
        // Stops an active recording and hides the timer, bar and text. If stopRecording throws
        // IOException, the timer is not cancelled, the views stay visible and the error is only
        // printed.
        if (activity.recorderFragment.isRecording()) {
            try {
                activity.recorderFragment.stopRecording();
                activity.recordingTimer.cancel();
                ((ProgressBar)activity.findViewById(ViewIds.recorder_progress_bar)).setVisibility(View.INVISIBLE);
                ((TextView)activity.findViewById(ViewIds.timer_text)).setVisibility(View.INVISIBLE);
            }
            catch (IOException iOException) {
                iOException.printStackTrace();
            }
            return;
        }
        // Otherwise recording starts. The tapped view must be an ImageView for this cast; it and
        // the cancel button stop taking taps and the controls are hidden.
        ImageView view = (ImageView)v;
        view.setClickable(false);
        activity.setControlsVisible(false);
        activity.findViewById(ViewIds.cancel_video).setClickable(false);
        ((ImageView)activity.findViewById(ViewIds.video_record_button)).setImageResource(AdditionalPetType.ic_video_recording);
        try {
            activity.findViewById(ViewIds.preview_progress_layout).setVisibility(View.VISIBLE);
            ((ProgressBar)activity.findViewById(ViewIds.recorder_progress_bar)).setVisibility(View.VISIBLE);
            ((TextView)activity.findViewById(ViewIds.timer_text)).setVisibility(View.VISIBLE);
            // The Handler is bound to the calling thread's looper, so the ActionRunnable with id 4
            // runs there one second later.
            new Handler().postDelayed(new ActionRunnable(this, 4), 1000L);
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        // Posted outside the try, so the TipFader for the tapped view is scheduled two seconds
        // later even if showing the progress views throws.
        new Handler().postDelayed(new TipFader(this, 9, view), 2000L);
    }
}
