/*
 * Handles the video viewer's buttons by action code. 0 stops playback and closes the activity. 1
 * stops playback and uploads the video through the shared S3 helper with its path, source and
 * duration. Any other code pauses a playing video and opens a save-video dialog: its primary
 * button uploads and its secondary link closes the screen, both through SaveVideoClickListener.
 * The activity's videoViewerFragment must be set before any click, or Kotlin's
 * uninitialized-property exception is thrown.
 */
package app.capture;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import app.ui.resources.StyleRes;

import com.drarivia.common.media.hoopla.ViewVideoActivity;

import app.res.StringResources;

import videoupload.AmazonS3Helper;

import app.camera.MirrorVideoFragment;
import app.camera.StreamState;
import app.camera.VideoViewerFragment;

import app.member.ConsoleMode;

import app.ui.ActionSheetConfig;
import app.ui.HooplaNotificationDialog;

public final class VideoViewerClickListener implements View.OnClickListener {
    public final ViewVideoActivity activity;

    /**
     * 0 closes the viewer, 1 uploads, and any other value opens the save prompt.
     */
    public final int action;

    public VideoViewerClickListener(ViewVideoActivity viewVideoActivity, int action) {
        this.action = action;
        this.activity = viewVideoActivity;
    }

    @Override
    public final void onClick(View view) {

        ViewVideoActivity viewVideoActivity = this.activity;
        switch (this.action) {
            case 0: {
                int zeroValue = ViewVideoActivity.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(viewVideoActivity, "this$0");
                MirrorVideoFragment mirrorVideoFragment = viewVideoActivity.videoViewerFragment;
                if (mirrorVideoFragment == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mVideoViewerFragment");
                    throw null;
                }
                // Playback is halted before the activity closes.
                mirrorVideoFragment.stopPlayer();
                viewVideoActivity.finish();
                return;
            }
            case 1: {
                int zeroValue = ViewVideoActivity.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(viewVideoActivity, "this$0");
                MirrorVideoFragment mirrorVideoFragment2 = viewVideoActivity.videoViewerFragment;
                if (mirrorVideoFragment2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mVideoViewerFragment");
                    throw null;
                }
                mirrorVideoFragment2.stopPlayer();
                AmazonS3Helper amazonS3Helper = AmazonS3Helper.getInstance();
                String str = viewVideoActivity.videoFilePath;
                ConsoleMode consoleMode = viewVideoActivity.mediaSource;
                String str2 = viewVideoActivity.duration;
                // The activity stays open after the upload starts. A null duration is sent as 0,
                // and "3000" is sent as 3000L.
                amazonS3Helper.logAndUploadVideo(str, consoleMode, str2 != null ? Long.parseLong(str2) : 0L);
                return;
            }
            default: {
                int zeroValue = ViewVideoActivity.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(viewVideoActivity, "this$0");
                VideoViewerFragment videoViewerFragment = viewVideoActivity.videoViewerFragment;
                if (videoViewerFragment == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mVideoViewerFragment");
                    throw null;
                }
                StreamState streamState = videoViewerFragment.playState;
                StreamState newState = StreamState.PLAYING;
                // Only a playing video changes state: inside this block the state is PLAYING, so
                // PAUSED is always chosen. A paused or idle video is left unchanged.
                if (streamState == newState) {
                    StreamState noneState = StreamState.NONE;
                    if (streamState == newState) {
                        newState = StreamState.PAUSED;
                    } else if (streamState != StreamState.PAUSED) {
                        newState = noneState;
                    }
                    videoViewerFragment.changePlayState(newState);
                }
                HooplaNotificationDialog hooplaNotificationDialog = new HooplaNotificationDialog();
                String string = viewVideoActivity.getString(StringResources.save_video_message);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                hooplaNotificationDialog.setHeader(string);
                String string2 = viewVideoActivity.getString(StringResources.save_video_cta);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                // The primary button uses action 0, which dismisses the dialog and uploads.
                hooplaNotificationDialog.setPrimaryCta(string2, new SaveVideoClickListener(hooplaNotificationDialog, viewVideoActivity, 0));
                int primaryCtaFill = StyleRes.hoopla_primary_cta_fill;
                ActionSheetConfig config = hooplaNotificationDialog.getContent();
                config.primaryCtaIconRes = primaryCtaFill;
                String string3 = viewVideoActivity.getString(StringResources.save_video_link);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                // The secondary link uses action 1, which dismisses the dialog and finishes the
                // activity. It is set through the content config rather than a setter.
                SaveVideoClickListener secondaryListener = new SaveVideoClickListener(hooplaNotificationDialog, viewVideoActivity, 1);
                config.secondaryCtaText = string3;
                config.secondaryCtaListener = secondaryListener;
                config.secondaryCtaIconRes = StyleRes.hoopla_link_2;
                hooplaNotificationDialog.show(viewVideoActivity.getSupportFragmentManager(), "SaveVideo");
                return;
            }
        }
    }
}
