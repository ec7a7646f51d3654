/*
 * Shows a member's photos and an optional video in a paged viewer, and handles adding or changing
 * them. onCreate reads the launching intent or saved state into the photos and fragments lists,
 * which share indices. onActivityCreated may append a video page and then calls setupViewPager,
 * which binds a MediaPagerAdapter that reads fragments. Taps on a page go through ImageFragment to
 * an add-photo choice or an action dialog. Picker results come back through onActivityResult,
 * which normalises the picked file and hands off through a Handler post; video picks replace the
 * current page instead. The nested ImageFragment and the adapter read the public fields directly.
 */
package app.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;

import analytics.AnalyticsTracker;
import app.attribute.result.ServerStatus;
import app.base.BaseActivity;
import app.db.AppComponentHolder;
import app.db.MediaRequests;
import app.db.DialogHelper;
import app.member.ProfilePhoto;
import app.member.SessionState;
import app.res.ArrayIds;
import app.res.DimenIds;
import app.res.AdditionalPetType;
import app.res.DismissAnimationListener;
import app.res.StringResources;
import app.res.ViewIds;
import handlers.RequestResultRunnable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.common.io.Closeables;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MediaViewerFragment extends Fragment {
    /**
     * ProfilePhoto entries, at the same indices as the image pages in fragments. A video page,
     * when present, comes after the images and has no entry here.
     */
    public List photos;
    /**
     * Page index from the intent extra "position". It is passed to the page indicator's
     * setCurrentItem when an adapter is attached.
     */
    public int position;
    public int photosCount;
    /**
     * Pages shown by the pager. MediaPagerAdapter reads this list directly, so edits take effect
     * after the adapter is notified or replaced.
     */
    public ArrayList fragments;
    /**
     * Restored from saved state, so a re-created fragment appends its video page again in
     * onActivityCreated.
     */
    public boolean startsInVideoMode;
    public boolean isImage;
    public boolean isVideo;
    public boolean isVideoAndImage;
    public boolean isSelfView;
    public int providerId;
    public int seekerId;
    /**
     * pickedUri is the image or video picked most recently, and request 0 notifies observers of
     * photoUri. Both are saved as strings and parsed back in onCreate.
     */
    public Uri pickedUri, photoUri;
    /**
     * Set by setupViewPager once the view exists. Code that looks up the current page depends on
     * it.
     */
    public ViewPager viewPager;
    public static final int NO_MODE = 0;
    public String filePath;
    /**
     * The JPEG re-encoding of the picked image. It is null when no re-encoding was made or when
     * writing failed.
     */
    public File tempFile;
    public String videoUrl, videoThumbUrl;
    public long videoId;
    /**
     * Enables both the empty add-photo page and the photo action dialog. When false, taps on pages
     * do nothing.
     */
    public boolean allowAddition = false;
    public boolean isFromCamera = false;
    public MirrorVideoFragment videoController;

    /**
     * One pager page showing a remote image, a local image or an empty add-photo slot. It finds
     * its MediaViewerFragment by tag and attaches a MediaItemClickListener to its image.
     */
    public static class ImageFragment extends Fragment {
        public String imageUrl;
        public boolean videoMode;
        public MediaViewerFragment parent;
        public boolean filePath;
        public boolean isSelfView;

        public ImageFragment() {
        }

        public ImageFragment(boolean isSelfView, String imagePath) {
            imageUrl = imagePath;
            videoMode = false;
            this.isSelfView = isSelfView;
            filePath = true;
        }

        public ImageFragment(String imageUrl, boolean isSelfView) {
            this.imageUrl = imageUrl;
            this.isSelfView = isSelfView;
        }

        /**
         * Empty page with no image, used as the add-photo slot. videoMode is set here but is only
         * saved and restored in this class.
         */
        public ImageFragment(boolean isSelfView) {
            imageUrl = null;
            videoMode = true;
            this.isSelfView = isSelfView;
        }

        /**
         * An empty page opens the add-photo choice, but only while addition is allowed. A page
         * with an image opens an action dialog, also only then, so a view-only screen ignores
         * taps. When more than one photo exists, the current pager index selects the entry in
         * photos, so pages and photos must share indices.
         */
        public static void handleImageClick(ImageFragment fragment) {
            String url = fragment.imageUrl;
            if (url == null && fragment.parent.allowAddition) {
                AnalyticsTracker.trackAction("Provider Enrollment", "Add Photo");
                io.sentry.hints.i_2.showAddPhotoChoice(fragment.parent);
            } else {
                MediaViewerFragment parent = fragment.parent;
                if (parent.allowAddition) {
                    int photoActions;
                    // with a single photo there is no list entry, so a primary placeholder is used
                    if ((parent.photosCount > 1 ? (ProfilePhoto) parent.photos.get(parent.viewPager.getCurrentItem()) : new ProfilePhoto(url, true)).isPrimary) {
                        if (((SessionState) SessionState.getInstance()).isSeeker()) {
                            photoActions = ArrayIds.seekerPhotoViewer_primaryPhotoActions;
                        } else {
                            photoActions = ArrayIds.photoViewer_primaryPhotoActions;
                        }
                    } else {
                        photoActions = ArrayIds.photoViewer_nonprimaryPhotoActions;
                    }
                    DialogHelper.showListDialog(StringResources.photoViewer_title, photoActions, fragment.getActivity(),
                            new PickerDialogListener(fragment, photoActions));
                }
            }
        }

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Requires the MediaViewerFragment to be in the same FragmentManager under the tag
            // "MediaViewerFragment". Otherwise parent is null, and handleImageClick dereferences
            // parent.
            parent = (MediaViewerFragment)getFragmentManager().findFragmentByTag("MediaViewerFragment");

            if (savedInstanceState != null) {
                videoMode = savedInstanceState.getBoolean("ImageFragmentVideoMode");
                isSelfView = savedInstanceState.getBoolean("SelfView");
                filePath = savedInstanceState.getBoolean("FilePath", false);
                // An imageUrl already set by a constructor takes precedence. The saved value is
                // used when the page was re-created through the empty constructor.
                if (TextUtils.isEmpty(imageUrl)){
                    imageUrl = savedInstanceState.getString("ImageUrl");
                }
            }
        }

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            super.onCreateView(inflater, container, savedInstanceState);
            View view = inflater.inflate(DismissAnimationListener.media_viewer_fragment_image_view, container, false);
            ImageView imageView = view.findViewById(ViewIds.imageView);
            Context mCtx = getContext();
            // Zero means no error placeholder. Only the member's own view gets the empty-view
            // drawable.
            int errImagePlaceHolder = 0;
            if(isSelfView) {
                errImagePlaceHolder = AdditionalPetType.photoviewer_empty_view;
            }
            if(filePath){
                String path = imageUrl;
                // The literal string "null" is treated like an empty path, and the view is left as
                // it is.
                if(!TextUtils.isEmpty(path) && !path.equalsIgnoreCase("null")){
                    if (path.contains("drawable://")){
                        imageView.setImageResource(Integer.parseInt(path.replace("drawable://", "")));
                    } else {
                        // Other local paths load through Glide, cropped to fill the view, with a
                        // flat color shown while loading.
                        Glide.with(mCtx).as(Drawable.class).load(path)
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .centerCrop()
                                .placeholder(new ColorDrawable(Color.parseColor("#EEEEEE")))
                                .into(imageView);
                    }
                }
            }
            else if (!TextUtils.isEmpty(imageUrl) && !imageUrl.equalsIgnoreCase("null")) {
                    // Remote URLs use one drawable as both loading and error placeholder: the
                    // empty-view drawable on the member's own view, and black otherwise.
                    if (errImagePlaceHolder != 0) {
                        Drawable errImagePlaceHolderDrawable = ContextCompat.getDrawable(getActivity(), errImagePlaceHolder);
                        com.bumptech.glide.e_2.loadImage(getActivity(), imageUrl, imageView, errImagePlaceHolderDrawable, errImagePlaceHolderDrawable);
                    } else {
                        ColorDrawable ugrPhoto = new ColorDrawable(Color.parseColor("#000000"));
                        com.bumptech.glide.e_2.loadImage(getActivity(), imageUrl, imageView, ugrPhoto, ugrPhoto);
                    }


            } else {
                // No usable URL: clear any earlier image and, on the member's own view, show the
                // empty-view drawable.
                imageView.setImageBitmap(null);
                if (errImagePlaceHolder != 0) {
                    imageView.setImageResource(errImagePlaceHolder);
                }
            }
            imageView.setOnClickListener(new MediaItemClickListener(this));
            return view;
        }

        @Override
        public final void onSaveInstanceState(Bundle savedInstanceState) {
            super.onSaveInstanceState(savedInstanceState);
            // These keys are read back in onCreate above, so the names must stay in step.
            savedInstanceState.putBoolean("ImageFragmentVideoMode", videoMode);
            savedInstanceState.putBoolean("SelfView", isSelfView);
            savedInstanceState.putBoolean("FilePath", filePath);
            savedInstanceState.putString("ImageUrl", imageUrl);
        }

    }

    /**
     * Sends replacePhoto for the imageId of the photo on the current page, using the queue of the
     * hosting BaseActivity. A PhotoDeleteResultHandler holding this fragment and the current page
     * receives the result. The current page must be an image page, because photos and fragments
     * are indexed alike.
     */
    public static void uploadCurrentPhoto(final MediaViewerFragment context) {
        ProfilePhoto photo = (ProfilePhoto)context.photos.get(context.viewPager.getCurrentItem());
        final Fragment fragment = (Fragment)context.fragments.get(context.viewPager.getCurrentItem());
        MediaRequests.replacePhoto(photo.imageId, ((BaseActivity)context.getActivity()).getDefaultQueue(), new PhotoDeleteResultHandler(context, fragment));
    }

    /**
     * On OK, swaps in the server's photo list and rebuilds the pager. fragments is not changed
     * here, so the page count and the indicator still follow the existing pages.
     */
    public static void handleUploadResult(MediaViewerFragment context, ArrayList pictures, ServerStatus status, String statusMessage) {
        if(status == ServerStatus.OK) {
            context.photos = pictures;
            int current = context.viewPager.getCurrentItem();
            // Dropping the adapter makes the new adapter below re-create every page. The
            // setCurrentItem call at the end then returns the user to the same page without
            // animation.
            context.viewPager.setAdapter(null);
            context.viewPager.setVisibility(View.VISIBLE);
            CirclePageIndicator indicator = (CirclePageIndicator)context.getView().findViewById(ViewIds.media_viewer_indicator);
            // The page indicator is shown only when there are two or more pages.
            indicator.setVisibility(context.fragments.size() > 1?View.VISIBLE:View.GONE);
             if(context.viewPager.getAdapter() == null) {
                context.viewPager.setAdapter(new MediaPagerAdapter(context, context.getFragmentManager()));
                 // Clearing first keeps only one ViewPagerPageListener attached across repeated
                 // uploads.
                 context.viewPager.clearOnPageChangeListeners();
                 context.viewPager.addOnPageChangeListener(new ViewPagerPageListener(context));
                indicator.setViewPager(context.viewPager);
                indicator.setCurrentItem(context.position);

                indicator.setCurrentItem(context.position);
                context.viewPager.getAdapter().notifyDataSetChanged();
            }
            else{
                context.viewPager.getAdapter().notifyDataSetChanged();
            }

            context.viewPager.setCurrentItem(current, false);
            AnalyticsTracker.trackEvent("Photo Upload", "dialog shown", "Uploaded Photo");
        } else {
            AnalyticsTracker.trackEvent("Photo Upload", "dialog shown", statusMessage);
            AnalyticsTracker.trackAction("Provider Enrollment", "Photo Error");
            AppUtils.showErrorDialog("Error Uploading Photo", statusMessage, context.getActivity());
        }

    }

    /**
     * Re-encodes the picked image as JPEG at quality 85 into a new temp file. On an IOException
     * it is logged, any partial file is deleted and tempFile is left null.
     */
    public final void saveBitmapToTempFile() {
        try {
            Bitmap e = this.decodeSampledBitmap(this.pickedUri);
            // tempFile is assigned before anything is written, so the catch block can find the
            // file.
            this.tempFile = File.createTempFile("temp", ".jpeg");
            OutputStream out = com.bumptech.glide.d_2.n(new FileOutputStream(this.tempFile), this.tempFile);
            // Quality 85 on the 0 to 100 scale. The bitmap has already been sampled down by
            // decodeSampledBitmap.
            e.compress(Bitmap.CompressFormat.JPEG, 85, out);
            out.flush();
            out.close();
        } catch (IOException ex) {
            ex.printStackTrace();
            if (this.tempFile != null) {
                this.tempFile.delete();
            }
            this.tempFile = null;
        }

    }

    /**
     * Makes two passes over the same URI. The first pass reads only the bounds, and the second
     * decodes with a power-of-two sample size. Each input stream is closed after its pass.
     */
    public final Bitmap decodeSampledBitmap(Uri uri) throws FileNotFoundException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, the decode fills outWidth and outHeight without allocating
        // pixels.
        InputStream boundsIn = this.getActivity().getContentResolver().openInputStream(uri);
        try {
            BitmapFactory.decodeStream(boundsIn, null, options);
        } finally {
            Closeables.closeQuietly(boundsIn);
        }
        // Example: a 2000x1500 image halves once to 1000x750, because a second halving would give
        // 375 in height, so inSampleSize is 2. A 4000x3000 image gives 4. An image under 900px on
        // either side decodes at full size.
        int requiredWidth = 450;
        int inSampleSize = 1;
        int requiredHeight = 450;
        int scaleWidth = options.outWidth;

        // double the sample size while both halved sides stay at or above 450px
        for(int scaleHeight = options.outHeight; scaleWidth / 2 >= requiredWidth && scaleHeight / 2 >= requiredHeight; inSampleSize *= 2) {
            scaleWidth /= 2;
            scaleHeight /= 2;
        }

        // A fresh Options object clears inJustDecodeBounds, so this pass returns pixels.
        options = new BitmapFactory.Options();
        options.inSampleSize = inSampleSize;
        // The stream is reopened because the bounds pass used up the first one and closed it.
        InputStream in = this.getActivity().getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            Closeables.closeQuietly(in);
        }
    }

    /**
     * Reads the video URL, thumbnail URL and ID from saved state if there is any, otherwise from
     * the activity's intent, then appends a page. Does nothing while the fragment has no activity.
     */
    public final void addVideoFromArguments(Bundle savedInstanceState) {
        Activity activity = this.getActivity();
        if(activity != null) {
            if(savedInstanceState != null) {
                this.videoUrl = savedInstanceState.getString("VideoUrl");
                this.videoThumbUrl = savedInstanceState.getString("VideoThumbUrl");
                this.videoId = savedInstanceState.getLong("VideoId");
            } else {
                Intent intent = activity.getIntent();
                this.videoUrl = intent.getStringExtra("VideoUrl");
                this.videoThumbUrl = intent.getStringExtra("VideoThumbUrl");
                this.videoId = intent.getLongExtra("VideoId", 0L);
            }

            // Without both a video URL and a thumbnail URL there is no video page. An add-photo
            // page is appended instead, but only when addition is allowed.
            if(this.videoUrl == null || this.videoUrl.equals("") || this.videoThumbUrl == null || this.videoThumbUrl.equals("")) {
                if(this.allowAddition) {
                    this.fragments.add(new ImageFragment(this.isSelfView));
                }

                return;
            }

            // On its own, the video autoplays at once. Mixed with images, it does not autoplay and
            // gets a playVideoAfter of 1000.
            boolean videoMode = isVideoAndImage ? false : true;
            int startDelay = isVideoAndImage ? 1000 : 0;
            CaptureConfig config = new CaptureConfig(videoThumbUrl, videoUrl);
            config.providerId = providerId;
            config.autoPlayVideo = videoMode;
            config.playVideoAfter = startDelay;
            if(!this.allowAddition) {
                // The video ID is passed only in view-only mode.
                config.videoId = videoId;
            }
            // The width is the full screen width in pixels, the height comes from the
            // media_viewer_height dimension, and the thumbnail uses the same size.
            config.videoWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
            config.videoHeight = getResources().getDimensionPixelSize(DimenIds.media_viewer_height);
            config.thumbnailWidth = config.videoWidth;
            config.thumbnailHeight = config.videoHeight;
            config.changeVideoSize = true;
            MirrorVideoFragment controller = VideoViewerFragment.newInstance(config);
            videoController = controller;
            this.fragments.add(videoController);
        }

    }

    /**
     * Handles a picked video. Reads its duration, data path and MIME type through the content
     * resolver, then either replaces the current page with a video page or, for a file that is not
     * a video, shows an error and puts back an empty add-photo page.
     */
    public final void handlePickedVideo(Intent data) {
        this.getActivity();
        Uri selectedVideo = data.getData();
        if(selectedVideo != null) {
            Cursor cursor = null;
            String videoTime = null;
            String mimeType = null;

            try {
                // An IllegalArgumentException from the query leaves cursor null. No metadata is
                // then read, and the file is handled as not a video.
                cursor = this.getActivity().getContentResolver().query(selectedVideo, (String[])null, (String)null, (String[])null, (String)null);
            } catch (IllegalArgumentException ignored) {
                ;
            }

            int durColIdx;
            if(cursor != null) {
                cursor.moveToFirst();
                durColIdx = cursor.getColumnIndex("duration");
                if(durColIdx > -1) {
                    videoTime = cursor.getString(durColIdx);
                }

                durColIdx = cursor.getColumnIndex("_data");
                if(durColIdx > -1) {
                    this.filePath = cursor.getString(durColIdx);
                }

                durColIdx = cursor.getColumnIndex("mime_type");
                if(durColIdx > -1) {
                    mimeType = cursor.getString(durColIdx);
                }

                cursor.close();
            }

            // Only a MIME type containing "video" passes, for example "video/mp4". A missing type
            // counts as a failure.
            if(mimeType != null && mimeType.contains("video")) {
                this.pickedUri = selectedVideo;
                // The current page is removed and the new page is appended, so it lands at the
                // end. With pages [A, B, C] and page 0 current, the list becomes [B, C, video].
                this.fragments.remove(this.viewPager.getCurrentItem());
                CaptureConfig config = new CaptureConfig(null, this.pickedUri.toString());
                // A local pick has no thumbnail URL, so the viewer is asked to generate one.
                config.generateThumbnail = true;
                if(!this.allowAddition) {
                    config.videoId = this.videoId;
                }
                this.fragments.add(VideoViewerFragment.newInstance(config));
                // Clearing the adapter makes setupViewPager build a new one over the changed list.
                this.viewPager.setAdapter(null);
                this.setupViewPager();
            } else {
                AppUtils.showErrorDialog(this.getString(StringResources.video_upload_failed), this.getString(StringResources.upload_only_video_file), this.getActivity());
                // Clears the rejected file's path before the add-photo page is restored.
                this.filePath = "";
                this.fragments.remove(this.viewPager.getCurrentItem());
                this.fragments.add(this.isFromCamera?new ImageFragment(this.isSelfView):new ImageFragment(this.isSelfView));
                this.viewPager.setAdapter(null);
                this.setupViewPager();
            }
        }

    }

    /**
     * Finds the pager and indicator in the inflated view, sizes the pager, then attaches a
     * MediaPagerAdapter once. Later calls only notify the adapter, which for this owner re-creates
     * every page. Does nothing until onCreateView has produced a view.
     */
    public final void setupViewPager() {
        View inflatedView = this.getView();
        if(inflatedView != null) {
            this.viewPager = (ViewPager)inflatedView.findViewById(ViewIds.media_viewer_viewPager);
            CirclePageIndicator indicator = (CirclePageIndicator)inflatedView.findViewById(ViewIds.media_viewer_indicator);
            indicator.setVisibility(this.fragments.size() > 1?View.VISIBLE:View.GONE);
            int height;
            // In video mode the pager is square at the screen width. Otherwise its height is 1.33
            // times e_2.displayWidth(); for example, 1080 gives 1436.
            if(this.isVideo) {
                height = Resources.getSystem().getDisplayMetrics().widthPixels;
                this.viewPager.getLayoutParams().height = height;
            } else {
                height = (int)(com.bumptech.glide.e_2.displayWidth() * 1.33D);
                this.viewPager.getLayoutParams().height = height;
            }

            if(this.viewPager != null) {
                if(this.viewPager.getAdapter() == null) {
                    this.viewPager.setAdapter(new MediaPagerAdapter(this, this.getFragmentManager()));
                    indicator.setViewPager(this.viewPager);
                    indicator.setCurrentItem(this.position);
                    indicator.setCurrentItem(this.position);
                    // The page change listener is added only together with a new adapter, so
                    // repeated calls do not stack listeners.
                    this.viewPager.addOnPageChangeListener(new ViewPagerPageListener(this));
                } else {
                    this.viewPager.getAdapter().notifyDataSetChanged();
                }
            }

        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The video page is appended before the pager is set up, so the adapter sees the full
        // list from the start.
        if(this.startsInVideoMode) {
            this.addVideoFromArguments(savedInstanceState);
        }
        this.setupViewPager();

    }

    /**
     * Turns the chosen image into a readable path in filePath, then posts a RequestResultRunnable
     * with the request code. A FileNotFoundException posts an ActionRunnable instead. Posting to a
     * Handler runs the follow-up after this callback has returned.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled video pick (request 2000) is ignored. Other requests
        // continue only with RESULT_OK.
        if(resultCode != Activity.RESULT_CANCELED || requestCode != 2000) {
            if(resultCode == Activity.RESULT_OK) {
                try {
                    String extension = null;
                    switch(requestCode) {
                    case 0:
                        // Request 0: notifies observers of photoUri that it changed and takes the
                        // path of pickedUri, which must already be set when the result arrives.
                        this.getActivity().getContentResolver().notifyChange(this.photoUri, null);
                        this.filePath = pickedUri.getPath();
                        break;
                    case 1:
                        Uri data1 = data.getData();
                        // Request 1: resolves the picked content URI to a file path through the
                        // "_data" column. If the query gives no cursor, the URI's own path is
                        // used.
                        String[] filePathColumn = new String[]{"_data"};
                        if(data1 != null) {
                            Cursor cursor = null;

                            try {
                                cursor = this.getActivity().getContentResolver().query(data1, filePathColumn, (String)null, (String[])null, (String)null);
                            } catch (IllegalArgumentException ignored) {
                                ;
                            }

                            String filePath;
                            if(cursor == null) {
                                filePath = data1.getPath();
                            } else {
                                try {
                                    cursor.moveToFirst();
                                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                                    filePath = cursor.getString(columnIndex);
                                } finally {
                                    cursor.close();
                                }
                            }

                            if(filePath != null) {
                                // A real file path is wrapped as a file URI. decodeSampledBitmap
                                // opens the file and the bitmap is discarded; a file that cannot
                                // be opened throws FileNotFoundException into the catch below.
                                this.pickedUri = Uri.fromFile(new File(filePath));
                                this.filePath = this.pickedUri.getPath();
                                this.decodeSampledBitmap(this.pickedUri);
                            } else {
                                // No path was found, so the content URI is kept and re-encoded
                                // into a temp file, giving filePath a file to point at.
                                this.pickedUri = data1;
                                this.saveBitmapToTempFile();
                                if (this.tempFile == null) {
                                    throw new FileNotFoundException();
                                }
                                this.filePath = this.tempFile.getPath();
                            }
                        }
                        break;
                    case 1000:
                        // Request 1000: the path and a camera flag arrive as extras from the
                        // activity that returned.
                        this.filePath = data.getStringExtra("ImagePath");
                        this.isFromCamera = data.getBooleanExtra("IsFromCamera", false);
                        break;
                    case 2000:
                        // Video picks return here and never reach the extension check or the
                        // posted result.
                        this.handlePickedVideo(data);
                        return;
                    }

                    // 46 is the char code of '.'. A path with no dot skips the check below.
                    int dotPos = this.filePath != null?this.filePath.lastIndexOf(46):-1;
                    if(dotPos > -1) {
                        extension = this.filePath.substring(dotPos);
                        // For "/x/photo.png" the extension "png" is looked up. An extension with
                        // no known MIME type leads to a JPEG re-encode into a temp file, and
                        // filePath then points at that file.
                        extension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.substring(1));
                        if(extension == null || extension.equals("")) {
                            this.saveBitmapToTempFile();
                            if (this.tempFile == null) {
                                throw new FileNotFoundException();
                            }
                            this.filePath = this.tempFile.getPath();
                        }
                    }

                    (new Handler()).post(new RequestResultRunnable(this, requestCode, 3));
                } catch (FileNotFoundException e) {
                    (new Handler()).post(new ActionRunnable(this, 2));
                }

            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps these fields across activity re-creation for configuration
        // changes.
        setRetainInstance(true);
        // This is only the initial capacity; the list grows past six pages.
        this.fragments = new ArrayList(6);
        Intent intent = this.getActivity().getIntent();
        this.photosCount = intent.getIntExtra("PhotosCount", 0);
        this.position = intent.getIntExtra("position", 0);
        String mode = intent.getStringExtra("Mode");
        this.isImage = mode != null && mode.equals("image");
        this.isVideo = mode != null && mode.equals("video");
        this.isVideoAndImage = mode != null && mode.equals("VideoAndImage");
        this.allowAddition = intent.getBooleanExtra("AllowAddition", false);
       // MultiplePhotos, like AllowAddition, makes image mode build one page per photo in the
       // Photos extras.
       boolean multiplePhotos = intent.getBooleanExtra("MultiplePhotos", false);
        if(savedInstanceState != null) {
            this.startsInVideoMode = savedInstanceState.getBoolean("VideoMode");
            this.providerId = savedInstanceState.getInt("ProviderId", 0);
            this.seekerId = savedInstanceState.getInt("SeekerId", 0);
            // The saved allow_addition overrides the intent value read above.
            this.allowAddition = savedInstanceState.getBoolean("allow_addition");
        } else {
            this.startsInVideoMode = mode != null && mode.equals("video");
            this.providerId = intent.getIntExtra("ProviderId", 0);
            this.seekerId = intent.getIntExtra("SeekerId", 0);
        }

        // Self view means the signed-in member's ID equals either the provider ID or the seeker
        // ID, taken from saved state or the intent.
        this.isSelfView = ((SessionState)SessionState.getInstance()).getMemberId() == this.providerId || ((SessionState)SessionState.getInstance()).getMemberId() == this.seekerId;

        String imageUrl;
        if(this.isImage || this.isVideoAndImage) {
            imageUrl = intent.getStringExtra("ImageUrl");
            // Gallery mode: one page per ProfilePhoto, read from the keys Photos0 to Photos(N-1),
            // where N is PhotosCount. A missing entry gives a null photo and an empty page, so the
            // two lists keep the same indices.
            if(this.allowAddition || multiplePhotos) {
                Intent callingIntent = this.getActivity().getIntent();
                // Saved state is read only while photos is still null. Otherwise the intent's
                // photos are used.
                if(savedInstanceState != null && this.photos == null) {
                    imageUrl = savedInstanceState.getString("PickedUri");
                    if(imageUrl != null) {
                        this.pickedUri = Uri.parse(imageUrl);
                    }

                    imageUrl = savedInstanceState.getString("PhotoUri");
                    if(imageUrl != null) {
                        this.photoUri = Uri.parse(imageUrl);
                    }

                    this.photosCount = savedInstanceState.getInt("PhotosCount");

                    String mCamImagePath;

                    ProfilePhoto e;
                    if(this.photos == null) {
                        this.photos = new ArrayList(this.photosCount);
                    }

                    for(int i = 0; i < this.photosCount; ++i) {
                        e = (ProfilePhoto)AppComponentHolder.getSerializable(savedInstanceState, "Photos" + i, ProfilePhoto.class);
                        this.photos.add(i, e);
                        mCamImagePath = e != null?e.imageURL:null;
                        this.fragments.add(new ImageFragment(mCamImagePath, this.isSelfView));
                    }
                } else {
                    if(this.photos == null) {
                        this.photos = new ArrayList(this.photosCount);
                    }

                    for(int i = 0; i < this.photosCount; ++i) {
                        ProfilePhoto photo = (ProfilePhoto)AppComponentHolder.getSerializableExtra(callingIntent, "Photos" + i, ProfilePhoto.class);
                        this.photos.add(i, photo);
                        String photoUrl = photo != null?photo.imageURL:null;
                        this.fragments.add(new ImageFragment(photoUrl, this.isSelfView));
                    }
                }

                // With no photos, one placeholder entry and one empty page give the user a slot to
                // add the first photo.
                if(this.photosCount == 0) {
                    this.photos.add(new ProfilePhoto("", false));
                    fragments.add(new ImageFragment(null, isSelfView));

                }
            } else {
                // Single-image mode: one page from ImageUrl, or no page when the extra is absent.
                if(imageUrl != null) {
                    this.fragments.add(new ImageFragment(imageUrl, this.isSelfView));
                }

            }
            // In VideoAndImage mode the video page is appended after the image pages.
            if (this.isVideoAndImage) {
                this.addVideoFromArguments(savedInstanceState);
            }

        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(DismissAnimationListener.media_viewer_fragment, null);
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        if(this.pickedUri != null) {
            savedInstanceState.putString("PickedUri", this.pickedUri.toString());
        }

        if(this.photoUri != null) {
            savedInstanceState.putString("PhotoUri", this.photoUri.toString());
        }

        // This count is replaced below whenever photos exists, so the saved PhotosCount matches
        // the number of Photos<i> entries written.
        savedInstanceState.putInt("PhotosCount", this.photosCount);

        if(this.photos != null) {
            savedInstanceState.putInt("PhotosCount", this.photos.size());

            for(int i = 0; i < this.photos.size(); ++i) {
                // Each ProfilePhoto is stored as a Serializable, and onCreate reads it back under
                // the same key.
                savedInstanceState.putSerializable("Photos" + i, (Serializable)this.photos.get(i));
            }
        }

        if(this.videoUrl != null) {
            savedInstanceState.putString("VideoUrl", this.videoUrl);
        }

        if(this.videoThumbUrl != null) {
            savedInstanceState.putString("VideoThumbUrl", this.videoThumbUrl);
        }

        savedInstanceState.putLong("VideoId", this.videoId);

        savedInstanceState.putInt("ProviderId", this.providerId);
        savedInstanceState.putInt("SeekerId", this.seekerId);
        // VideoMode carries startsInVideoMode, so onActivityCreated rebuilds the video page after
        // re-creation.
        savedInstanceState.putBoolean("VideoMode", this.startsInVideoMode);
        savedInstanceState.putBoolean("allow_addition", this.allowAddition);
    }
}
