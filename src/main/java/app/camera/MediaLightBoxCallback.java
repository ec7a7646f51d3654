/*
 * Serves a MediaLightBoxActivity both as a launcher for media sources and as a receiver of server
 * results. launchPhotoSource uses requestType to start video capture or selection through a
 * VideoRecorder stored on the activity, or photo capture or a gallery pick through
 * startActivityForResult. The two onResult overloads write the photo list or the provider's video
 * fields back into the activity and refresh its sections.
 */
package app.camera;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.drarivia.common.media.MediaLightBoxActivity;
import com.drarivia.common.media.VideoCaptureActivity;
import com.drarivia.common.media.VideoTutorialActivity;

import app.attribute.result.ServerStatus;
import app.member.ResultListener;
import app.res.StringResources;
import app.ui.ImageSource;
import app.ui.Marker;
import recording.VideoRecorder;
import care.model.ProviderProfile;
import care.model.ResultCallback;

import java.io.File;
import java.util.ArrayList;

public final class MediaLightBoxCallback implements ResultCallback, ResultListener, Marker {

    public final int requestType;
    public final MediaLightBoxActivity activity;

    public MediaLightBoxCallback(MediaLightBoxActivity mediaLightBoxActivity, int requestType) {
        this.requestType = requestType;
        this.activity = mediaLightBoxActivity;
    }

    /**
     * requestType 2 selects the video path, and every other value selects the photo path.
     */
    public final void launchPhotoSource(ImageSource imageSource) {
        int i = this.requestType;
        MediaLightBoxActivity mediaLightBoxActivity = this.activity;
        switch(i) {
            case 2:
                // CAPTURE and GALLERY each create a VideoRecorder with their own pair of codes,
                // keep it on the activity so it outlives this call, and launch it; any other
                // source does nothing.
                if(imageSource == ImageSource.CAPTURE) {
                    int i2 = VideoCaptureActivity.UNSET_VALUE;
                    VideoRecorder videoRecorder = new VideoRecorder(mediaLightBoxActivity, 1000, 5);
                    mediaLightBoxActivity.videoRecorder = videoRecorder;
                    videoRecorder.launch(mediaLightBoxActivity);
                    return;
                } else if(imageSource == ImageSource.GALLERY) {
                    int i3 = VideoTutorialActivity.DEFAULT_REQUEST_CODE;
                    VideoRecorder videoRecorder = new VideoRecorder(mediaLightBoxActivity, 1700, 6);
                    mediaLightBoxActivity.videoRecorder = videoRecorder;
                    videoRecorder.launch(mediaLightBoxActivity);
                    return;
                } else {
                    return;
                }
            default:
                if(imageSource == ImageSource.CAPTURE) {
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    File file = new File(mediaLightBoxActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "photo.jpg");
                    intent.putExtra("output", mediaLightBoxActivity.photoUri = FileProvider.getUriForFile(mediaLightBoxActivity, "com.drarivia.android.careview.provider", file));
                    mediaLightBoxActivity.capturedPhotoUri = Uri.fromFile(file);
                    mediaLightBoxActivity.startActivityForResult(intent, 1500);
                    return;
                }
                // Any source other than CAPTURE, including GALLERY, opens a generic image picker
                // whose result comes back with code 2500.
                Intent intent2 = new Intent("android.intent.action.GET_CONTENT");
                intent2.setType("image/*");
                mediaLightBoxActivity.startActivityForResult(intent2, 2500);
                return;
        }
    }

    @Override
    public final void onResult(ServerStatus serverStatus, String str, ArrayList arrayList) {
        // On failure an alert is shown and the activity's current photos are left unchanged.
        if(serverStatus != ServerStatus.OK) {
            AppUtils.showAlert(this.activity.getString(StringResources.load_failed), this.activity.getString(StringResources.fetching_photos_failed), this.activity);
            return;
        }
        // The list replaces the activity's photos outright before both sections are redrawn.
        this.activity.photos = arrayList;
        this.activity.showPhotos();
        this.activity.updateVideoSection();
    }

    @Override
    public final void onResult(ProviderProfile providerProfile, ServerStatus serverStatus, String str) {
        // The video fields are copied only on OK, but the section is refreshed in every case, so
        // it shows the old values after a failure.
        if(serverStatus == ServerStatus.OK) {
            this.activity.providerVideoUrl = providerProfile.videoUrl;
            this.activity.providerVideoThumbnailUrl = providerProfile.videoThumbnailUrl;
            this.activity.providerVideoDuration = providerProfile.videoDuration;
            this.activity.providerVideoStatus = providerProfile.videoStatus;
            this.activity.providerVideoId = providerProfile.videoId;
        }
        int i = MediaLightBoxActivity.ZERO;
        this.activity.updateVideoSection();
    }
}
