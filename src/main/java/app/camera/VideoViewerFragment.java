/*
 * Abstract base for a video viewer that shows either a thumbnail with a play button or a live
 * view, and moves playState through the StreamState values as playback starts, plays, pauses and
 * stops. onCreateView fills its settings from the saved state when present, otherwise from the
 * arguments built by newInstance. It then inflates the subclass layout, applies size overrides and
 * wires the touch and click handlers. Subclasses supply the video view and the player calls.
 * changePlayState and stopPlayback set which views are visible, post or cancel the progress
 * updater on handler, and send server and event-log reports when another member watches. Timed
 * steps are posted as DelayedAction runnables with a numeric type.
 */
package app.camera;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.attribute.result.RequestQueue;
import app.attribute.result.ServerRequest;
import app.db.AppComponentHolder;
import app.db.schema.TaskRunnable;
import app.member.ApiResponseHandler;
import app.member.ConsoleMode;
import app.member.SessionState;
import app.res.R;
import app.resources.CareBaseApplication;
import analytics3.SessionEvents;
import app.core2.ResponseReceiver;

import com.drarivia.common.media.VideoCaptureActivity;
import com.drarivia.common.media.hoopla.ViewVideoActivity;
import com.drarivia.common.media.hoopla.ProgressTarget;
import com.drarivia.sdk.general.logger.EventLogger;
import com.drarivia.sdk.general.logger.EventLoggerService;

import java.util.ArrayList;
import java.util.List;

public abstract class VideoViewerFragment extends Fragment {
    /**
     * Optional. When it is set, updateProgress also mirrors progress to the host screen and casts
     * this object to ProgressUpdater.
     */
    public ProgressTarget progressTarget;
    public View rootView;
    public View controlLayout;
    public TextView timeRemaining;
    public ProgressBar progressBar;
    public View loadingView;
    public RelativeLayout pauseView;
    public View thumbnailView;
    public String videoUrl;
    public String thumbnailUrl;

    public ConsoleMode mediaSource;
    public ClickHandler clickListener;
    /**
     * Handler() binds to the looper of the thread that builds the fragment. It is used to post and
     * cancel the progress updater.
     */
    public final Handler handler = new Handler();
    /**
     * Holds MODE_MIRROR or MODE_THUMBNAIL. It is computed on first creation and read back as
     * stored after a restore.
     */
    public int mode;
    public boolean autoPlayVideo;
    public int thumbnailWidth;
    public int thumbnailHeight;
    public int playVideoAfter;

    /**
     * NONE until restored or changed. isIdle treats NONE and STOPPED the same.
     */
    public StreamState playState = StreamState.NONE;

    public boolean generateThumbnail;
    public boolean showCloseButton;
    public boolean showProgressBar;
    public boolean mirrorVideo;
    public boolean useCareTextureView;
    public int providerId;
    /**
     * Sent as the watchTime attribute of the videoWatch event that stopPlayback logs.
     */
    public int watchTime;
    public boolean changeVideoSize;
    public int videoHeight;
    public int videoWidth;
    /**
     * 0 means no id, and the validateView request is sent only for a non-zero id.
     */
    public long videoId = 0;
    public float previewRatio;
    /**
     * While this is true, neither onResume nor the default ActionRunnable case schedules playback.
     */
    public boolean loadPending;
    public boolean frontCamera;

    public VideoDeleteConfirmListener helper;

    /**
     * Built lazily by getProgressUpdater and set back to null each time its callbacks are removed,
     * so the next call creates a fresh instance.
     */
    public DelayedAction progressUpdater;
    public static final int MODE_MIRROR = 100;
    public static final int MODE_THUMBNAIL = 200;

    // bundle keys for the fragment arguments and the saved state
    private static final String KEY_CONTENT = "video_url";
    private static final String KEY_TN_URL = "thumbnail_url";
    private static final String KEY_PROVIDERID = "providerId";
    private static final String KEY_MODE = "mode";
    private static final String KEY_AUTO_PLAY_VIDEO = "auto_play_video";
    private static final String KEY_SHOW_CLOSE_BUTTON = "show_close_button";
    private static final String KEY_PLAY_POSITION = "video_play_position";
    private static final String KEY_PLAY_DURATION = "video_play_duration";
    private static final String KEY_PLAY_STATE = "video_play_state";
    private static final String KEY_SHOW_PROGRESS_BAR = "show_progress_bar";
    private static final String KEY_MIRROR_VIDEO_PLAY = "mirror_video_play";
    private static final String KEY_USE_CARETEXTUREVIEW = "use_care_texture_view";
    private static final String KEY_PLAY_VIDEO_AFTER = "play_video_after";
    private static final String KEY_THUMBNAIL_HEIGHT = "thumbnail_height";
    private static final String KEY_THUMBNAIL_WIDTH = "thumbnail_width";
    private static final String KEY_VIDEO_WIDTH = "video_width";
    private static final String KEY_VIDEO_HEIGHT = "video_height";
    private static final String KEY_CHANGE_VIDEO_SIZE = "change_video_size";
    private static final String KEY_VIDEO_ID = "video_id";

    /**
     * Factory method.
     */
    public static MirrorVideoFragment newInstance(CaptureConfig b) {
        // All settings travel in the arguments bundle, so the framework can recreate the fragment
        // from them.
        MirrorVideoFragment fragment = new MirrorVideoFragment();

        Bundle bundle = new Bundle();
        bundle.putString(VideoViewerFragment.KEY_TN_URL, b.thumbnailUrl);
        bundle.putString(VideoViewerFragment.KEY_CONTENT, b.videoUrl);
        bundle.putInt(VideoViewerFragment.KEY_PROVIDERID, b.providerId);
        // The duration is read back only on the arguments path, so after a restore the duration
        // label is not filled.
        bundle.putString("duration", b.duration);
        bundle.putBoolean("generate_thumbnail", b.generateThumbnail);
        bundle.putBoolean(VideoViewerFragment.KEY_AUTO_PLAY_VIDEO, b.autoPlayVideo);
        // Fragments built here always have the close button off and the CareTextureView flag on.
        bundle.putBoolean(VideoViewerFragment.KEY_SHOW_CLOSE_BUTTON, false);
        bundle.putBoolean(VideoViewerFragment.KEY_SHOW_PROGRESS_BAR, b.showProgressBar);
        bundle.putBoolean(VideoViewerFragment.KEY_MIRROR_VIDEO_PLAY, b.mirrorVideoPlay);
        bundle.putBoolean(VideoViewerFragment.KEY_USE_CARETEXTUREVIEW, true);
        bundle.putInt(VideoViewerFragment.KEY_PLAY_VIDEO_AFTER, b.playVideoAfter);
        bundle.putInt(VideoViewerFragment.KEY_THUMBNAIL_HEIGHT, b.thumbnailHeight);
        bundle.putInt(VideoViewerFragment.KEY_THUMBNAIL_WIDTH, b.thumbnailWidth);
        bundle.putInt(VideoViewerFragment.KEY_VIDEO_WIDTH, b.videoWidth);
        bundle.putInt(VideoViewerFragment.KEY_VIDEO_HEIGHT, b.videoHeight);
        bundle.putBoolean(VideoViewerFragment.KEY_CHANGE_VIDEO_SIZE, b.changeVideoSize);
        bundle.putLong(VideoViewerFragment.KEY_VIDEO_ID, b.videoId);
        bundle.putFloat("apsect_ratio", b.aspectRatio);
        bundle.putFloat("preview_ratio", b.previewRatio);
        bundle.putBoolean("front_camera", b.frontCamera);
        bundle.putSerializable("media_source", b.mediaSource);

        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Formats milliseconds as minutes and two-digit seconds, with no hour field and remainders
     * truncated. For example, 125000 gives 2:05, 59999 gives 0:59 and 3600000 gives 60:00.
     */
    public static String formatTime(int millis) {
        long min = millis / 60000;
        long sec = (millis % 60000) / 1000;
        return (min + ":" + (sec < 10 ? "0" + sec : sec));
    }

    public abstract int getCurrentPosition2();

    public abstract int getDuration2();

    public abstract int getLayoutResId();

    /**
     * Returns the same cached instance each time, so handler.removeCallbacks matches the runnable
     * that was posted. Dropping the field without removing its callbacks would leave that old
     * runnable posted.
     */
    public final Runnable getProgressUpdater() {
        if (progressUpdater == null) {
            progressUpdater = new DelayedAction(this, 2);
        }
        return progressUpdater;
    }

    public abstract View getVideoView();

    public abstract void configureVideoView();

    public abstract void setListeners();

    public abstract void startPlayer(StreamState newState);

    public abstract void startStreaming();

    public abstract void stopPlayer();

    /**
     * True before the first play and after a stop. onResume and ActionRunnable use it to decide
     * whether playback may be scheduled.
     */
    public final boolean isIdle() {
        return playState == StreamState.NONE || playState == StreamState.STOPPED;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState)
    {
        // Stays empty on the saved-state path, so the duration label is updated only on first
        // creation.
        String rawDuration = "";
        // Saved state takes precedence over the arguments. On a restore the mode is read back as
        // stored rather than recomputed. previewRatio is read only on the arguments path.
        if (savedInstanceState != null) {
            videoUrl = savedInstanceState.getString(VideoViewerFragment.KEY_CONTENT);
            thumbnailUrl = savedInstanceState.getString(VideoViewerFragment.KEY_TN_URL);
            mode = savedInstanceState
                    .getInt(VideoViewerFragment.KEY_MODE);
            providerId = savedInstanceState
                    .getInt(VideoViewerFragment.KEY_PROVIDERID);
            autoPlayVideo = savedInstanceState
                    .getBoolean(VideoViewerFragment.KEY_AUTO_PLAY_VIDEO, false);
            showCloseButton = savedInstanceState
                    .getBoolean(VideoViewerFragment.KEY_SHOW_CLOSE_BUTTON, false);
            showProgressBar = savedInstanceState
                    .getBoolean(VideoViewerFragment.KEY_SHOW_PROGRESS_BAR, false);
            mirrorVideo = savedInstanceState
                    .getBoolean(VideoViewerFragment.KEY_MIRROR_VIDEO_PLAY);
            useCareTextureView = savedInstanceState
                    .getBoolean(VideoViewerFragment.KEY_USE_CARETEXTUREVIEW, false);
            playVideoAfter = savedInstanceState
                    .getInt(VideoViewerFragment.KEY_PLAY_VIDEO_AFTER, 0);
            // fromValue turns the int written by getValue() in onSaveInstanceState back into a
            // state. 0 is used when the key is missing.
            playState = StreamState.fromValue(savedInstanceState.getInt(VideoViewerFragment.KEY_PLAY_STATE,
                    0));
            playDuration = savedInstanceState
                    .getInt(VideoViewerFragment.KEY_PLAY_DURATION, 0);
            playPosition = savedInstanceState
                    .getInt(VideoViewerFragment.KEY_PLAY_POSITION, 0);
            videoId = savedInstanceState.getLong(VideoViewerFragment.KEY_VIDEO_ID, 0);
            thumbnailWidth =  savedInstanceState.getInt(VideoViewerFragment.KEY_THUMBNAIL_WIDTH ,0);
            thumbnailHeight = savedInstanceState.getInt(VideoViewerFragment.KEY_THUMBNAIL_HEIGHT,0);
            changeVideoSize = savedInstanceState.getBoolean(VideoViewerFragment.KEY_CHANGE_VIDEO_SIZE, false);
            videoHeight = savedInstanceState.getInt(VideoViewerFragment.KEY_VIDEO_HEIGHT,0);
            videoWidth = savedInstanceState.getInt(VideoViewerFragment.KEY_VIDEO_WIDTH ,0);
            frontCamera = savedInstanceState.getBoolean("front_camera", false);
            generateThumbnail = savedInstanceState.getBoolean("generate_thumbnail", false);
            mediaSource = (ConsoleMode)AppComponentHolder.getSerializable(savedInstanceState, "media_source", ConsoleMode.class);

        } else {
            // The arguments must be present here. newInstance sets them, and a fragment built
            // without them would throw on the next line.
            Bundle bundle = getArguments();
            
            videoUrl = bundle.getString(VideoViewerFragment.KEY_CONTENT);
            thumbnailUrl = bundle.getString(VideoViewerFragment.KEY_TN_URL);
            providerId = bundle.getInt(VideoViewerFragment.KEY_PROVIDERID, 0);
            generateThumbnail = bundle.getBoolean("generate_thumbnail", false);
            // Thumbnail mode needs both URLs, or a thumbnail generated from the video; otherwise
            // the fragment uses mirror mode. For example, a video URL with a null thumbnail URL
            // and generateThumbnail false gives MODE_MIRROR.
            mode = ( videoUrl != null && thumbnailUrl != null ) || generateThumbnail ? MODE_THUMBNAIL: MODE_MIRROR;
            autoPlayVideo = bundle.getBoolean(VideoViewerFragment.KEY_AUTO_PLAY_VIDEO, false);
            showCloseButton = bundle.getBoolean(VideoViewerFragment.KEY_SHOW_CLOSE_BUTTON, false);
            showProgressBar = bundle.getBoolean(VideoViewerFragment.KEY_SHOW_PROGRESS_BAR, false);
            rawDuration = bundle.getString("duration");
            mirrorVideo = bundle.getBoolean(VideoViewerFragment.KEY_MIRROR_VIDEO_PLAY);
            useCareTextureView = bundle.getBoolean(VideoViewerFragment.KEY_USE_CARETEXTUREVIEW);
            playVideoAfter = bundle.getInt(VideoViewerFragment.KEY_PLAY_VIDEO_AFTER);
            videoId = bundle.getLong(VideoViewerFragment.KEY_VIDEO_ID, 0);
            videoWidth = bundle.getInt(VideoViewerFragment.KEY_VIDEO_WIDTH,0);
            videoHeight = bundle.getInt(VideoViewerFragment.KEY_VIDEO_HEIGHT , 0);
            changeVideoSize = bundle.getBoolean(VideoViewerFragment.KEY_CHANGE_VIDEO_SIZE, false);
            // A first creation starts in NONE, so onResume sees an idle fragment and can schedule
            // playback.
            playState = StreamState.NONE;
            
            thumbnailHeight = bundle.getInt(VideoViewerFragment.KEY_THUMBNAIL_HEIGHT,0);
            thumbnailWidth = bundle.getInt(VideoViewerFragment.KEY_THUMBNAIL_WIDTH ,0);
            float bundleApspectRatio = bundle.getFloat("apsect_ratio");
            previewRatio = bundle.getFloat("preview_ratio");
            frontCamera = bundle.getBoolean("front_camera", false);
            mediaSource = (ConsoleMode)AppComponentHolder.getSerializable(bundle, "media_source", ConsoleMode.class);
        }

        // Inflating with a null parent means the root's layout params from XML are not applied
        // until the container attaches the returned view.
        rootView = inflater.inflate(getLayoutResId(), null);
        controlLayout = rootView.findViewById(R.id.control_layout);
        timeRemaining = (TextView) rootView.findViewById(R.id.time_remaining);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        loadingView = rootView.findViewById(R.id.loading);
        pauseView = (RelativeLayout) rootView.findViewById(R.id.pause_view);
        ImageView thumbnailImage = (ImageView) rootView
                .findViewById(R.id.thumbnail_image);
        thumbnailView = rootView.findViewById(R.id.video_thumbnail);

        // In resize mode the control bar is aligned to its parent with a bottom margin from a
        // dimension resource. This needs an attached activity.
        if (changeVideoSize) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) controlLayout
                    .getLayoutParams();
            params.alignWithParent = true;
            params.setMargins(0, 0, 0, getActivity().getResources().getDimensionPixelSize(
                    R.dimen.video_viewer_ics_fragment_control_layout_marginbottom));

            controlLayout.setLayoutParams(params);
        }
        
        // A value of 0 keeps the layout's own dimension, so width and height can be overridden
        // independently.
        if (thumbnailWidth != 0){
        	thumbnailView.getLayoutParams().width = thumbnailWidth;
        	thumbnailImage.getLayoutParams().width = thumbnailWidth;
        }
        
        if (thumbnailHeight != 0){
        	thumbnailView.getLayoutParams().height = thumbnailHeight;
        	thumbnailImage.getLayoutParams().height = thumbnailHeight;
        }
        
        // Must run after every field above is set, because the subclass copies them into the video
        // view.
        configureVideoView();
        getVideoView().setOnTouchListener(new TouchHandler(this, 0));
        View cancelButton = rootView
                .findViewById(R.id.video_play_cancel_container);
        // Both cancel containers share one ClickHandler. A new one is built only if none was
        // assigned before the view was created.
        if (clickListener == null) {
            clickListener = new ClickHandler(this, 0);
        }
        cancelButton.setOnClickListener(clickListener);
        cancelButton = rootView.findViewById(R.id.video_stop_cancel_container);
        if (clickListener == null) {
            clickListener = new ClickHandler(this, 0);
        }
        cancelButton.setOnClickListener(clickListener);
        thumbnailView.setOnTouchListener(new TouchHandler(this, 1));

        ColorDrawable placeholder = new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.transparent_black));
        switch (mode) {
        case MODE_MIRROR:
            break;
        case MODE_THUMBNAIL:
        	// A generated thumbnail is decoded synchronously from the video file as a full-screen
        	// frame. ThumbnailUtils returns null when it cannot decode the file, which leaves the
        	// image empty.
        	if (generateThumbnail){
        		Bitmap videoSnapshot = ThumbnailUtils.createVideoThumbnail(videoUrl, MediaStore.Images.Thumbnails.FULL_SCREEN_KIND);
        		thumbnailImage.setImageBitmap(videoSnapshot);
        	} else {
        		com.bumptech.glide.e_2.loadImage(getActivity(), thumbnailUrl, thumbnailImage, placeholder, placeholder);
        	}
            View playButton = thumbnailView
                    .findViewById(R.id.video_stop_cancel_container);
            // The thumbnail's close container follows showCloseButton, which newInstance passes as
            // false.
            playButton.setVisibility(showCloseButton ? View.VISIBLE : View.GONE);
            thumbnailView.setVisibility(View.VISIBLE);
            break;
        default:
            break;
        }

        if (rawDuration != null && !rawDuration.equals("")) {
            TextView durationView = (TextView) rootView.findViewById(R.id.video_duration);
            // Prefixes the raw duration with part of formatTime(0), which is "0:00". Two
            // characters are used for a two-character duration and three otherwise. For example,
            // "07" becomes "0:07" and "1:30" becomes "0:01:30".
            rawDuration = ((rawDuration.length() == 2) ? (VideoViewerFragment.formatTime(0)
                    .substring(0, 2)) : (VideoViewerFragment.formatTime(0)
                    .substring(0, 3)))
                    + rawDuration;
            durationView.setText(rawDuration);
            // The label is filled but left hidden.
            durationView.setVisibility(View.GONE);
        }
        return rootView;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playing video is paused so onResume can continue it. A start still in progress is
        // stopped without showing the thumbnail, and any other state is left as it is.
        if (playState == StreamState.PLAYING) {
            changePlayState(StreamState.PAUSED);
        } else if (playState == StreamState.STREAMING
                || playState == StreamState.STREAMED
                || playState == StreamState.STARTING
                || playState == StreamState.STARTED) {
            stopPlayback(false);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A paused fragment reattaches the listeners and shows the loading state over the
        // thumbnail. It then posts a DelayedAction of type 3 after TIMING_DELTA milliseconds.
        if (playState == StreamState.PAUSED) {
            setListeners();
            pauseView.setVisibility(View.GONE);
            View playButton = thumbnailView
                    .findViewById(R.id.thumbnail_play_button);
            playButton.setVisibility(View.GONE);
            View closeButton = thumbnailView
                    .findViewById(R.id.video_stop_cancel_container);
            closeButton.setVisibility(View.GONE);
            thumbnailView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.VISIBLE);
            View video = getVideoView();
            video.setVisibility(View.VISIBLE);
            video.requestFocus();
            video.setKeepScreenOn(true);
            new Handler().postDelayed(new DelayedAction(this, 3),
                    VideoViewerFragment.TIMING_DELTA);
        } else if ((mode == VideoViewerFragment.MODE_MIRROR || autoPlayVideo)
                && !loadPending && isIdle()) {
            schedulePlay(500);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle out) {
        super.onSaveInstanceState(out);
        // The three flags are copied from the arguments rather than from the fields, so they keep
        // the values given at creation.
        Bundle bundle = getArguments();
        boolean closeButtonVisible = bundle
                .getBoolean(VideoViewerFragment.KEY_SHOW_CLOSE_BUTTON, false);
        out.putBoolean(VideoViewerFragment.KEY_SHOW_CLOSE_BUTTON,
                closeButtonVisible);
        boolean autoPlayVideoVisible = bundle
                .getBoolean(VideoViewerFragment.KEY_AUTO_PLAY_VIDEO, false);
        out.putBoolean(VideoViewerFragment.KEY_AUTO_PLAY_VIDEO,
                autoPlayVideoVisible);
        boolean showProgressBarVisible = bundle
                .getBoolean(VideoViewerFragment.KEY_SHOW_PROGRESS_BAR, false);
        out.putBoolean(VideoViewerFragment.KEY_SHOW_PROGRESS_BAR,
                showProgressBarVisible);
        // A null URL is simply not written, and onCreateView then reads null back.
        if (videoUrl != null) {
            out.putString(VideoViewerFragment.KEY_CONTENT, videoUrl);
        }
        if (thumbnailUrl != null) {
            out.putString(VideoViewerFragment.KEY_TN_URL, thumbnailUrl);
        }
        out.putInt(VideoViewerFragment.KEY_MODE, mode);
        out.putBoolean(VideoViewerFragment.KEY_MIRROR_VIDEO_PLAY, mirrorVideo);
        out.putBoolean(VideoViewerFragment.KEY_USE_CARETEXTUREVIEW,
                useCareTextureView);
        out.putInt(VideoViewerFragment.KEY_PLAY_VIDEO_AFTER, playVideoAfter);
        out.putInt(VideoViewerFragment.KEY_PLAY_DURATION, playDuration);
        out.putInt(VideoViewerFragment.KEY_PLAY_POSITION, playPosition);
        // Saved as an int and turned back into a state by StreamState.fromValue in onCreateView.
        out.putInt(VideoViewerFragment.KEY_PLAY_STATE, playState.getValue());
        out.putInt(VideoViewerFragment.KEY_THUMBNAIL_HEIGHT,thumbnailHeight);
        out.putInt(VideoViewerFragment.KEY_THUMBNAIL_WIDTH ,thumbnailWidth);
        out.putInt(VideoViewerFragment.KEY_VIDEO_HEIGHT,videoHeight);
        out.putInt(VideoViewerFragment.KEY_VIDEO_WIDTH ,videoWidth);
        out.putBoolean(VideoViewerFragment.KEY_CHANGE_VIDEO_SIZE,changeVideoSize);
        out.putLong(VideoViewerFragment.KEY_VIDEO_ID,videoId);
        out.putInt(VideoViewerFragment.KEY_PROVIDERID, providerId);
        out.putBoolean("front_camera", frontCamera);
        out.putBoolean("generate_thumbnail", generateThumbnail);
        out.putSerializable("media_source", mediaSource);
    }

    public abstract void onVideoPaused();

    public final void changePlayState(StreamState newState) {
        // Requesting the current state does nothing, so the view changes and player calls below
        // run once for each transition.
        if (newState == playState) {
            return; // nothing to do
        }
        // For PLAYING and STARTING the new state is stored by the subclass in startPlayer, not
        // here.
        if (newState == StreamState.PLAYING) {
            loadingView.setVisibility(View.GONE);
            thumbnailView.setVisibility(View.GONE);
            pauseView.setVisibility(View.GONE);
            controlLayout.setVisibility(showProgressBar ? View.VISIBLE
                    : View.GONE);
            startPlayer(newState);
            // Progress updates begin 50 ms after the player starts.
            handler.postDelayed(getProgressUpdater(), 50);

            Activity activity = getActivity();
            boolean isCaptureActivity = activity instanceof VideoCaptureActivity;
        } else if (newState == StreamState.PAUSED) {
            View closeButton = pauseView
                    .findViewById(R.id.video_play_cancel_container);
            closeButton.setVisibility(showCloseButton ? View.VISIBLE : View.GONE);
            pauseView.setVisibility(View.VISIBLE);
            // The updater is cancelled and dropped before pausing, so no progress callback runs
            // while paused.
            handler.removeCallbacks(getProgressUpdater());
            progressUpdater = null;
            // The subclass stores PAUSED and pauses the player.
            onVideoPaused();
            Activity activity = getActivity();
            // On the capture screen the recorded-duration label is shown again while playback is
            // paused.
            if (activity instanceof VideoCaptureActivity)
                activity.findViewById(R.id.captured_video_duration).setVisibility(
                        View.VISIBLE);

        } else if (newState == StreamState.STARTING) {
            // report the view of another member's video to the server
    		if(providerId!=0 && ((SessionState) SessionState.getInstance()).getMemberId()!=providerId && videoId!=0) {
            	// The request goes out only when the video has a provider and an id and the
            	// current member is not that provider. It uses the current activity's background
            	// queue, and the reply goes to a ResponseReceiver of type 4.
            	RequestQueue bTask = CareBaseApplication.application.currentActivity.getBackgroundQueue();
                ResponseReceiver responseHandler = new ResponseReceiver(this, 4);
                ServerRequest request = new ServerRequest("video/validateView", 0);
                request.addLongParam(videoId, "videoId");
                request.send(bTask,
                                new ApiResponseHandler(responseHandler, 8));
            }
            
            // Playback starts whether or not a report was sent.
            startPlayer(newState);
        } else if (newState == StreamState.STARTED) {
            // STARTED resets the display to zero progress and the full length, and cancels the
            // updater. It then stores STARTED and calls onVideoPaused, which in
            // MirrorVideoFragment overwrites the state with PAUSED.
            loadingView.setVisibility(View.GONE);
            thumbnailView.setVisibility(View.GONE);
            controlLayout.setVisibility(showProgressBar ? View.VISIBLE
                    : View.GONE);
            updateProgress(0);
            // The duration is rounded up to whole seconds. For example, 12300 ms gives 13 seconds
            // and the text -0:13.
            int seconds = (int) Math.ceil(playDuration / 1000.);
            timeRemaining.setText("-" + formatTime(seconds * 1000));
            handler.removeCallbacks(getProgressUpdater());
            progressUpdater = null;
            playState = StreamState.STARTED;
            onVideoPaused();
            // A DelayedAction of type 0 is posted 500 ms later on a new Handler bound to the
            // calling thread.
            new Handler().postDelayed(new DelayedAction(this, 0), 500);
            Activity activity = getActivity();
            boolean isCaptureActivity = activity instanceof VideoCaptureActivity;
        }
    }

    /**
     * The STARTED step treats playDuration as milliseconds. Both values are saved and restored
     * with the fragment.
     */
    public int playDuration;
    public int playPosition;
    /**
     * Delay in milliseconds before the DelayedAction that onResume posts.
     */
    private static final int TIMING_DELTA = 1000;

    /**
     * Mirrors the progress and the remaining-time text onto the host screen when a progress target
     * is set. The target is always cast to ProgressUpdater.
     */
    public final void updateProgress(int progress) {
        // The fragment's own bar is updated every time; the host screen is touched only when a
        // target is set.
        progressBar.setProgress(progress);
        if (progressTarget != null) {
            // The host receives whatever the fragment's remaining-time label shows at this moment.
            String timeRemainingText = timeRemaining.getText().toString();
            ProgressUpdater listener = (ProgressUpdater) progressTarget;
            // type 0 belongs to the capture screen, any other type to the video viewer screen
            switch (listener.index) {
            case 0:
                ((VideoCaptureActivity) listener.activity).findViewById(R.id.preview_progress_layout)
                        .setVisibility(View.VISIBLE);
                listener.progressBar.setVisibility(View.VISIBLE);
                listener.progressBar.setProgress(progress);
                listener.timeRemaining.setText(timeRemainingText);
                break;
            default:
                ((ViewVideoActivity) listener.activity).findViewById(R.id.previewProgress)
                        .setVisibility(View.VISIBLE);
                listener.progressBar.setProgress(progress);
                listener.timeRemaining.setText(timeRemainingText);
                break;
            }
            // After a stop, the host's progress views are hidden again. On the capture screen the
            // recorded-duration label comes back only when a video file path is set.
            if (playState.equals(StreamState.STOPPED)) {
                ProgressUpdater stoppedListener = (ProgressUpdater) progressTarget;
                switch (stoppedListener.index) {
                case 0:
                    VideoCaptureActivity captureActivity = (VideoCaptureActivity) stoppedListener.activity;
                    captureActivity.findViewById(R.id.preview_progress_layout).setVisibility(View.GONE);
                    if (captureActivity.videoFilePath != null) {
                        captureActivity.findViewById(R.id.captured_video_duration).setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    ((ViewVideoActivity) stoppedListener.activity).findViewById(R.id.previewProgress)
                            .setVisibility(View.INVISIBLE);
                    break;
                }
            }
        }
    }

    public final void schedulePlay(int delay) {
        // Shows the loading state over the thumbnail with its buttons hidden and makes the video
        // view visible. It then posts a DelayedAction of type 1 after delay milliseconds on a new
        // Handler. playState is not changed here.
        loadingView.setVisibility(View.VISIBLE);
        View playButton = thumbnailView
                .findViewById(R.id.thumbnail_play_button);
        playButton.setVisibility(View.GONE);
        View closeButton = thumbnailView
                .findViewById(R.id.video_stop_cancel_container);
        closeButton.setVisibility(View.GONE);
        thumbnailView.setVisibility(View.VISIBLE);
        pauseView.setVisibility(View.GONE);
        getVideoView().setVisibility(View.VISIBLE);
        new Handler().postDelayed(new DelayedAction(this, 1), delay);
    }

    public final void stopPlayback(boolean showThumbnail) {
        // The updater is cancelled before the subclass stops the player, so no further progress
        // callback runs.
        handler.removeCallbacks(getProgressUpdater());
        progressUpdater = null;
        stopPlayer();

        // With showThumbnail false only the player is stopped and the views are left as they are.
        // The watch event below is still logged.
        if (showThumbnail) {
            ColorDrawable placeholder = new ColorDrawable(ContextCompat.getColor(thumbnailView.getContext(), R.color.transparent_black));
            ImageView thumbnailImage = (ImageView) thumbnailView
                    .findViewById(R.id.thumbnail_image);
            if (generateThumbnail){
        		Bitmap videoSnapshot = ThumbnailUtils.createVideoThumbnail(videoUrl, MediaStore.Images.Thumbnails.FULL_SCREEN_KIND);
        		thumbnailImage.setImageBitmap(videoSnapshot);
        	} else if (getActivity() == null) {
                TaskRunnable tr = new TaskRunnable(this, thumbnailImage, placeholder, 4, 0);
                new Handler().post(tr);
            } else {
                com.bumptech.glide.e_2.loadImage(getActivity(), thumbnailUrl, thumbnailImage, placeholder, placeholder);
            }
            // With MirrorVideoFragment, stopPlayer has already set STOPPED, so this updateProgress
            // call also hides the host's progress views.
            timeRemaining.setText("-0:00");
            updateProgress(0);
            controlLayout.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
            pauseView.setVisibility(View.GONE);
            getVideoView().setVisibility(View.GONE);
            View playButton = thumbnailView
                    .findViewById(R.id.video_stop_cancel_container);
            playButton.setVisibility(showCloseButton ? View.VISIBLE : View.GONE);
            playButton = thumbnailView.findViewById(R.id.thumbnail_play_button);
            playButton.setVisibility(View.VISIBLE);
            thumbnailView.setVisibility(View.VISIBLE);
            thumbnailView.requestFocus();
        }
        
        // The videoWatch event is queued whenever a provider is set and the viewer is someone
        // else, whatever the value of showThumbnail.
        if (providerId!=0 && ((SessionState) SessionState.getInstance()).getMemberId()!=providerId){
            int iProviderId = providerId;
            int iWatchTime = watchTime;
            Context appContext = SessionEvents.appContext;
            String sessionToken = ((SessionState) SessionState.getInstance()).authToken;
            ArrayList<EventLogger.Param> params = new ArrayList();
            params.add(new EventLogger.Param("session", sessionToken));
            params.add(new EventLogger.Param("type", "event"));
            params.add(new EventLogger.Param("eventType", "Action"));
            params.add(new EventLogger.Param("eventName", "videoWatch"));

            ArrayList<EventLogger.Param> attributes = new ArrayList();
            // Attribute values are sent as strings; for example, provider id 42 is sent as "42".
            attributes.add(new EventLogger.Param("providerID", "" + iProviderId));
            attributes.add(new EventLogger.Param("watchTime", "" + iWatchTime));

            EventLoggerService.enqueueWriteWithAttributes(SessionEvents.appContext, params, attributes);
    	}

    }

}
