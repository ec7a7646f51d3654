package com.drarivia.common.media;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.ArrayList;

import app.base.BaseActivity;
import app.camera.AddPhotoClickListener;
import app.camera.MediaLightBoxCallback;
import app.camera.MediaLightBoxClickListener;
import app.camera.UploadProgressListener;
import app.camera.UploadState;
import app.db.MediaRequests;
import app.member.ConsoleMode;
import app.member.ProfilePhoto;
import com.drarivia.sdk.caremodules.provider.ServiceType;
import app.res.R;
import app.util.compose.ComposeUtils;
import care.model.AccountStatus;
import no.ImageLoader;
import recording.VideoRecorder;
import videoupload.AmazonS3Helper;
import videoupload.NetworkType;

/**
 * The member's media light box: a row of the profile's photos (a tap opens the media viewer on
 * that photo, the add button the photo picker, at most six photos) and the profile video with its
 * upload: an upload in progress shows its progress with pause and cancel, a paused one resume and
 * cancel, otherwise the video's thumbnail (opening the viewer) or the add button (recording or
 * choosing a video). The photos and the video come from the server; MediaLightBoxCallback and
 * UploadProgressListener keep this screen's fields and call showPhotos and updateVideoSection.
 */
public class MediaLightBoxActivity extends BaseActivity {
    public static final int ZERO = 0;

    public ArrayList photos;
    public int providerId;
    public String providerVideoUrl = "";
    public String providerVideoThumbnailUrl;
    public int providerVideoDuration;
    public AccountStatus providerVideoStatus;
    public long providerVideoId;
    public String videoFilePath;
    public int videoDuration;
    public int videoUploadRequestId;
    public UploadState videoUploadState = UploadState.NONE;
    public Uri capturedPhotoUri;
    public Uri photoUri;
    public VideoRecorder videoRecorder;
    public AlertDialog dialog;
    public MediaLightBoxCallback resultCallback;
    public UploadProgressListener uploadListener;

    /** Opens the light box of member memberId from fragment. */
    public static void show(Fragment fragment, int memberId) {
        Intent intent = new Intent(fragment.requireContext(), MediaLightBoxActivity.class);
        intent.putExtra("memberId", memberId);
        fragment.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.media_light_box);
        providerId = getIntent().getIntExtra("memberId", 0);
        resultCallback = new MediaLightBoxCallback(this, 2);
        LinearLayout photoRow = findViewById(R.id.photos_container);
        findViewById(R.id.add_photo).setOnClickListener(new AddPhotoClickListener(this, photoRow, 1));
        findViewById(R.id.add_video).setOnClickListener(new MediaLightBoxClickListener(this, 2));
        findViewById(R.id.video_thumbnail).setOnClickListener(new MediaLightBoxClickListener(this, 4));
        findViewById(R.id.cancel_upload).setOnClickListener(new MediaLightBoxClickListener(this, 0));
        findViewById(R.id.pause_upload).setOnClickListener(new MediaLightBoxClickListener(this, 5));
        findViewById(R.id.resume_upload).setOnClickListener(new MediaLightBoxClickListener(this, 6));
        uploadListener = new UploadProgressListener(this);
        AmazonS3Helper.getInstance().addListener(uploadListener);
        updateVideoSection();
        loadMedia();
    }

    /** Asks the server for the photos and for the profile's video. */
    public final void loadMedia() {
        MediaRequests.loadPhotos(providerId, getDefaultQueue(), new MediaLightBoxCallback(this, 0));
        ComposeUtils.Companion.createProfileRequest(providerId, ServiceType.UNKNOWN, getDefaultQueue(),
                new MediaLightBoxCallback(this, 1), true);
    }

    @Override
    public void onDestroy() {
        AmazonS3Helper.getInstance().removeListener(uploadListener);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 1500 && capturedPhotoUri != null) {
            // The camera wrote the photo to the file of capturedPhotoUri.
            uploadPhoto(capturedPhotoUri.getPath());
            capturedPhotoUri = null;
        } else if (requestCode == 2500 && data != null && data.getData() != null) {
            uploadPhoto(data.getData().toString());
        } else if ((requestCode == 1000 || requestCode == 1700) && data != null
                && data.getStringExtra("video_file_path") != null) {
            videoFilePath = data.getStringExtra("video_file_path");
            // The recorder and the gallery hand the length in seconds on as a string.
            String duration = data.getStringExtra("duration");
            videoDuration = duration == null ? 0 : Integer.parseInt(duration);
            videoUploadState = UploadState.VIDEO_UPLOADING;
            updateVideoSection();
            AmazonS3Helper.getInstance().uploadVideo(videoFilePath, NetworkType.WIFI,
                    requestCode == 1000 ? ConsoleMode.RECORD : ConsoleMode.UPLOAD, videoDuration);
        } else {
            // The media viewer changed the photos or the video.
            loadMedia();
        }
    }

    private void uploadPhoto(String path) {
        MediaRequests.uploadPhoto(path, photos == null || photos.isEmpty(), getDefaultQueue(),
                new MediaLightBoxCallback(this, 0));
    }

    /** One thumbnail a photo in the row; a tapped photo's view id is its position. */
    public final void showPhotos() {
        LinearLayout row = findViewById(R.id.photos_container);
        row.removeAllViews();
        int size = ImageLoader.dpToPx(72);
        for (int i = 0; photos != null && i < photos.size(); i++) {
            ImageView thumbnail = new ImageView(this);
            thumbnail.setId(i);
            thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMarginEnd(size / 8);
            row.addView(thumbnail, params);
            ImageLoader.loadImage(this, ((ProfilePhoto) photos.get(i)).imageThumbnailURL, thumbnail);
            thumbnail.setOnClickListener(new MediaLightBoxClickListener(this, 1));
        }
    }

    /** Shows the part of the video section that the upload state and the profile's video call for. */
    public final void updateVideoSection() {
        boolean uploading = videoUploadState != UploadState.NONE;
        boolean hasVideo = providerVideoUrl != null && !providerVideoUrl.isEmpty();
        findViewById(R.id.video_upload_layout).setVisibility(uploading ? View.VISIBLE : View.GONE);
        findViewById(R.id.video_thumbnail).setVisibility(!uploading && hasVideo ? View.VISIBLE : View.GONE);
        findViewById(R.id.add_video).setVisibility(!uploading && !hasVideo ? View.VISIBLE : View.GONE);
        findViewById(R.id.pause_upload).setVisibility(videoUploadState == UploadState.VIDEO_UPLOADING ? View.VISIBLE : View.GONE);
        findViewById(R.id.resume_upload).setVisibility(videoUploadState == UploadState.VIDEO_UPLOADING_PAUSED ? View.VISIBLE : View.GONE);
        if (!uploading && hasVideo) {
            ImageLoader.loadImage(this, providerVideoThumbnailUrl, (ImageView) findViewById(R.id.video_thumbnail));
        }
        TextView status = findViewById(R.id.video_status);
        status.setText(uploading ? getString(videoUploadState == UploadState.VIDEO_UPLOADING_PAUSED
                ? R.string.light_box_upload_paused : R.string.light_box_uploading) : providerVideoStatus == AccountStatus.PENDING
                ? getString(R.string.light_box_video_pending) : "");
    }

    /** The paused upload: its progress stays, with resume in place of pause. */
    public final void showVideoUploadPaused() {
        updateVideoSection();
    }
}
