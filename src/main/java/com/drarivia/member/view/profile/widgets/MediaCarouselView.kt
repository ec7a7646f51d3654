/*
 * Shows a provider profile's video and photos as a swipeable carousel, either read-only (VIEW) or
 * as a fixed set of editable slots (EDIT). update() copies the profile's photos and video fields
 * into the shared mPhotos list and mVideo object, then installs a page transformer and an adapter
 * chosen by mode. Both adapters bind pages from that shared state and tag each page view with the
 * Video or Photo it shows. The click listener, the edit-tile handlers, MediaPopOver and the delete
 * confirmations read those tags and report what the user wants by setting one of the
 * LiveDataHolder fields, which outside observers act on. update must run before anything is bound,
 * because mVideo and mPhotos start out empty.
 */
package com.drarivia.member.view.profile.widgets

import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.drarivia.common.ui.HooplaNotificationDialog
import com.drarivia.member.view.profile.HooplaProviderProfileFragment
import com.drarivia.patternlib.LiveDataHolder
import app.member.ProfilePhoto as Photo
import care.model.ProviderProfile
import care.model.AccountStatus as VideoStatus
import com.github.infinitebanner.InfiniteBannerView
import com.google.android.material.imageview.ShapeableImageView
import java.io.File
import no.ImageLoader
import logging.ErrorLogger as Logger
import ii.BottomSheetPopOver
import app.res.DimenIds
import app.resources.DrawableIds
import resources.LayoutIds
import resources.StringIds
import resources.ViewIds
import dimension.DimensionUtils
import com.github.infinitebanner.BannerAdapter as a_2
import com.github.infinitebanner.BannerPageTransformer as d_2
import java.util.ArrayList
import kotlin.math.abs

// Universal carousel view to handle
// 1. Image only in View mode
// 2. Video only in View mode
// 3. Image and Video in View mode
// 4. Any combination of image and video in Edit mode
class MediaCarouselView : LinearLayout {

    /**
     * Assigned in init(), which only the three-argument constructor calls, so it is set before any
     * other method can run.
     */
    private lateinit var mInfiniteBannerView: InfiniteBannerView

    /**
     * Cleared and refilled on each update(). In VIEW mode an extra Photo with an empty URL may be
     * appended, so its size can be one more than the profile's photo count.
     */
    private var mPhotos: ArrayList<Photo> = arrayListOf()
    /**
     * One instance that is reused and overwritten by update(). The adapters tag slot 0 with this
     * same object, so a Video read from a view tag and mVideo are the same object.
     */
    internal var mVideo: Video = Video()
    private var mMode: Mode = Mode.VIEW

    /**
     * Strings default to "" rather than null, so the TextUtils.isEmpty checks treat a fresh Video
     * as having no thumbnail and no stream.
     */
    internal class Video {
        var videoId: Long = 0
        var videoStatus: VideoStatus = VideoStatus.NOT_SET
        var streamingUrl: String? = ""
        var videoUploaded = false
        var duration = 0
        var thumbNailUrl: String? = ""
    }

    enum class Mode {
        VIEW, EDIT
    }

    companion object {
        const val TAG = "MediaCarouselView"
        /**
         * MIN_SCALE is both the lower bound of the transformers' scale factor and the scale of
         * every page not shown at full size; MIN_ALPHA is the lowest alpha the VIEW transformer
         * sets.
         */
        const val MIN_SCALE = 0.85f
        const val MIN_ALPHA = 0.50f

        // Fixed number of slots in edit mode
        const val ADAPTER_COUNT = 6
    }

    // Media action events
    internal val mViewVideoLiveData = LiveDataHolder<Video>()
    /**
     * Each holder is set once per user action; this class never observes them itself.
     */
    internal val mViewPhotoLiveData = LiveDataHolder<Photo>()
    internal val mAddVideoLiveData = LiveDataHolder<Boolean>()
    internal val mAddPhotoLiveData = LiveDataHolder<Boolean>()
    internal val mEditVideoLiveData = LiveDataHolder<Video>()
    internal val mEditPhotoLiveData = LiveDataHolder<Photo>()
    internal val mDeleteVideoLiveData = LiveDataHolder<Video>()
    internal val mDeletePhotoLiveData = LiveDataHolder<Photo>()

    /**
     * Queries the external video MediaStore for the DATA column and returns the last row's path.
     * No sort order is passed, so "last" is whatever order the provider returns. A null activity
     * returns null, and so does any exception, such as getString on an empty cursor after
     * moveToLast fails.
     */
    private fun getLastTakenVideoPath(hooplaProviderProfileFragment: HooplaProviderProfileFragment): String? {
        try {
            val projection = arrayOf(MediaStore.Video.Media.DATA)
            val activity = hooplaProviderProfileFragment.activity
            if (activity != null) {
                val cursor: Cursor = activity.managedQuery(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    projection, null, null, null
                )
                val column_index = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
                cursor.moveToLast()
                val latestVideoPath = cursor.getString(column_index)
                return latestVideoPath
            }
        } catch (e: Exception) {
        }
        return null
    }

    constructor(context: Context) : this(context, null) {}
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}
    /**
     * Both shorter constructors delegate here, so init runs exactly once whichever one a layout or
     * caller uses.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    /**
     * Inflates the banner with no parent, then adds it to this layout. It asks for a width of
     * three item heights and a height of one; for a 100 px item height that is 300 × 100. Weight 1
     * lets the final width follow the weightSum that update() sets.
     */
    private fun init(context: Context) {
        mInfiniteBannerView = View.inflate(context, LayoutIds.media_carousel_view, null) as InfiniteBannerView
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        val cellHeight = context.resources.getDimensionPixelSize(DimenIds.hoopla_media_carousel_item_height)
        val layoutParam = LayoutParams(cellHeight * 3, cellHeight)
        layoutParam.gravity = Gravity.CENTER
        layoutParam.weight = 1.0f
        layoutParam.leftMargin = 0
        layoutParam.rightMargin = 0
        addView(mInfiniteBannerView, layoutParam)
    }

    /**
     * Builds a copy of the image's current shape with every corner set to cornerRadius dp
     * converted to pixels. Every caller in this class passes 16.
     */
    private fun roundTo(image: ShapeableImageView, cornerRadius: Float) {
        val shapeBuilder = image.shapeAppearanceModel.toBuilder()
        shapeBuilder.setAllCornerSizes(DimensionUtils.dpToPx(cornerRadius))
        image.shapeAppearanceModel = shapeBuilder.build()
    }

    /**
     * Order matters: state is copied first, then itemCount is worked out for VIEW mode, then
     * listeners, transformer and adapter are set. The adapter comes last so that it binds against
     * the new mPhotos and mVideo. In EDIT mode itemCount stays 0.
     */
    fun update(fragment: Fragment, profile: ProviderProfile, mode: Mode) {
        mPhotos.clear()
        mPhotos.addAll(profile.mPhotos)
        mVideo.thumbNailUrl = profile.videoThumbnailUrl
        mVideo.streamingUrl = profile.mVideoUrl
        mVideo.videoId = profile.videoId
        mVideo.videoStatus = profile.videoStatus
        mVideo.duration = profile.videoDuration
        mMode = mode
        var itemCount = 0
        if (mMode == Mode.VIEW) {
            // In VIEW mode a video counts only if it has a thumbnail URL; a streaming URL alone
            // does not. With no photos and no thumbnail the carousel is hidden, and itemCount
            // becomes 1 (0 + 1).
            if (mPhotos.size == 0 && TextUtils.isEmpty(mVideo.thumbNailUrl)) {
                itemCount = mPhotos.size + 1
                visibility = GONE
            } else {
                itemCount = if (TextUtils.isEmpty(mVideo.thumbNailUrl)) {
                    mPhotos.size
                } else {
                    mPhotos.size + 1
                }
                visibility = VISIBLE
            }
            // Two real items are padded to three pages by appending a Photo with an empty URL. For
            // example, a thumbnail plus one photo gives itemCount 2; mPhotos grows to 2, so
            // getCount becomes 3. itemCount itself stays 2 for weightSum. Because update() clears
            // mPhotos first, padding never builds up across calls.
            if (itemCount == 2) {
                val photo = Photo("", false)
                mPhotos.add(photo)
            }
            // Only takes effect when getVisibleItemCount() is 2 (the padded case); otherwise it
            // always returns false. When it is 2: position 0 moving forward returns false,
            // position 1 moving backward returns false, and every other case returns true.
            mInfiniteBannerView.setScrollIntercepter { position, forward ->
                Logger.debug("scrollInterceptor() : position $position forward $forward")
                if ((mInfiniteBannerView.adapter as InfiniteBannerViewAdapter).getVisibleItemCount() == 2) {
                    if (position == 0 && forward) {
                        false
                    } else {
                        position != 1 || forward
                    }
                } else {
                    false
                }
            }
        }
        // Set in both modes. The lambda captures the mode and fragment given to this call, not
        // mMode, so a later update() replaces it. Routing depends on the tapped view's tag: Video,
        // Photo, or neither.
        mInfiniteBannerView.setOnItemClickListener { _, view, position ->
            run {
                val targetTag = view.tag
                val isPhotoView = targetTag is Photo
                // An untagged view is an empty EDIT slot (bind gives it a null tag). If the
                // profile has no thumbnail, no set video status and videoUploaded is false, the
                // user is offered a choice of video or photo. Otherwise the tap falls through to
                // the add-photo event at the end.
                if (!isPhotoView && targetTag !is Video && mode == Mode.EDIT) {
                    if (mVideo.thumbNailUrl.isNullOrEmpty() && mVideo.videoStatus == VideoStatus.NOT_SET && !mVideo.videoUploaded) {
                        val popover = MediaPopOver(mAddVideoLiveData, mAddPhotoLiveData)
                        popover.show(fragment.parentFragmentManager, "MediaPopover")
                        // Returning here stops the fall-through, so the popover is shown instead
                        // of the add-photo event, not as well as it.
                        return@run
                    }
                }
                if (targetTag is Video) {
                    // In EDIT mode, a video slot with neither a thumbnail nor a stream asks for a
                    // photo to be added. Every other tap on a video, including all taps in VIEW
                    // mode, raises the view-video event.
                    if (TextUtils.isEmpty(targetTag.thumbNailUrl) && TextUtils.isEmpty(targetTag.streamingUrl) && mode == Mode.EDIT) {
                        mAddPhotoLiveData.setValue(true)
                    } else {
                        mViewVideoLiveData.setValue(targetTag)
                    }
                } else if (isPhotoView) {
                    // In VIEW mode the empty padding Photo is not blocked: tapping it raises the
                    // view-photo event with an empty URL.
                    if (TextUtils.isEmpty((targetTag as Photo).imageURL) && (mode == Mode.EDIT)) {
                        mAddPhotoLiveData.setValue(true)
                    } else {
                        mViewPhotoLiveData.setValue(targetTag)
                    }
                } else {
                    if (mode == Mode.EDIT) {
                        mAddPhotoLiveData.setValue(true)
                    }
                }
            }
        }
        // A single VIEW item fills the whole banner width. Everything else, including every EDIT
        // layout, shows the centre page at 35% of the width.
        mInfiniteBannerView.setForegroundWidthPercent(if (mMode == Mode.VIEW && itemCount <= 1) 1.0f else 0.35f)
        // In EDIT mode this sets 0. LinearLayout treats a weightSum of 0 or less as "add up the
        // children's weights", which here gives 1.
        weightSum = itemCount.toFloat()
        // VIEW mode with one or fewer items gets no transformer, so pages are neither scaled nor
        // faded. EDIT mode always gets the edit transformer.
        mInfiniteBannerView.setPageTransformer(if (mMode == Mode.VIEW) if (itemCount > 1) InfiniteBannerViewPageTransformer() else null else InfiniteBannerEditPageTransformer())
        mInfiniteBannerView.setAdapter(if (mMode == Mode.VIEW) InfiniteBannerViewAdapter() else InfiniteBannerEditAdapter(fragment))
    }

    inner class InfiniteBannerViewPageTransformer : d_2 {
        /**
         * For pages at offsets below -1 or above 1, the page is hidden by setting alpha 0. Within
         * that range, scaleFactor = max(0.85, |position|), so it is 0.85 for any page within 0.85
         * of the centre and grows to 1.0 at the edges.
         */
        override fun transformPage(view: View?, position: Float) {
            val pageWidth = view?.width ?: 0
            val pageHeight = view?.height ?: 0
            Logger.debug("Position: ${mInfiniteBannerView.indexOfChild(view)}")
            val tag = view?.tag
            val imageView = view?.findViewById<RelativeLayout>(ViewIds.bannerItemImageContainer)
            val image = view?.findViewById<ShapeableImageView>(ViewIds.bannerItemImage)
            val playVideo = view?.findViewById<ImageView>(ViewIds.bannerItemPlayCTA)
            if (position < -1) {
                view?.setAlpha(0.0f)
            } else if (position <= 1) {
                val scaleFactor = Math.max(MIN_SCALE, Math.abs(position))
                Logger.debug("Scale Factor: $scaleFactor")
                // The two branches bind photos the same way. Only the branch for scaleFactor above
                // 0.85 reloads a video thumbnail or clears it when the URL is empty; closer pages
                // keep whatever image bind() loaded.
                if (scaleFactor > MIN_SCALE) {
                    if (tag is Video) {
                        Logger.debug("Video ${tag.thumbNailUrl}")
                        if (!TextUtils.isEmpty(tag.thumbNailUrl)) {
                            ImageLoader.loadImage(
                                image?.context, tag.thumbNailUrl, image
                            )
                        } else {
                            image?.setImageDrawable(null)
                        }
                        imageView?.visibility = View.VISIBLE
                        playVideo?.visibility = View.VISIBLE
                    } else if (tag is Photo) {
                        playVideo?.visibility = View.GONE
                        Logger.debug("Photo ${tag.imageURL}")
                        val imageUrl = tag.imageURL
                        if (TextUtils.isEmpty(imageUrl)) {
                            image?.setImageDrawable(null)
                            image?.let { roundTo(it, 16f) }
                            imageView?.visibility = View.VISIBLE
                        } else {
                            ImageLoader.loadImage(
                                image?.context, imageUrl, image
                            )
                            image?.let { roundTo(it, 16f) }
                            imageView?.visibility = View.VISIBLE
                        }
                    } else {
                        playVideo?.visibility = View.GONE
                        imageView?.visibility = View.GONE
                    }
                } else {
                    if (tag is Video) {
                        Logger.debug("Video ${tag.thumbNailUrl}")
                        imageView?.visibility = View.VISIBLE
                        playVideo?.visibility = View.VISIBLE
                    } else if (tag is Photo) {
                        playVideo?.visibility = View.GONE
                        Logger.debug("Photo ${tag.imageURL}")
                        val imageUrl = tag.imageURL
                        if (TextUtils.isEmpty(imageUrl)) {
                            image?.setImageDrawable(null)
                            image?.let { roundTo(it, 16f) }
                            imageView?.visibility = View.VISIBLE
                        } else {
                            ImageLoader.loadImage(
                                image?.context, imageUrl, image
                            )
                            image?.let { roundTo(it, 16f) }
                            imageView?.visibility = View.VISIBLE
                        }
                    } else {
                        playVideo?.visibility = View.GONE
                        imageView?.visibility = View.GONE
                    }
                }

                // Fade the page relative to its size.
                view?.setAlpha(
                    MIN_ALPHA + (scaleFactor - MIN_SCALE) /
                            (1 - MIN_SCALE) * (1 - MIN_ALPHA)
                )
                Logger.debug("Alpha: ${view?.alpha}")
                val vertMargin = pageHeight * (1 - scaleFactor) / 2
                Logger.debug("Horizontal margin: ${pageWidth * (1 - scaleFactor) / 2}")
                Logger.debug("Vertical margin: ${vertMargin}")
                Logger.debug("Offset: $position")
                Logger.debug("Scale factor: $scaleFactor")

                // Scale the page down
                view?.scaleX = if (position == 1.0f && scaleFactor == 1.0f && (view?.alpha == 1.0f)) 1.0f else MIN_SCALE
                view?.scaleY = if (position == 1.0f && scaleFactor == 1.0f && (view?.alpha == 1.0f)) 1.0f else MIN_SCALE
            } else {
                view?.setAlpha(0.0f)
            }
        }
    }

    inner class InfiniteBannerEditPageTransformer : d_2 {
        /**
         * Uses the same offset ranges and scaleFactor as the VIEW transformer but changes alpha
         * only outside -1 to 1, hiding those pages. It also sets each edit tile's icon together
         * with a Pair tag, which the tile's click listener in InfiniteBannerEditAdapter reads.
         */
        override fun transformPage(view: View?, position: Float) {
            val pageWidth = view?.width ?: 0
            val pageHeight = view?.height ?: 0
            Logger.debug("Position: ${mInfiniteBannerView.indexOfChild(view)}")
            val tag = view?.tag
            val text = view?.findViewById<TextView>(ViewIds.bannerItemText)
            val textContainer = view?.findViewById<RelativeLayout>(ViewIds.bannerItemTextContainer)
            val imageContainer = view?.findViewById<RelativeLayout>(ViewIds.bannerItemImageContainer)
            val image = view?.findViewById<ShapeableImageView>(ViewIds.bannerItemImage)
            val editTile = view?.findViewById<ImageView>(ViewIds.bannerItemCTA)
            val playBadge = view?.findViewById<ImageView>(ViewIds.bannerItemPlayCTA)
            if (position < -1) {
                view?.alpha = 0f
            } else if (position <= 1) {
                val scaleFactor = MIN_SCALE.coerceAtLeast(abs(position))
                Logger.debug("Scale Factor: $scaleFactor")
                if (scaleFactor > MIN_SCALE) {
                    if (tag is Video) {
                        Logger.debug("Tag:  ${tag.thumbNailUrl}")
                        // The tag is checked for the thumbnail but mVideo is checked for the
                        // stream and used for loading. Since the adapter tags slot 0 with mVideo
                        // itself, these refer to the same object.
                        if (TextUtils.isEmpty(tag.thumbNailUrl) && TextUtils.isEmpty(mVideo.streamingUrl)) {
                            text?.visibility = View.VISIBLE
                            image?.setImageDrawable(null)
                            image?.setBackgroundResource(DrawableIds.banner_item_image_bg)
                            image?.let { roundTo(it, 16f) }
                            editTile?.visibility = View.GONE
                            imageContainer?.visibility = View.GONE
                            textContainer?.visibility = View.VISIBLE
                        } else if (!TextUtils.isEmpty(tag.thumbNailUrl)) {
                            text?.visibility = View.GONE
                            ImageLoader.loadImage(
                                image?.context, mVideo.thumbNailUrl, image
                            )
                            image?.let { roundTo(it, 16f) }
                            // Pages with scaleFactor above 0.85 get the edit icon, tagged
                            // Pair(edit icon id, media). The tile listener then raises an edit
                            // event instead of a delete.
                            editTile?.setImageResource(DrawableIds.banner_item_edit_media)
                            editTile?.tag = Pair(DrawableIds.banner_item_edit_media, tag)
                            editTile?.visibility = View.VISIBLE
                            textContainer?.visibility = View.GONE
                            imageContainer?.visibility = View.VISIBLE
                        } else if (!TextUtils.isEmpty(mVideo.streamingUrl)) {
                            textContainer?.visibility = View.GONE
                            imageContainer?.visibility = View.VISIBLE
                        } else {
                            textContainer?.visibility = View.VISIBLE
                            imageContainer?.visibility = View.VISIBLE
                        }
                        playBadge?.visibility = View.VISIBLE
                    } else if (tag is Photo) {
                        Logger.debug("Tag:  ${tag.imageURL}")
                        val imageUrl = tag.imageURL
                        if (TextUtils.isEmpty(imageUrl)) {
                            text?.visibility = View.VISIBLE
                            image?.setImageDrawable(null)
                            image?.setBackgroundResource(DrawableIds.banner_item_image_bg)
                            image?.let { roundTo(it, 16f) }
                            editTile?.visibility = View.GONE
                            imageContainer?.visibility = View.GONE
                        } else {
                            text?.visibility = View.GONE
                            ImageLoader.loadImage(
                                image?.context, imageUrl, image
                            )
                            image?.let { roundTo(it, 16f) }
                            editTile?.setImageResource(DrawableIds.banner_item_edit_media)
                            editTile?.tag = Pair(DrawableIds.banner_item_edit_media, tag)
                            editTile?.visibility = View.VISIBLE
                            imageContainer?.visibility = View.VISIBLE
                        }
                        playBadge?.visibility = View.GONE
                    } else {
                        text?.visibility = View.VISIBLE
                        image?.setImageDrawable(null)
                        image?.setBackgroundResource(DrawableIds.banner_item_image_bg)
                        image?.let { roundTo(it, 16f) }
                        editTile?.visibility = View.GONE
                        imageContainer?.visibility = View.GONE
                    }
                } else {
                    // For pages with scaleFactor 0.85, the text and both containers are reset here
                    // first; the per-tag branches below may then hide a container again.
                    text?.visibility = View.GONE
                    imageContainer?.visibility = View.VISIBLE
                    textContainer?.visibility = View.VISIBLE
                    if (tag is Video) {
                        Logger.debug("Tag:  ${tag.thumbNailUrl}")
                        if (TextUtils.isEmpty(tag.thumbNailUrl) && TextUtils.isEmpty(mVideo.streamingUrl)) {
                            image?.setImageDrawable(null)
                            image?.setBackgroundResource(DrawableIds.banner_item_image_bg)
                            image?.let { roundTo(it, 16f) }
                            editTile?.visibility = View.GONE
                            textContainer?.visibility = View.VISIBLE
                            imageContainer?.visibility = View.GONE
                        } else if (!TextUtils.isEmpty(tag.thumbNailUrl)) {
                            ImageLoader.loadImage(
                                image?.context, mVideo.thumbNailUrl, image
                            )
                            image?.let { roundTo(it, 16f) }
                            // Near the centre the tile shows the close icon. Any Pair tag whose
                            // first element is not the edit icon leads to a delete confirmation.
                            editTile?.setImageResource(DrawableIds.banner_item_close_media)
                            editTile?.tag = Pair(DrawableIds.banner_item_close_media, tag)
                            editTile?.visibility = View.VISIBLE
                            textContainer?.visibility = View.GONE
                            imageContainer?.visibility = View.VISIBLE
                        } else if (!TextUtils.isEmpty(mVideo.streamingUrl)) {
                            textContainer?.visibility = View.GONE
                            imageContainer?.visibility = View.VISIBLE
                        } else {
                            textContainer?.visibility = View.VISIBLE
                            imageContainer?.visibility = View.VISIBLE
                        }
                        playBadge?.visibility = View.VISIBLE
                    } else if (tag is Photo) {
                        Logger.debug("Tag:  ${tag.imageURL}")
                        val imageUrl = tag.imageURL
                        if (TextUtils.isEmpty(imageUrl)) {
                            image?.setImageDrawable(null)
                            image?.setBackgroundResource(DrawableIds.banner_item_image_bg)
                            image?.let { roundTo(it, 16f) }
                            editTile?.visibility = View.GONE
                        } else {
                            ImageLoader.loadImage(
                                image?.context, imageUrl, image
                            )
                            image?.let { roundTo(it, 16f) }
                            editTile?.setImageResource(DrawableIds.banner_item_close_media)
                            editTile?.tag = Pair(DrawableIds.banner_item_close_media, tag)
                            editTile?.visibility = View.VISIBLE
                        }
                        playBadge?.visibility = View.GONE
                    } else {
                        image?.setImageDrawable(null)
                        image?.setBackgroundResource(DrawableIds.banner_item_image_bg)
                        image?.let { roundTo(it, 16f) }
                        editTile?.visibility = View.GONE
                    }
                }
                val vertMargin = pageHeight * (1 - scaleFactor) / 2
                Logger.debug("Horizontal margin: ${pageWidth * (1 - scaleFactor) / 2}")
                Logger.debug("Vertical margin: ${vertMargin}")
                Logger.debug("Offset: $position")
                Logger.debug("Scale factor: $scaleFactor")

                // Scale the page down
                view?.scaleX = if (position == 1.0f && scaleFactor == 1.0f && (view?.alpha == 1.0f)) 1.0f else MIN_SCALE
                view?.scaleY = if (position == 1.0f && scaleFactor == 1.0f && (view?.alpha == 1.0f)) 1.0f else MIN_SCALE
            } else {
                view?.alpha = 0f
            }
        }
    }

    inner class InfiniteBannerViewAdapter : a_2() {
        /**
         * Inflated with no parent; the banner view attaches and lays out the page itself.
         */
        override fun makeView(parent: InfiniteBannerView?): View {
            return LayoutInflater.from(parent?.context).inflate(LayoutIds.media_carousel_view_item, null)
        }

        /**
         * Slot 0 shows the video when it has a thumbnail, otherwise mPhotos[0]. Later slots are
         * shifted by one when slot 0 holds the video. Example: thumbnail plus photos A and B gives
         * a count of 3, and positions 1 and 2 bind A and B. Each bound view is tagged for the
         * click listener.
         */
        override fun bind(view: View?, position: Int) {
            Logger.debug("bind() : position $position")
            Logger.debug("bind() view position ${mInfiniteBannerView.indexOfChild(view)}")
            val rootLayout = view as RelativeLayout?
            val image = rootLayout?.findViewById<ShapeableImageView>(ViewIds.bannerItemImage)
            val playVideo = rootLayout?.findViewById<ImageView>(ViewIds.bannerItemPlayCTA)
            if (position == 0) {
                if (!TextUtils.isEmpty(mVideo.thumbNailUrl)) {
                    ImageLoader.loadImage(
                        image?.context, mVideo.thumbNailUrl, image
                    )
                    image?.let { roundTo(it, 16.0f) }
                    playVideo?.visibility = View.VISIBLE
                    rootLayout?.tag = mVideo
                } else {
                    // With no thumbnail, getCount() equals mPhotos.size, so position 0 exists only
                    // when mPhotos has an entry.
                    val photo: Photo = mPhotos[0]
                    val png = photo.imageURL
                    if (!TextUtils.isEmpty(png)) {
                        ImageLoader.loadImage(
                            image?.context, png, image
                        )
                    } else {
                        image?.setImageDrawable(null)
                    }
                    image?.let { roundTo(it, 16.0f) }
                    playVideo?.visibility = View.GONE
                    rootLayout?.tag = photo
                }
            } else {
                val p = if (mPhotos.size >= position) {
                    if (!TextUtils.isEmpty(mVideo.thumbNailUrl)) {
                        mPhotos[position - 1]
                    } else {
                        mPhotos[position]
                    }
                } else {
                    null
                }
                p?.let { photo ->
                    val png = photo.imageURL
                    if (!TextUtils.isEmpty(png)) {
                        ImageLoader.loadImage(
                            image?.context, png, image
                        )
                    } else {
                        image?.setImageDrawable(null)
                    }
                    image?.let { roundTo(it, 16.0f) }
                    playVideo?.visibility = View.GONE
                    rootLayout?.tag = photo
                }
                    ?: run {
                        // A slot with no photo to show is hidden, and its tag is left as it was.
                        rootLayout?.visibility = View.GONE
                        playVideo?.visibility = View.GONE
                    }

            }
        }

        /**
         * Counts the thumbnail and only those photos with a non-empty URL, so the padding Photo is
         * left out. Thumbnail plus one photo gives 2 here, while getCount() gives 3.
         */
        fun getVisibleItemCount(): Int {
            var visibleItemCount = 0
            visibleItemCount += if (!TextUtils.isEmpty(mVideo.thumbNailUrl)) 1 else 0
            for (photo in mPhotos) {
                visibleItemCount += if (!TextUtils.isEmpty(photo.imageURL)) 1 else 0
            }
            return visibleItemCount
        }

        override fun getCount(): Int {
            return if (!TextUtils.isEmpty(mVideo.thumbNailUrl)) {
                mPhotos.size + 1
            } else {
                mPhotos.size
            }
        }
    }

    /**
     * Always shows ADAPTER_COUNT slots. Slot 0 holds the video if it has a thumbnail or stream,
     * otherwise the first photo, and unused slots become add slots tagged null. The fragment
     * supplies the manager that shows delete confirmations.
     */
    inner class InfiniteBannerEditAdapter(private val fragment: Fragment) : a_2() {
        override fun makeView(parent: InfiniteBannerView?): View {
            return LayoutInflater.from(parent?.context).inflate(LayoutIds.media_carousel_edit_item, null)
        }

        override fun bind(view: View?, position: Int) {
            val rootLayout = view as FrameLayout?
            val text = rootLayout?.findViewById<TextView>(ViewIds.bannerItemText)
            val textContainer = rootLayout?.findViewById<RelativeLayout>(ViewIds.bannerItemTextContainer)
            val imageContainer = rootLayout?.findViewById<RelativeLayout>(ViewIds.bannerItemImageContainer)
            val image = rootLayout?.findViewById<ShapeableImageView>(ViewIds.bannerItemImage)
            val editTile = rootLayout?.findViewById<ImageView>(ViewIds.bannerItemCTA)
            // A new listener is attached on every bind, replacing the previous one on a reused
            // view.
            editTile?.setOnClickListener { v: View ->
                val tag = v.tag as Pair<Int, Any>
                val drawableId = tag.first
                val data = tag.second
                if (drawableId == DrawableIds.banner_item_edit_media) {
                    if (data is Video) {
                        mEditVideoLiveData.setValue(data)
                    } else if (data is Photo) {
                        mEditPhotoLiveData.setValue(data)
                    }
                } else {
                    // Deleting always needs confirmation: the delete event fires only from the
                    // positive button, after the dialog is dismissed. Cancel only dismisses it.
                    if (data is Video) {
                        val confirm = HooplaNotificationDialog()
                        confirm.setHeader(v.context.getString(StringIds.delete_video_header))
                        confirm.setDescription(v.context.getString(StringIds.delete_video_description))
                        confirm.setPositiveButton(v.context.getString(StringIds.delete_cta)) {
                            confirm.dismiss()
                            mDeleteVideoLiveData.setValue(data)
                        }
                        confirm.setNegativeButton(v.context.getString(StringIds.cancel_cta)) { confirm.dismiss() }
                        confirm.show(fragment.childFragmentManager, "VideoDeleteConfirmation")
                    } else if (data is Photo) {
                        val confirmation = HooplaNotificationDialog()
                        confirmation.setHeader(v.context.getString(StringIds.delete_photo_header))
                        confirmation.setDescription(v.context.getString(StringIds.delete_photo_description))
                        confirmation.setPositiveButton(v.context.getString(StringIds.delete_cta)) {
                            confirmation.dismiss()
                            mDeletePhotoLiveData.setValue(data)
                        }
                        confirmation.setNegativeButton(v.context.getString(StringIds.cancel_cta)) { confirmation.dismiss() }
                        confirmation.show(fragment.childFragmentManager, "PhotoDeleteConfirmation")
                    }
                }
            }
            if (position == 0) {
                if (TextUtils.isEmpty(mVideo.thumbNailUrl) && TextUtils.isEmpty(
                        mVideo.streamingUrl
                    )
                ) {
                    // With no video, slot 0 shows the first photo if there is one; otherwise it
                    // shows an empty background and gets a null tag, which the click listener
                    // treats as an add slot.
                    var photo: Photo? = null
                    if (mPhotos.size > 0) {
                        photo = mPhotos[0]
                    }
                    if (TextUtils.isEmpty(photo?.imageURL)) {
                        image?.setImageDrawable(null)
                        image?.setBackgroundResource(DrawableIds.banner_item_image_bg)
                    } else {
                        image?.setImageDrawable(null)
                        ImageLoader.loadImage(
                            image?.context, photo?.imageURL, image
                        )
                    }
                    image?.let { roundTo(it, 16.0f) }
                    editTile?.visibility = View.GONE
                    rootLayout?.tag = photo
                } else {
                    // A video with a stream but no thumbnail gets its preview from ThumbnailUtils,
                    // which reads streamingUrl as a local file path. If no bitmap comes back, the
                    // image and both containers are left as they were, but the tile is still set
                    // up.
                    if (TextUtils.isEmpty(mVideo.thumbNailUrl)) {
                        mVideo.streamingUrl?.let {
                            val bmp: Bitmap? = ThumbnailUtils.createVideoThumbnail(
                                File(it).absolutePath,
                                MediaStore.Video.Thumbnails.MICRO_KIND
                            )
                            if (bmp != null) {
                                image?.setImageBitmap(bmp)
                                textContainer?.visibility = View.GONE
                                imageContainer?.visibility = View.VISIBLE
                            }
                            image?.let { roundTo(it, 16.0f) }
                            editTile?.setImageResource(DrawableIds.banner_item_close_media)
                            editTile?.tag = Pair(DrawableIds.banner_item_close_media, mVideo)
                            editTile?.visibility = View.VISIBLE
                        }
                    } else {
                        image?.setImageDrawable(null)
                        ImageLoader.loadImage(
                            image?.context, mVideo.thumbNailUrl, image
                        )
                        image?.let { roundTo(it, 16.0f) }
                        editTile?.setImageResource(DrawableIds.banner_item_close_media)
                        editTile?.tag = Pair(DrawableIds.banner_item_close_media, mVideo)
                        editTile?.visibility = View.VISIBLE
                        textContainer?.visibility = View.VISIBLE
                        imageContainer?.visibility = View.GONE
                    }
                    rootLayout?.tag = mVideo
                }
            } else {
                // In edit mode, too, a video in slot 0 (thumbnail or streaming URL) shifts photos
                // by one, so position p maps to mPhotos[p - 1]. With no video, position p maps to
                // mPhotos[p], and a slot with no photo is bound as an empty add slot with a null tag.
                var photo: Photo? = if ((!TextUtils.isEmpty(
                        mVideo.thumbNailUrl
                    ) || !TextUtils.isEmpty(mVideo.streamingUrl)) && mPhotos.size >= position
                ) {
                    mPhotos[position - 1]
                } else if (mPhotos.size > position) {
                    mPhotos[position]
                } else {
                    null
                }
                // Example with a video and photos A, B, C: slots 1–3 bind A–C, and slots 4–5 are
                // null add slots. With no video, slot 0 binds A, slots 1–2 bind B–C, and slots 3–5
                // are add slots. With a video, at most five photos get a slot.
                if (photo != null) {
                    if (TextUtils.isEmpty(photo.imageURL)) {
                        image?.setImageDrawable(null)
                        image?.setBackgroundResource(DrawableIds.banner_item_image_bg)
                        image?.let { roundTo(it, 16.0f) }
                        editTile?.visibility = View.GONE
                    } else {
                        image?.setImageDrawable(null)
                        ImageLoader.loadImage(
                            image?.context, photo.imageURL, image
                        )
                        image?.let { roundTo(it, 16.0f) }
                        editTile?.setImageResource(DrawableIds.banner_item_close_media)
                        editTile?.tag = Pair(DrawableIds.banner_item_close_media, photo)
                        editTile?.visibility = View.VISIBLE
                    }
                    rootLayout?.tag = photo
                } else {
                    image?.setImageDrawable(null)
                    image?.setBackgroundResource(DrawableIds.banner_item_image_bg)
                    image?.let { roundTo(it, 16.0f) }
                    editTile?.visibility = View.GONE
                    // A null tag sends a tap to the click listener's untagged branch, which opens
                    // the popover or raises add-photo.
                    rootLayout?.tag = null
                }
            }
        }

        override fun getCount(): Int {
            return ADAPTER_COUNT
        }
    }

    /**
     * Bottom sheet offering to add a video or a photo. Each button dismisses the sheet and then,
     * if its holder was supplied, sets it to true 500 ms later on the main thread.
     */
    class MediaPopOver : BottomSheetPopOver {
        private lateinit var addVideoLiveData: LiveDataHolder<Boolean>
        private lateinit var addPhotoLiveData: LiveDataHolder<Boolean>

        /**
         * The no-argument constructor leaves both holders uninitialised; tapping a button on a
         * sheet built that way only dismisses it.
         */
        constructor(addVideoLiveData: LiveDataHolder<Boolean>, addPhotoLiveData: LiveDataHolder<Boolean>) : this() {
            this.addVideoLiveData = addVideoLiveData
            this.addPhotoLiveData = addPhotoLiveData
        }

        constructor() {}

        override fun inflateContent(layoutInflater: LayoutInflater, parent: ViewGroup): View {
            return layoutInflater.inflate(LayoutIds.media_popover, null)
        }

        override fun setupViews(view: View) {
            val label = view.findViewById<TextView>(ViewIds.label)
            val addVideoCTA = view.findViewById<Button>(ViewIds.addVideoCTA)
            val addPhotoCTA = view.findViewById<Button>(ViewIds.addPhotoCTA)
            // The single-argument Html.fromHtml renders markup in the label string before it is
            // shown.
            label.text = Html.fromHtml(getString(StringIds.media_popover_label))
            addVideoCTA.setOnClickListener { v: View? ->
                dismiss()
                if (::addVideoLiveData.isInitialized) {
                    // The delayed post lets the dismissal start before observers react; a sheet
                    // built with no arguments skips the event.
                    Handler(Looper.getMainLooper()).postDelayed({ addVideoLiveData.setValue(true) }, 500)
                }
            }
            addPhotoCTA.setOnClickListener { v: View? ->
                dismiss()
                if (::addPhotoLiveData.isInitialized) {
                    Handler(Looper.getMainLooper()).postDelayed({ addPhotoLiveData.setValue(true) }, 500)
                }
            }
        }
    }
}
