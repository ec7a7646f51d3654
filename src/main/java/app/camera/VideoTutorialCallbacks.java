/*
 * Routes tutorial and result callbacks back to the capture activity. Closing the tutorial shows
 * the menu, record and cancel buttons, and skipping it hides the menu and record buttons. A server
 * result stores sample video and thumbnail URLs on the tutorial fragment, and a popover result
 * finishes the activity.
 */
package app.camera;

import android.view.View;

import app.attribute.result.ServerStatus;
import app.member.ResultCallback2;
import app.res.ViewIds;

import com.drarivia.common.media.VideoCaptureActivity;
import com.drarivia.common.media.VideoTutorialFragment;
import com.drarivia.patternlib.PopoverView;
import com.drarivia.patternlib.ResultListener;

public final class VideoTutorialCallbacks implements ResultListener, TutorialCallbacks, ResultCallback2 {

    public final VideoCaptureActivity activity;

    public VideoTutorialCallbacks(VideoCaptureActivity videoCaptureActivity) {
        this.activity = videoCaptureActivity;
    }

    @Override
    public final void onTutorialClose() {
        this.activity.findViewById(ViewIds.menu_layout_right).setVisibility(View.VISIBLE);
        this.activity.findViewById(ViewIds.video_record_button).setVisibility(View.VISIBLE);
        this.activity.findViewById(ViewIds.cancel_video).setVisibility(View.VISIBLE);
    }

    @Override
    public final void onResult(ServerStatus serverStatus, String str, String str2, String str3) {
        // The second string becomes the sample video URL and the third its thumbnail URL; the
        // status and the fourth string are not read.
        VideoTutorialFragment fragment = this.activity.tutorialFragment;
        fragment.sampleVideoUrl = str;
        fragment.sampleVideoThumbnailUrl = str2;
    }

    @Override
    public final void onTutorialSkip() {
        this.activity.findViewById(ViewIds.menu_layout_right).setVisibility(View.GONE);
        this.activity.findViewById(ViewIds.video_record_button).setVisibility(View.GONE);
    }

    @Override
    public final void onResult(PopoverView popoverView) {
        this.activity.finish();
    }
}
