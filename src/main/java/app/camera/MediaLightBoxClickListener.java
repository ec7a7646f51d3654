/*
 * One click listener class serves several controls of a MediaLightBoxActivity, and actionId
 * chooses the action. The actions are cancelling, pausing or resuming the video upload through the
 * shared AmazonS3Helper instance, opening MediaViewerActivity for the photos or the current video,
 * and showing the add-video dialog. Each upload action sets the activity's videoUploadState before
 * calling the helper, and passes the activity's videoUploadRequestId to it.
 */
package app.camera;

import android.content.Intent;
import android.view.View;

import com.drarivia.common.media.MediaLightBoxActivity;
import com.drarivia.common.media.MediaViewerActivity;

import common.PreferencesHelper;

import java.io.Serializable;
import java.util.List;

import videoupload.AmazonS3Helper;

public final class MediaLightBoxClickListener implements View.OnClickListener {

    public final int actionId;
    public final MediaLightBoxActivity activity;

    public MediaLightBoxClickListener(MediaLightBoxActivity mediaLightBoxActivity, int actionId) {
        this.actionId = actionId;
        this.activity = mediaLightBoxActivity;
    }

    @Override
    public final void onClick(final View v) {
        switch(actionId) {
            case 0:
                MediaLightBoxActivity mediaLightBoxActivity = this.activity;
                // The URL and state are cleared and the section redrawn before the upload is
                // cancelled.
                mediaLightBoxActivity.providerVideoUrl = "";
                mediaLightBoxActivity.videoUploadState = UploadState.NONE;
                mediaLightBoxActivity.updateVideoSection();
                AmazonS3Helper.getInstance().cancelAmazonUpload(mediaLightBoxActivity.videoUploadRequestId);
                return;
            case 1:
                final MediaLightBoxActivity activity = this.activity;
                // The clicked view's id is sent as the viewer's starting position.
                final int id = v.getId();
                final List photos = activity.photos;
                int photosCount = MediaViewerActivity.UNSET_VALUE;
                final Intent intent = new Intent(activity, MediaViewerActivity.class);
                intent.putExtra("Mode", "image");
                intent.putExtra("MultiplePhotos", true);
                intent.putExtra("AllowAddition", true);
                if (photos != null) {
                    intent.putExtra("PhotosCount", photos.size());
                    intent.putExtra("position", id);
                    // Each photo goes in as its own extra, keyed by PreferencesHelper.concat of
                    // "Photos" and the index, alongside PhotosCount. Every element must be
                    // Serializable or the cast fails. With a null list, no count or position is
                    // sent.
                    for (photosCount = 0; photosCount < photos.size(); photosCount++) {
                        intent.putExtra(PreferencesHelper.concat("Photos", photosCount), (Serializable) photos.get(photosCount));
                    }
                }
                // Uses request code 1500, the same code MediaLightBoxCallback uses for camera
                // captures, so results from both arrive under that code.
                activity.startActivityForResult(intent, 1500);
                return;
            case 2:
            case 3:
                MediaLightBoxActivity mediaLightBoxActivity2 = this.activity;
                // Cases 2 and 3 both open the add-video dialog with the activity's resultCallback;
                // the returned dialog is kept on the activity.
                mediaLightBoxActivity2.dialog = com.bumptech.glide.e_2.showAddVideoChoice(mediaLightBoxActivity2, mediaLightBoxActivity2.resultCallback);
                return;
            case 4:
                String videoUrl = this.activity.providerVideoUrl;
                String videoThumbUrl = this.activity.providerVideoThumbnailUrl;
                long videoId = this.activity.providerVideoId;
                MediaLightBoxActivity mediaLightBoxActivity3 = this.activity;
                int i = MediaViewerActivity.UNSET_VALUE;
                Intent intent2 = new Intent(mediaLightBoxActivity3, MediaViewerActivity.class);
                intent2.putExtra("Mode", "video");
                intent2.putExtra("VideoThumbUrl", videoThumbUrl);
                intent2.putExtra("AllowAddition", true);
                intent2.putExtra("VideoUrl", videoUrl);
                intent2.putExtra("VideoId", videoId);
                // The video viewer returns under code 3000; break here has the same effect as
                // return.
                mediaLightBoxActivity3.startActivityForResult(intent2, 3000);
                break;
            case 5:
                MediaLightBoxActivity activity2 = this.activity;
                // Pausing sets the state and shows the paused view before asking the helper to
                // pause the request.
                activity2.videoUploadState = UploadState.VIDEO_UPLOADING_PAUSED;
                activity2.showVideoUploadPaused();
                AmazonS3Helper.getInstance().pauseAmazonUpload(activity2.videoUploadRequestId);
                return;
            default:
                // Any other actionId resumes: the URL is cleared, the state is set to uploading
                // and the section is redrawn before the helper resumes the request.
                MediaLightBoxActivity mediaLightBoxActivity4 = this.activity;
                mediaLightBoxActivity4.providerVideoUrl = "";
                mediaLightBoxActivity4.videoUploadState = UploadState.VIDEO_UPLOADING;
                mediaLightBoxActivity4.updateVideoSection();
                AmazonS3Helper.getInstance().resumeAmazonUpload(mediaLightBoxActivity4.videoUploadRequestId);
                return;
        }
    }
}
