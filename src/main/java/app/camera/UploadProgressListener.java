/*
 * Mirrors video upload events into a MediaLightBoxActivity. Each callback stores the upload's
 * request id on the activity, keeps videoUploadState in step and moves the progress bar, which is
 * looked up once in the constructor. onUploadFinished settles the outcome by updating the provider
 * video fields, deleting a cancelled file or showing an alert, then redraws the video section.
 */
package app.camera;

import android.widget.ProgressBar;

import app.res.StringResources;
import app.res.ViewIds;
import app.util.compose.ComposeUtils;
import care.model.AccountStatus;
import com.drarivia.common.media.MediaLightBoxActivity;
import videoupload.UploadListener;


import java.io.File;

public final class UploadProgressListener implements UploadListener {

    public final MediaLightBoxActivity activity;
    public final ProgressBar progressBar;

    public UploadProgressListener(MediaLightBoxActivity mediaLightBoxActivity) {
        this.activity = mediaLightBoxActivity;
        // Looked up once, so the activity's content view must already be set when this listener is
        // built.
        this.progressBar = (ProgressBar) mediaLightBoxActivity.findViewById(ViewIds.video_upload_progress_bar);
    }

    @Override
    public final void onUploadStarted(int requestId, String str) {
        this.activity.videoUploadRequestId = requestId;
        this.progressBar.setProgress(0);
    }

    @Override
    public final void onUploadProgress(int i, int requestId, String str) {
        MediaLightBoxActivity mediaLightBoxActivity = this.activity;
        // Only the first progress event after NONE redraws the section. Example: progress 0
        // arriving in NONE switches to uploading and redraws, while a later progress of 40 only
        // moves the bar.
        if(mediaLightBoxActivity.videoUploadState == UploadState.NONE) {
            mediaLightBoxActivity.videoUploadState = UploadState.VIDEO_UPLOADING;
            mediaLightBoxActivity.updateVideoSection();
        }
        mediaLightBoxActivity.videoUploadRequestId = requestId;
        mediaLightBoxActivity.videoUploadState = UploadState.VIDEO_UPLOADING;
        this.progressBar.setProgress(i);
    }

    @Override
    public final void onUploadFinished(String url, videoupload.UploadState uploadStatus, int i, long providerVideoId, String message) {
        MediaLightBoxActivity mediaLightBoxActivity = this.activity;
        // Ignores results for other files. A null videoFilePath drops every result, an empty one
        // accepts any url, and otherwise url must equal it exactly.
        if(mediaLightBoxActivity.videoFilePath == null || (!mediaLightBoxActivity.videoFilePath.equals("") && !url.equals(this.activity.videoFilePath))) {
            return;
        }
        this.activity.videoUploadState = UploadState.NONE;
        this.activity.videoUploadRequestId = i;
        this.activity.providerVideoId = providerVideoId;
        // On success the new URL is stored with PENDING status, the recorded duration is copied,
        // the cached profile for providerId is cleared and a thank-you alert is shown.
        if(uploadStatus == videoupload.UploadState.NOTIFIED_TO_CARE_SERVER) {
            this.activity.providerVideoUrl = url;
            this.activity.providerVideoStatus = AccountStatus.PENDING;
            MediaLightBoxActivity mediaLightBoxActivity2 = this.activity;
            mediaLightBoxActivity2.providerVideoDuration = mediaLightBoxActivity2.videoDuration;
            ComposeUtils.deleteProfileCache(this.activity.providerId);
            AppUtils.showAlert(this.activity.getString(StringResources.thank_you), this.activity.getString(StringResources.video_upload_success_msg), this.activity);
        } else {
            // Every failure except not-started clears the URL. A cancel deletes the local file at
            // url without an alert; other failures show an alert with the given message, or a
            // default one when it is empty.
            if(uploadStatus != videoupload.UploadState.UPLOAD_TO_AMAZON_S3_NOT_STARTED) {
                this.activity.providerVideoUrl = "";
            }
            if(uploadStatus == videoupload.UploadState.UPLOAD_TO_AMAZON_S3_CANCELLED) {
                new File(url).delete();
            } else {
                if(message.equals("")) {
                    message = this.activity.getString(StringResources.video_upload_failed_msg);
                }
                AppUtils.showAlert(this.activity.getString(StringResources.upload_failed), message, this.activity);
            }
        }
        this.activity.updateVideoSection();
    }

    @Override
    public final void onUploadPaused(int i, int i2, String str) {
        this.activity.videoUploadRequestId = i2;
        this.activity.videoUploadState = UploadState.VIDEO_UPLOADING_PAUSED;
        this.progressBar.setProgress(i);
    }
}
