/*
 * Shows a member's profile photos in a ViewPager, one PhotoPageFragment per page, and handles
 * adding, deleting, reporting and uploading them. The photo list comes from saved state or a
 * MediaRequests load started in onCreate, and onUploadResult replaces it and rebuilds the pager.
 * Each page fragment finds this fragment by the tag "HeadlessFragmentTag" and reads photos and
 * display options straight from its fields. onActivityResult turns a returned image into a file
 * path, re-encoding it into a temporary JPEG when needed, and then posts a RequestResultRunnable.
 * onSaveInstanceState and onCreate share the same bundle keys, so the two must stay in step.
 */
package app.ui

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.webkit.MimeTypeMap
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import analytics.AnalyticsTracker
import app.attribute.result.ServerStatus
import app.base.BaseActivity
import app.camera.AppUtils
import app.capture.GuidelinesClickListener
import app.capture.IndicatorStyle
import app.capture.PageIndicator
import app.db.AppComponentHolder
import app.db.MediaRequests
import app.core2.ResponseReceiver
import app.dispatch.PositionChangedListener
import logging.ErrorLogger
import app.member.ProfilePhoto
import app.member.SessionState
import app.res.AdditionalPetType
import app.res.DismissAnimationListener
import app.res.StringResources
import app.res.ViewIds
import app.resources.AnimationIds
import app.resources.StringResources as StringIds
import handlers.RequestResultRunnable
import com.drarivia.patternlib.BitmapCallback
import com.drarivia.patternlib.CircularImageView
import com.viewpagerindicator.CirclePageIndicator
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.Serializable

class PhotoViewerFragment : Fragment {

  /**
   * The no-argument constructors let the framework recreate the fragment; values set by the other
   * constructor come back only through the saved bundle read in onCreate.
   */
  constructor(): super()
  /**
   * The Int argument is ignored.
   */
  constructor(i: Int): super()

  /** The viewer of the member's own photos with its options, as the enrollment's photo step makes it. */
  constructor(memberId: Int, allowOnlyOnePhoto: Boolean, emptyViewResId: Int, centerPhotoVertically: Boolean,
              showImageCircular: Boolean, hoopla: Boolean): super() {
    this.memberId = memberId
    this.allowOnlyOnePhoto = allowOnlyOnePhoto
    this.emptyViewResId = emptyViewResId
    this.centerPhotoVertically = centerPhotoVertically
    this.showImageCircular = showImageCircular
    this.hoopla = hoopla
  }

  /** The host screen that hears a photo added (now shown at index) or removed. */
  interface Listener {
    fun onPhotoSelected(index: Int)
    fun onPhotoUnselected(index: Int)
  }

  companion object {
    const val DEFAULT_CODE = 0

    @JvmStatic
    fun deleteCurrentPhoto(fragment: PhotoViewerFragment) {
      // The current page must hold a photo: on the member's own profile the pager can have more
      // pages than photos, and indexing past the list throws.
      MediaRequests.replacePhoto(fragment.photos!![fragment.view!!.findViewById<ViewPager>(ViewIds.photoViewer_viewPager).currentItem].imageId, (fragment.activity as BaseActivity).getDefaultQueue(), ResponseReceiver(fragment, 18))
    }

    @JvmStatic
    fun reportCurrentPhoto(fragment: PhotoViewerFragment) {
      val i = fragment.view!!.findViewById<ViewPager>(ViewIds.photoViewer_viewPager).currentItem
      // Pages beyond the list are empty slots, so nothing is reported for them.
      if(i < fragment.photos!!.size) {
        MediaRequests.reportPhoto(fragment.photos!![i].imageId, (fragment.activity as BaseActivity).getDefaultQueue(), PositionChangedListener(fragment, 23))
      }
    }

    @JvmStatic
    fun onUploadResult(fragment: PhotoViewerFragment, result: ArrayList<ProfilePhoto>, scrollToPhotoAdded: Boolean, changeType: PhotoChangeType, status: ServerStatus, dialogBody: String) {
      (fragment.activity as BaseActivity).run {
        // The temporary upload file is deleted whether the upload succeeded or failed.
        if(fragment.tempFile != null) {
          fragment.tempFile!!.delete()
          fragment.tempFile = null
        }
        if(status == ServerStatus.OK) {
          fragment.photos = result
          val viewPager = fragment.view!!.findViewById<ViewPager>(ViewIds.photoViewer_viewPager)
          val currentItem = viewPager.currentItem
          // With scrollToPhotoAdded the pager jumps to the last photo; for example, a result of 3
          // photos selects index 2. Otherwise it stays on the current page.
          val currentItem2 = if(scrollToPhotoAdded) result.size - 1 else currentItem
          // Clearing the adapter makes setupPager take its creation branch, which builds a new
          // adapter and rebinds the indicator instead of only notifying the old adapter.
          viewPager.adapter = null
          fragment.setupPager()
          viewPager.setCurrentItem(currentItem2, false)
          AnalyticsTracker.trackEvent("Photo Upload", "dialog shown", "Uploaded Photo")
          // The host is told only if its activity implements Listener; unchanged changeType values
          // notify nobody.
          if(changeType == PhotoChangeType.added) {
            (fragment.activity as? Listener)?.onPhotoSelected(currentItem2)
          } else if(changeType == PhotoChangeType.removed) {
            (fragment.activity as? Listener)?.onPhotoUnselected(currentItem2)
          }
        } else {
          AnalyticsTracker.trackEvent("Photo Upload", "dialog shown", dialogBody)
          AnalyticsTracker.trackAction("Provider Enrollment", "Photo Error")
          if(!fragment.hoopla) {
            AppUtils.showAlert("Error Uploading Photo", dialogBody, fragment.activity as BaseActivity)
          } else {
            // The dialog's header, subtitle and button are set before show, because
            // HooplaNotificationDialog reads its content only when it sets up its views.
            HooplaNotificationDialog().let {
              it.setHeader(fragment.getString(StringIds.error))
              it.content.subtitle = dialogBody
              it.setPrimaryCta(fragment.getString(StringResources.ok)) { _: View -> it.dismiss() }
              it.show(fragment.childFragmentManager, "Error")
            }
          }
        }
      }
    }
  }

  /**
   * Null until photos are loaded or restored; setupPager and getPhotoCount rely on it being set.
   */
  @JvmField var photos: MutableList<ProfilePhoto>? = null
  /**
   * Keeps onCreate from starting a second load for the same fragment instance.
   */
  @JvmField var loadRequested = false
  @JvmField var memberId = 0

  @JvmField var pickedUri: Uri? = null
  @JvmField var photoUri: Uri? = null

  @JvmField var allowOnlyOnePhoto = false
  @JvmField var emptyViewResId = 0
  @JvmField var centerPhotoVertically = false
  @JvmField var showImageCircular = false
  @JvmField var imagePath: String? = null
  /**
   * Holds the re-encoded JPEG until onUploadResult deletes it.
   */
  @JvmField var tempFile: File? = null
  @JvmField var hoopla = false
  @JvmField var showCloseButton = false

  @JvmField var indicator: PageIndicator? = null
  @JvmField var isCurrentMember = false
  @JvmField var isFromCamera = false

  /**
   * Decodes pickedUri at reduced size and writes it as a JPEG at quality 85 into a new temp file.
   * On IOException the partial file is deleted and tempFile becomes null, which makes the callers
   * in onActivityResult throw FileNotFoundException.
   */
  fun saveBitmapToTempFile() {
    try {
      val bitmap = decodeSampledBitmap(pickedUri!!)
      tempFile = File.createTempFile("temp", ".jpeg")
      val baos = com.bumptech.glide.d_2.n(FileOutputStream(tempFile!!), tempFile!!)
      bitmap!!.compress(Bitmap.CompressFormat.JPEG, 85, baos)
      baos.flush()
      baos.close()
    } catch(e: IOException) {
      e.printStackTrace()
      ErrorLogger.logException(e)
      tempFile?.delete()
      tempFile = null
    }
  }

  /**
   * Two passes over the stream: the first reads only the bounds, the second decodes using a
   * power-of-two sample size.
   */
  fun decodeSampledBitmap(uri: Uri): Bitmap? {
    var deviceScaleFactor = 1
    val o = BitmapFactory.Options()
    o.inJustDecodeBounds = true
    val inputStream = activity!!.contentResolver.openInputStream(uri)
    inputStream.use { BitmapFactory.decodeStream(it, null, o) }
    val width = o.outWidth
    val height = o.outHeight
    var width_tmp = width
    var height_tmp = height
    // The factor doubles only while both halved sides stay at least 450. For 2000x1500 the first
    // pass gives 1000x750 and factor 2; the next gives a height of 375, so the loop stops and the
    // image decodes at 1000x750. Images narrower than 900 keep factor 1, and so do failed bound
    // reads, whose sizes are -1.
    while(true) {
      width_tmp /= 2
      if(width_tmp < 450) { break }
      height_tmp /= 2
      if(height_tmp < 450) { break }
      deviceScaleFactor *= 2
    }

    val inputStream2 = activity!!.contentResolver.openInputStream(uri)
    return inputStream2.use { BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = deviceScaleFactor }) }
  }

  fun getPhotoCount(): Int {
    // Another member's viewer has one page per photo. The member's own viewer has a fixed number
    // of slots: 6 for a sitter unless allowOnlyOnePhoto is set, otherwise 1, so empty slots can be
    // tapped to add a photo.
    return if(!isCurrentMember) photos!!.size else if(!allowOnlyOnePhoto && (SessionState.getInstance() as SessionState).memberType == "SITTER") 6 else 1
  }

  /**
   * Requires the fragment's view. Page indicators show only when there is more than one page.
   */
  fun setupPager() {
    val viewPager = view!!.findViewById<ViewPager>(ViewIds.photoViewer_viewPager)
    viewPager.visibility = View.VISIBLE

    val photoCount = getPhotoCount()
    indicator?.run {
      if(photoCount > 1) {
        view?.findViewById<View>(ViewIds.text_indicator_view)?.visibility = View.VISIBLE
        view?.findViewById<View>(ViewIds.photoViewer_indicator)?.visibility = View.VISIBLE
      } else {
        view?.findViewById<View>(ViewIds.text_indicator_view)?.visibility = View.GONE
        view?.findViewById<View>(ViewIds.photoViewer_indicator)?.visibility = View.GONE
      }
    }

    // The adapter is created once. Later calls only notify it unless onUploadResult has cleared it
    // first.
    if(viewPager!!.adapter == null) {
      viewPager.adapter = PhotoPagerAdapter(this, this, parentFragmentManager)
      indicator?.run {
        if(style == IndicatorStyle.DOTS) {
          (getView().findViewById<View>(ViewIds.photoViewer_indicator) as CirclePageIndicator).run { setViewPager(viewPager) }
        } else {
          // Removing the listener before adding it keeps repeated setup from registering the
          // indicator twice.
          viewPager.removeOnPageChangeListener(this)
          viewPager.addOnPageChangeListener(this)
        }
        // Starts the text indicator at page 1 of the adapter's count.
        pageCount = if(viewPager.adapter == null) 0 else viewPager.adapter!!.count
        updateText(1)
      }
    } else viewPager.adapter!!.notifyDataSetChanged()
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // Restored photos skip the load in onCreate, so the pager is built here instead.
    if(savedInstanceState != null && photos != null) setupPager()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    // Cancelled or failed results leave imagePath and the temp file untouched.
    if(resultCode != Activity.RESULT_OK) return

    var cursor: Cursor? = null
    try {
      when(requestCode) {
        1000 -> {
          // Request code 1000 delivers the path and camera flag as extras.
          imagePath = data?.getStringExtra("ImagePath")
          isFromCamera = data!!.getBooleanExtra("IsFromCamera", false)
        }
        // Request code 0 reads its path from pickedUri, which must already be set, and announces a
        // change to photoUri.
        0 -> {
          activity!!.contentResolver.notifyChange(photoUri!!, null)
          imagePath = pickedUri!!.path
        }
        1 -> {
          val selectedUri = data!!.data
          // The "_data" column gives a file path when the provider supports it. A query that
          // throws or returns null falls back to the URI's own path.
          val imageColumns = arrayOf("_data")
          if(selectedUri != null) {
            try {
              cursor = activity!!.contentResolver.query(selectedUri, imageColumns, null, null, null)
            } catch(iae: IllegalArgumentException) {
              ErrorLogger.logException(iae)
            }

            var mediaPath: String?
            if(cursor == null) {
              mediaPath = selectedUri.path
            } else {
              try {
                cursor.moveToFirst()
                mediaPath = cursor.getString(cursor.getColumnIndex(imageColumns[0]))
              } finally {
                cursor.close()
              }
            }

            if(mediaPath != null) {
              pickedUri = Uri.fromFile(File(mediaPath))
              imagePath = pickedUri?.path
              decodeSampledBitmap(pickedUri!!)
            } else {
              pickedUri = selectedUri
              saveBitmapToTempFile()
              imagePath = tempFile?.path ?: throw FileNotFoundException()
            }
          }
        }
      }
      // A path whose extension maps to no MIME type is re-encoded as JPEG; for example,
      // "photo.xyz" becomes a temp .jpeg file. A path with no dot skips this check.
      val index = imagePath!!.lastIndexOf('.')
      if(index > -1) {
        val ext = imagePath!!.substring(index)
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.substring(1))
        if(type == null || type == "") {
          saveBitmapToTempFile()
          imagePath = tempFile?.path ?: throw FileNotFoundException()
        }
      }

      // Posting runs the follow-up after onActivityResult returns, on the current thread's looper.
      Handler().post(RequestResultRunnable(this, requestCode, 4))
    } catch(e: FileNotFoundException) {
      Handler().post(androidx.activity.e_2(this, 24))
      ErrorLogger.logException(e)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    savedInstanceState?.run {
      memberId = getInt("memberId", 0)
      allowOnlyOnePhoto = getBoolean("allowOnlyOnePhoto", false)
      emptyViewResId = getInt("tapToAddPhotoResourceId", AdditionalPetType.photoviewer_empty_view)
      centerPhotoVertically = getBoolean("centerPhotoVertically", true)
      showImageCircular = getBoolean("showImageCircular", false)
      hoopla = getBoolean("Hoopla", false)
    }

    // Must run after memberId is restored, since it decides how many pages getPhotoCount gives.
    isCurrentMember = (SessionState.getInstance() as SessionState).getMemberId() == memberId
    savedInstanceState?.run {
      // Restores photos only when none are held yet. The list is allocated inside the loop, so a
      // saved count of 0 leaves photos null and the load below starts.
      if(photos == null) {
        getString("PickedUri")?.let { pickedUri = Uri.parse(it) }
        getString("photoUri")?.let { photoUri = Uri.parse(it) }
        val photosCount = getInt("PhotosCount")
        repeat(photosCount) {
          if(photos == null) photos = ArrayList(photosCount)
          photos!!.add(it, AppComponentHolder.readSerializable(savedInstanceState, "Photos$it", ProfilePhoto::class.java) as ProfilePhoto)
        }
      }
    }

    // Loads only when nothing was restored, at most once per instance.
    photos ?: run {
      if(!loadRequested) {
        loadRequested = true
        MediaRequests.loadPhotos(memberId, (activity as BaseActivity).getBackgroundQueue(), PhotoLoadCallback(this, 1))
      }
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val layout = inflater.inflate(DismissAnimationListener.photoviewer_fragment, container, false)
    val closeButton = layout?.findViewById<View>(ViewIds.image_view_close)

    // The close button stays as laid out unless showCloseButton is set before the view is created.
    if(showCloseButton) {
      closeButton?.run {
        visibility = View.VISIBLE
        setOnClickListener(GuidelinesClickListener(this@PhotoViewerFragment, 2))
      }
    }
    indicator?.let {
      it.view = layout

      // The dots style hides the text indicator and styles the dot indicator; any other style
      // hides the dots instead. INVISIBLE keeps the space of the hidden view.
      if(it.style == IndicatorStyle.DOTS) {
        layout!!.findViewById<View>(ViewIds.text_indicator_view).visibility = View.INVISIBLE
        (layout.findViewById<View>(ViewIds.photoViewer_indicator) as CirclePageIndicator).run {
          setSnap(true)
          setFillColor(Color.WHITE)
          setPageColor(Int.MAX_VALUE)
          setStrokeColor(251658240)
          setRadius(4.0f)
        }
      } else layout!!.findViewById<View>(ViewIds.photoViewer_indicator).visibility = View.INVISIBLE
    }
    return layout
  }

  override fun onSaveInstanceState(outState: Bundle) {
    outState.run {
      putInt("memberId", memberId)
      putBoolean("allowOnlyOnePhoto", allowOnlyOnePhoto)
      putInt("tapToAddPhotoResourceId", emptyViewResId)
      putBoolean("centerPhotoVertically", centerPhotoVertically)
      putBoolean("showImageCircular", showImageCircular)
      putBoolean("Hoopla", hoopla)

      // Keys and defaults here must match those read in onCreate, and every photo must be
      // Serializable or the cast throws.
      pickedUri?.let { putString("PickedUri", it.toString()) }
      photoUri?.let { putString("photoUri", it.toString()) }

      photos?.let {
        putInt("PhotosCount", it.size)
        it.forEachIndexed { i, j -> putSerializable("Photos$i", j as Serializable) }
      }
    }
  }

  /**
   * One pager page. It shows the photo at its position, or the parent's empty-view image when the
   * position lies beyond the photo list.
   */
  class PhotoPageFragment: Fragment(), BitmapCallback {

    @JvmField var position = 0
    @JvmField var photo: ProfilePhoto? = null
    @JvmField var showCircular = false
    @JvmField var circularImageView: CircularImageView? = null
    @JvmField var imageView: ImageView? = null
    @JvmField var progressBar: View? = null
    @JvmField var parent: PhotoViewerFragment? = null
    override fun onLoadFailed(id: Int) { progressBar?.visibility = View.GONE }
    /**
     * Bitmap results are passed to the UI thread with runOnUiThread, and showCircular chooses
     * which runnable applies them.
     */
    override fun onBitmapReady(id: Int, bitmap: Bitmap?) {
      if(showCircular) activity!!.runOnUiThread(PhotoFadeInRunnable(this, bitmap)) else activity!!.runOnUiThread(RoundAvatarRunnable(this, bitmap))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
      super.onActivityCreated(savedInstanceState)
      if(photo != null) {
        if(!showCircular) {
          // The non-circular path loads by URL with this fragment as the callback.
          com.bumptech.glide.e_2.loadBitmap(activity!!, photo!!.imageURL, this, 0, 0, 0)
        } else {
          progressBar = view!!.findViewById<View>(ViewIds.pb).apply {
            visibility = View.VISIBLE
          }
          val animation = AnimationUtils.loadAnimation(activity!!, AnimationIds.progress_bar_rotation)
          progressBar!!.startAnimation(animation)
          circularImageView!!.post(PhotoTransitionRunnable(this))
        }
      } else if(!showCircular) {
        if(parent!!.emptyViewResId == 0) return
        view!!.findViewById<ImageView>(ViewIds.photoViewerFragment_imageView).setImageResource(parent!!.emptyViewResId)
      } else {
        circularImageView!!.setImageBitmap(BitmapFactory.decodeResource(resources, parent!!.emptyViewResId))
      }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      position = arguments!!.getInt("position")
      showCircular = arguments!!.getBoolean("showImageCircular")
      // The parent must have been added with this tag in the same fragment manager; every later
      // use of parent assumes it was found.
      parent = fragmentManager!!.findFragmentByTag("HeadlessFragmentTag") as PhotoViewerFragment?
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
      val view = inflater.inflate(DismissAnimationListener.photoviewer_photofragment, container, false)

      circularImageView = view.findViewById(ViewIds.photoViewerFragment_imageView_circular)
      imageView = view.findViewById(ViewIds.photoViewerFragment_imageView)
      if (!showCircular) {
        circularImageView!!.visibility = View.INVISIBLE
        imageView!!.visibility = View.VISIBLE
      } else {
        circularImageView!!.visibility = View.VISIBLE
        imageView!!.visibility = View.INVISIBLE
      }

      // Resetting photo lets a recreated view pick up a list that has changed since the last one.
      this.photo = null
      val photos = parent!!.photos
      if (photos != null && position < photos.size) {
        this.photo = photos[position]
      }

      // Only the member's own pages respond to taps.
      if(parent!!.isCurrentMember) view.setOnClickListener(AddPhotoClickListener(this))
      // Without vertical centering, the photo is aligned to the top.
      if (!parent!!.centerPhotoVertically) view.findViewById<ImageView>(ViewIds.photoViewerFragment_imageView).scaleType = ImageView.ScaleType.FIT_START

      return view
    }
  }

  /** The viewer's options as its host screen sets them (the read-only viewer turns them off). */
  @JvmField var editEnabled = true
  @JvmField var addEnabled = true
  @JvmField var showEmptyView = false
  @JvmField var captionEnabled = true
  @JvmField var isRedesignProfile = false
}
