/*
 * Shows either one video or a photo pager for a caregiver, chosen by the "Mode" value: "video"
 * gets the video layout and a VideoViewerFragment in a square frame, and anything else gets the
 * photo layout headed by the provider name. Launch values come from the intent on first creation
 * and from the saved Bundle after recreation, and onSaveInstanceState writes them back under the
 * same keys. For photos with a positive seeker id, onCreate doesn't build the pager: it calls
 * MediaRequests.loadPhotos, and onPhotosLoaded later hands the pending binding to
 * AppComponentHolder.bind. The edit menu item, offered only when allowAddition is set, pauses or
 * stops playback and opens an action dialog, or passes the current image page on. The static show
 * builds the launching intent from a ProviderProfile.
 */
package com.drarivia.common.media;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.base.BaseActivity;
import app.camera.CaptureConfig;
import app.camera.ClickHandler;
import app.camera.DeleteConfirmHandler;
import app.camera.MediaViewerFragment;
import app.camera.StreamState;
import app.camera.VideoDeleteConfirmListener;
import app.camera.VideoViewerFragment;
import app.res.CollapsibleView;
import app.res.ArrayIds;
import app.res.DismissAnimationListener;
import app.res.StringResources;
import app.res.ViewIds;
import app.db.AppComponentHolder;
import app.db.DialogHelper;
import app.db.MediaRequests;
import app.db.DualLargeButtonBinding;

import com.drarivia.patternlib.CustomTextView;

public class MediaViewerActivity extends BaseActivity implements DualLargeButtonBinding.PhotosHost {

    /**
     * Default for every missing numeric extra or saved key; a seekerId greater than it selects the
     * server-loaded photo path in onCreate.
     */
    public static final int UNSET_VALUE = 0;

    /**
     * Set by onCreate only on the local photo path, and left unset on the video and seeker paths;
     * onSaveInstanceState stores it and onOptionsItemSelected uses it only when it is non-null.
     */
    public MediaViewerFragment mediaViewerFragment;
    /**
     * Read from the launch data, then replaced by the size of the loaded list in onPhotosLoaded
     * when that load returns OK; a value above 1 turns on the page indicator in onCreate.
     */
    public int photosCount;
    public long videoId;
    /**
     * Gates the options menu, and on the video path keeps videoId out of the CaptureConfig when it
     * is true.
     */
    public boolean allowAddition;
    /**
     * Only the exact string "video" selects the video layout; null or any other value, including
     * the "image" that show writes, gives the photo layout.
     */
    public String mode;
    public String videoUrl;
    public String videoThumbUrl;
    public int providerId;

    /**
     * A positive value makes onCreate load the photos through MediaRequests instead of adding the
     * pager directly; show stores the profile's member id here in image mode.
     */
    public int seekerId;

    public String providerName;

    /**
     * Only request code 1000 with RESULT_OK is acted on: the returned data goes unchanged to this
     * screen's caller and the screen closes. Any other code or result leaves it open.
     */
    @Override
    public final void onActivityResult(final int requestCode, final int resultCode,
                                       final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1000:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        setResult(Activity.RESULT_OK, data);
                        finish();
                        break;
                }
                break;
        }
    }

    /**
     * Back is handled by the base class first; then a video fragment in any of the six listed
     * stream states gets stopPlayback(false), and the activity held by its helper is finished. A
     * fragment in any other state, or no fragment, is left alone.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        final VideoViewerFragment videoViewerFragment = (VideoViewerFragment) getSupportFragmentManager().findFragmentById(ViewIds.video_viewer_fragment_container);
        if (null != videoViewerFragment) {
            final StreamState playState = videoViewerFragment.playState;
            if (playState == StreamState.STREAMING || playState == StreamState.STREAMED
                    || playState == StreamState.STARTING || playState == StreamState.STARTED
                    || playState == StreamState.PLAYING || playState == StreamState.PAUSED) {
                videoViewerFragment.stopPlayback(false);
                if (null != videoViewerFragment.helper) {
                    videoViewerFragment.helper.activity.finish();
                }
            }
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        boolean isVideo = false;
        final FragmentManager fm = getSupportFragmentManager();
        // The transaction is begun before super.onCreate; only the two fragment-adding branches
        // below commit it, and on the seeker path it is handed, together with fm and the saved
        // state, to DualLargeButtonBinding.
        final FragmentTransaction ft = fm.beginTransaction();
        super.onCreate(savedInstanceState);
        setScreenName("Screen Viewed");
        // After recreation the Bundle written by onSaveInstanceState takes priority over the
        // intent; a missing number reads as UNSET_VALUE, a missing flag as false and a missing
        // string as null.
        if (null != savedInstanceState) {
            photosCount = savedInstanceState.getInt("PhotosCount", UNSET_VALUE);
            allowAddition = savedInstanceState.getBoolean("AllowAddition", false);
            mode = savedInstanceState.getString("Mode");
            videoUrl = savedInstanceState.getString("VideoUrl");
            videoThumbUrl = savedInstanceState.getString("VideoThumbUrl");
            videoId = savedInstanceState.getLong("VideoId", UNSET_VALUE);
            providerId = savedInstanceState.getInt("ProviderId", UNSET_VALUE);
            seekerId = savedInstanceState.getInt("SeekerId", UNSET_VALUE);
            providerName = savedInstanceState.getString("ProviderName");
        } else {
            final Intent intent = getIntent();
            photosCount = intent.getIntExtra("PhotosCount", UNSET_VALUE);
            allowAddition = intent.getBooleanExtra("AllowAddition", false);
            mode = intent.getStringExtra("Mode");
            videoUrl = intent.getStringExtra("VideoUrl");
            videoThumbUrl = intent.getStringExtra("VideoThumbUrl");
            videoId = intent.getLongExtra("VideoId", UNSET_VALUE);
            providerId = intent.getIntExtra("ProviderId", UNSET_VALUE);
            seekerId = intent.getIntExtra("SeekerId", UNSET_VALUE);
            providerName = intent.getStringExtra("ProviderName");
        }
        // The null check lets a launch with no Mode fall through to the photo layout.
        isVideo = (null != mode && mode.equals("video"));
        if (isVideo) {
            setContentView(DismissAnimationListener.video_viewer_activity);
            setTitle(StringResources.activityTitle_MediaViewer);
        } else {
            setContentView(DismissAnimationListener.media_viewer_activitity);
            final CustomTextView title = (CustomTextView) findViewById(ViewIds.title);
            // The title is hidden when providerName is null or empty; otherwise it is formatted
            // into media_viewer_title.
            if (TextUtils.isEmpty(providerName)) {
                title.setVisibility(View.GONE);
            } else {
                title.setVisibility(View.VISIBLE);
                title.setText(getString(
                        StringResources.media_viewer_title,
                        providerName));
            }
        }
        if (isVideo) {
            // The container height is set to the screen width in pixels, making the frame square:
            // a 1080-pixel-wide display gets a 1080-pixel-tall player.
            final int width = Resources.getSystem().getDisplayMetrics().widthPixels;
            final RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) ((FrameLayout) findViewById(ViewIds.video_viewer_fragment_container)).getLayoutParams();
            rlp.height = width;
            VideoViewerFragment fragment = (VideoViewerFragment) fm.findFragmentById(ViewIds.video_viewer_fragment_container);
            // A fragment the manager already holds in the container is reused, so the config is
            // built and the transaction committed only when none exists; the helper below is set
            // on the fragment in both cases.
            if (null == fragment) {
                final CaptureConfig config = new CaptureConfig(videoThumbUrl, videoUrl);
                config.providerId = providerId;
                config.autoPlayVideo = true;
                // With allowAddition set, videoId is not copied and the config keeps its own
                // default.
                if (!allowAddition) {
                    config.videoId = videoId;
                }
                fragment = VideoViewerFragment.newInstance(config);
                ft.add(ViewIds.video_viewer_fragment_container, fragment, "VideoViewerFragment");
                ft.commit();
            }
            fragment.helper = new VideoDeleteConfirmListener(this);
        } else {
            // A positive seekerId defers the pager until the photo list returns; onPhotosLoaded
            // then continues with the binding built here.
            if (seekerId > UNSET_VALUE) {
                MediaRequests.loadPhotos(seekerId, getDefaultQueue(), new DualLargeButtonBinding(this, savedInstanceState, fm, ft));
            } else {
                // On first creation the pager is looked up by its container id; after recreation
                // it comes from the reference that onSaveInstanceState stored under the class
                // name.
                if (null == savedInstanceState) {
                    mediaViewerFragment = (MediaViewerFragment) fm.findFragmentById(ViewIds.media_viewer_fragment);
                } else {
                    mediaViewerFragment = (MediaViewerFragment) fm.getFragment(savedInstanceState, MediaViewerFragment.class.getName());
                }
                if (null == mediaViewerFragment) {
                    // The indicator is shown only for more than one photo: a count of 0 (also the
                    // unset default) or 1 hides it, and 2 shows it.
                    final boolean showPageIndicator = photosCount > 1;
                    final MediaViewerFragment fragment = new MediaViewerFragment();
                    final Bundle args = new Bundle();
                    args.putBoolean("showPageIndicator", showPageIndicator);
                    fragment.setArguments(args);
                    mediaViewerFragment = fragment;
                    ft.add(ViewIds.media_viewer_fragment, fragment, "MediaViewerFragment");
                    ft.commit();
                }
            }
            // Both photo paths wire the close button; the video branch does not wire one here.
            findViewById(ViewIds.close_cta).setOnClickListener(new ClickHandler(MediaViewerActivity.this, 1));
        }
    }

    /**
     * Returning false when allowAddition is off means no menu is shown; otherwise the menu comes
     * from CollapsibleView.media_viewer_activity.
     */
    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        super.onCreateOptionsMenu(menu);
        if (!allowAddition) {
            return false;
        }
        final MenuInflater inflater = getMenuInflater();
        inflater.inflate(CollapsibleView.media_viewer_activity, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();
        final boolean handled;
        // Only action_edit is handled here, and it is reported as handled even when no fragment
        // exists and nothing visible happens; every other id goes to the base class.
        if (id == ViewIds.action_edit) {
            if (null != mode && mode.equals("video")) {
                final VideoViewerFragment videoViewerFragment = (VideoViewerFragment) getSupportFragmentManager().findFragmentById(ViewIds.video_viewer_fragment_container);
                if (null != videoViewerFragment) {
                    final StreamState playState = videoViewerFragment.playState;
                    // Playback that is streaming or starting is stopped with stopPlayback(true),
                    // active playback is paused by switching to PAUSED, and any other state is
                    // left as it is before the action dialog opens.
                    if (playState == StreamState.STREAMING || playState == StreamState.STREAMED
                            || playState == StreamState.STARTING || playState == StreamState.STARTED) {
                        videoViewerFragment.stopPlayback(true);
                    } else if (playState == StreamState.PLAYING) {
                        videoViewerFragment.changePlayState(StreamState.PAUSED);
                    }
                }
                DialogHelper.showActionDialog(StringResources.photoViewer_title,
                        ArrayIds.videoViewer_primaryVideoActions,
                        MediaViewerActivity.this,
                        new VideoDeleteConfirmListener(MediaViewerActivity.this));
            } else if (null != mediaViewerFragment) {
                // A pager holding both video and images gets the video action list, with a
                // DeleteConfirmHandler bound to the pager; a photo-only pager passes the current
                // page to handleImageClick.
                if (mediaViewerFragment.isVideoAndImage) {
                    DialogHelper.showActionDialog(StringResources.photoViewer_title,
                            ArrayIds.videoViewer_primaryVideoActions,
                            mediaViewerFragment.getActivity(),
                            new DeleteConfirmHandler(mediaViewerFragment));
                } else {
                    final int position = mediaViewerFragment.position;
                    // With a single page the position falls back to the first one
                    final int index = mediaViewerFragment.fragments.size() == 1 && mediaViewerFragment.position == 1 ? 0 : position;
                    // Traced: three pages at position 2 pass page 2, and one page at position 1
                    // passes page 0. The chosen page must be an ImageFragment for the cast to
                    // succeed.
                    MediaViewerFragment.ImageFragment.handleImageClick((MediaViewerFragment.ImageFragment) mediaViewerFragment.fragments.get(index));
                }
            }
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    /**
     * The seeker's photo list has answered: the pager is set up with the saved state, fragment
     * manager and transaction kept in the pending binding, showing its indicator for two photos
     * or more. A screen already closed sets nothing up.
     */
    @Override
    public final void onPhotosLoaded(final DualLargeButtonBinding pending, final app.attribute.result.ServerStatus status, final java.util.ArrayList photos) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // The count is updated only for an OK status with a non-null list; on any other result the
        // launch count stays, and bind still runs with the pending binding.
        if (status == app.attribute.result.ServerStatus.OK && photos != null) {
            photosCount = photos.size();
        }
        AppComponentHolder.bind(seekerId, this, pending);
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        // Strings are written only when non-null, so a restore reads null for them, as with a
        // missing extra. The pager is stored as a fragment reference under its class name, which
        // onCreate reads back with getFragment.
        outState.putInt("PhotosCount", photosCount);
        outState.putLong("VideoId", videoId);
        outState.putBoolean("AllowAddition", allowAddition);
        outState.putInt("ProviderId", providerId);
        outState.putInt("SeekerId", seekerId);
        outState.putString("ProviderName", providerName);
        if (null != mode) {
            outState.putString("Mode", mode);
        }
        if (null != videoUrl) {
            outState.putString("VideoUrl", videoUrl);
        }
        if (null != videoThumbUrl) {
            outState.putString("VideoThumbUrl", videoThumbUrl);
        }
        if (null != mediaViewerFragment) {
            getSupportFragmentManager().putFragment(outState, MediaViewerFragment.class.getName(), mediaViewerFragment);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Opens a caregiver's media from their profile: a position past their photos is their video, any other one their
     * photos (photo/list of the caregiver), headed by their name.
     */
    public static void show(final android.app.Activity activity, final care.model.ProviderProfile profile, final int position) {
        // Example: a profile with 3 photos and a video URL, opened at position 3, launches video
        // mode; position 2, or position 3 with no video URL, launches image mode with PhotosCount
        // 3. The member id becomes ProviderId for video but SeekerId for images, so any image
        // launch with a positive member id takes the loading path in onCreate.
        final Intent intent = new Intent(activity, MediaViewerActivity.class);
        if (position >= profile.mPhotos.size() && profile.videoUrl != null) {
            intent.putExtra("Mode", "video");
            intent.putExtra("VideoUrl", profile.videoUrl);
            intent.putExtra("VideoThumbUrl", profile.videoThumbnailUrl);
            intent.putExtra("VideoId", profile.videoId);
            intent.putExtra("ProviderId", profile.mMemberId);
        } else {
            intent.putExtra("Mode", "image");
            intent.putExtra("PhotosCount", profile.mPhotos.size());
            intent.putExtra("position", position);
            intent.putExtra("SeekerId", profile.mMemberId);
            intent.putExtra("ProviderName", profile.getMDisplayName());
        }
        activity.startActivity(intent);
    }
}
