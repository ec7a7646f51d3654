/*
 * Shows up to six profile photos in fixed slots, with the primary photo first, and lets the user
 * make a photo primary or delete it from an action sheet. setPhotosList binds the slots. An action
 * slides the affected slots with TranslateAnimation, disables the view and sends the request
 * through the view model. Completion is a handshake: the request observer clears mWaitAnimation
 * and fills mPhotoList, and whichever slide animation ends next rebuilds the slots from that list
 * and re-enables the view. On failure the observer restores the cached bitmaps and re-enables the
 * view, which stops the held animations.
 */
package com.drarivia.member.view.profile

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView

import androidx.lifecycle.Observer

import com.drarivia.common.media.photoselect.CameraRollActivity
import com.drarivia.member.model.PhotosReorderViewModelState

import app.base.BaseActivity
import com.drarivia.sdk.network.request.Severity
import com.drarivia.sdk.data.ProviderTimeSlot
import com.drarivia.widget.ActionSheet
import com.drarivia.widget.ImageCallback
import com.drarivia.member.R
import com.drarivia.core.R as CoreR
import com.drarivia.member.di.BookingDetailViewModel
import com.drarivia.member.di.ProfileComponent
import com.drarivia.member.di.ProfileModule
import com.drarivia.member.base.BaseStateView
import com.drarivia.member.repository.ProfileRepository
import com.drarivia.member.viewmodel.PhotosReorderViewModel
import com.drarivia.util.DateUtil

import media.loader.CareRequestHelper

/**
 * The view's own enabled flag doubles as a busy marker. It is false from the start of an action
 * until its request and animations settle, and action sheet taps are ignored in that time.
 */
class PhotosReorder : BaseStateView<PhotosReorderViewModelState, PhotosReorderViewModel> {
    private var mRootView: View? = null
    /**
     * Slot views are indexed 0 to 5 in layout order. They stay null until setPhotosList first
     * runs, so the non-null assertions in translateAnimation need it to have been called.
     */
    private val mImageViews: ArrayList<ImageView?> = arrayListOf(null,null,null,null,null,null)
    /**
     * Holds the last bitmap loaded for each slot, so a failed request can put the slots back as
     * they were before the slide.
     */
    private val mBitmaps : ArrayList<Bitmap?> = arrayListOf(null,null,null,null,null,null)
    /**
     * Holds the photo list from a successful request. The observer fills it, and the animation
     * that rebuilds the slots consumes and clears it.
     */
    private val mPhotoList = ArrayList<ProviderTimeSlot>()
    lateinit var repository: ProfileRepository
    /**
     * True while a request is pending. Animations that end in that time keep holding their slot
     * offset instead of rebuilding.
     */
    private var mWaitAnimation = false
    private var mVideoId : Long = 0

    private var mPhotosChanged: Boolean = false
    private var mVideoURL: String = ""
    private var mVideoThumbNailURL: String = ""
    private val mComponent: ProfileComponent by lazy {
        val builder = BookingDetailViewModel.Builder(null)
        if (builder.profileModule == null) {
            builder.profileModule = ProfileModule()
        }
        BookingDetailViewModel(builder, null)
    }
    /**
     * Built lazily on first use and reads repository, so it must not be touched before the
     * constructor's injection has run.
     */
    private val mViewModel: PhotosReorderViewModel by lazy { PhotosReorderViewModel(repository)}

    /**
     * Set to true after each completed reorder or deletion rebuild. It is never cleared here.
     */
    var photosChanged: Boolean
        get() = mPhotosChanged
        set(value) {
            mPhotosChanged = value
        }

    override fun getViewModel(): PhotosReorderViewModel{
        return mViewModel
    }

    /**
     * Each constructor runs injection before inflation, ahead of any use of the view model.
     */
    constructor(context: Context): super(context){
        mComponent.inject(this)
        inflate(context)
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs){
        mComponent.inject(this)
        inflate(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int): super(context, attrs, defStyleAttr){
        mComponent.inject(this)
        inflate(context)
    }

    private fun inflate(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mRootView = inflater.inflate(R.layout.photo_reorder_layout, this, true)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setPhotosList(photosList: ArrayList<ProviderTimeSlot>){
        mImageViews[0] = findViewById(R.id.photo_1)
        mImageViews[1] = findViewById(R.id.photo_2)
        mImageViews[2] = findViewById(R.id.photo_3)
        mImageViews[3] = findViewById(R.id.photo_4)
        mImageViews[4] = findViewById(R.id.photo_5)
        mImageViews[5] = findViewById(R.id.photo_6)
        // A copy is needed because the animation handlers pass mPhotoList in and clear it right
        // after this returns. The click closures below keep reading this copy.
        val photos = ArrayList<ProviderTimeSlot>()
        photos.clear()
        photos.addAll(photosList)
        // Every slot is first reset to empty with a click that opens the camera roll (request code
        // 1000). Slots that hold a photo get that listener replaced below.
        for(imageView in mImageViews){
            imageView?.setImageBitmap(null)
            imageView?.setOnClickListener(object : OnClickListener {
                override fun onClick(v: View) {
                    CameraRollActivity.startForResult(context as BaseActivity, 1000)
                }
            })
        }

        // Move the primary photo to the front
        for(i in 0 until photos.size){
            // Shifts the earlier entries one place right to keep their order: [A, B, C*, D] with C
            // primary gives [C, A, B, D]. With no primary photo the list is unchanged.
            if(photos[i].isPrimary){
                val tempRow = photos[i]
                for(j in i-1 downTo 0){
                    photos[j + 1] = photos[j]
                }
                photos[0] = tempRow
                break
            }
        }
        // Each photo takes the slot at its own index, so the list fits at most six photos.
        for(i in 0 until photos.size){
            val imageView = mImageViews[i]
            imageView?.setOnClickListener(object : OnClickListener {
                override fun onClick(v: View) {
                    showPhotoActionSheet(photos[i], i, photos.size)
                }
            })
            // The image arrives asynchronously. On error the slot stays blank and its mBitmaps
            // entry keeps its previous value.
            CareRequestHelper.loadImage(context, photos[i].photoUrl, object :
                    ImageCallback {
                override fun imageReceived(id: Int, bitmap: Bitmap) {
                    mBitmaps[i] = bitmap
                    imageView?.setImageBitmap(bitmap)
                }

                override fun onError(respCode: Int, errorMessage: Int) {
                }
            })

        }
    }

    /**
     * The menu depends on whether the photo is primary. A non-primary photo offers make-primary at
     * index 0 and remove at index 1; a primary photo offers only remove at index 0. position and
     * size are the values captured when the slot listener was bound.
     */
    private fun showPhotoActionSheet(photo: ProviderTimeSlot, position: Int, size: Int){
        val moreActions : Int
            if (photo.isPrimary) {
                moreActions = CoreR.array.photoViewer_primaryPhotoActions
            } else {
                moreActions = CoreR.array.photoViewer_nonprimaryPhotoActions
            }
        val actionSheet = ActionSheet(context)
        actionSheet.actions = context.resources.getStringArray(moreActions)
        actionSheet.resources = intArrayOf(R.drawable.empty_action_sheet_view, R.drawable.empty_action_sheet_view)
        actionSheet.callback = object : ActionSheet.OnItemClickListener{
            override fun onItemClick(i: Int) {
                actionSheet.dismiss()
                // A sheet opened before an action started can still be tapped while the view is
                // busy; this check drops that choice.
                if (!isEnabled) return
                if(moreActions == CoreR.array.photoViewer_nonprimaryPhotoActions) {
                    when (i) {
                        0 -> makeCurrentPhotoPrimary(photo.photoId, position)
                        1 -> removeCurrentPhoto(photo.photoId, position, size)
                    }
                }else if (moreActions == CoreR.array.photoViewer_primaryPhotoActions){
                    when (i) {
                        0 -> removeCurrentPhoto(photo.photoId, position, size)
                    }
                }
            }
        }
        actionSheet.show()
    }

    /**
     * Example with fromIndex 2: slot 2 slides to slot 0 while slots 0 and 1 slide to 1 and 2. The
     * slides only move drawing; the real reorder comes from the server list once both the request
     * and an animation have finished.
     */
    private fun makeCurrentPhotoPrimary(listId: Int, fromIndex: Int) {
        translateAnimation(fromIndex, 0)
        for (i in 0 until fromIndex) {
            translateAnimation(i, i + 1)
        }
        isEnabled = false
        mWaitAnimation = true
        viewModel.photoDataSource.setPrimaryPhoto(listId, (context as BaseActivity).backgroundCareRequestGroup())
            .observe(lifecycleOwner, Observer { response ->
                if (response.status == Severity.OK) {
                    val list = arrayListOf<ProviderTimeSlot>()
                    list.addAll(response.data!!)
                    // Move the primary photo to the front
                    for(i in 0 until list.size){
                        if(list[i].isPrimary){
                            val tempRow = list[i]
                            for(j in i-1 downTo 0){
                                list[j + 1] = list[j]
                            }
                            list[0] = tempRow
                        }
                    }
                    mPhotoList.addAll(list)
                } else {
                    // On failure the view is re-enabled first, so the held animations see
                    // isEnabled and stop. The slots then get their cached bitmaps back.
                    DateUtil.showErrorAlert("Error Setting The Photo As Primary", response.errorMessage, context as BaseActivity?)
                    isEnabled = true
                    for(i in 0 until mImageViews.size){
                        mImageViews[i]?.setImageBitmap(mBitmaps[i])
                    }
                }
                // Cleared on both outcomes. On success, the next animation end performs the
                // rebuild.
                mWaitAnimation = false
            })
    }

    /**
     * Example with fromIndex 1 and length 4: slot 1 is blanked and slides to slot 3, the last
     * filled slot, while slots 2 and 3 slide to 1 and 2. If it was the only photo (length 1), the
     * slot gets the primary add-photo background.
     */
    private fun removeCurrentPhoto(listId: Int, fromIndex: Int, length: Int) {
        mImageViews[fromIndex]?.setImageBitmap(null)
        mImageViews[fromIndex]?.setBackgroundResource(if (length - 1 == 0) { R.drawable.primary_add_photo } else { R.drawable.normal_add_photo } )
        translateAnimation(fromIndex, length - 1)
        for (i in fromIndex + 1 until length) {
            translateAnimation(i, i - 1)
        }
        isEnabled = false
        mWaitAnimation = true
        viewModel.photoDataSource.deletePhoto(listId, (context as BaseActivity).backgroundCareRequestGroup())
            .observe(lifecycleOwner, Observer { response ->
                if (response.status == Severity.OK) {
                    mPhotoList.addAll(response.data!!)
                } else {
                    DateUtil.showErrorAlert("Error Removing The Photo", response.errorMessage, context as BaseActivity?)
                    isEnabled = true
                    for(i in 0 until mImageViews.size){
                        mImageViews[i]?.setImageBitmap(mBitmaps[i])
                    }
                }
                mWaitAnimation = false
            })
    }

    /**
     * The offset is the difference between the two slots' current positions, so the slots must
     * already be laid out. At its end the animation does one of three things: it rebuilds if the
     * request is done and the view is still disabled, it hands over to waitAnimation if the
     * request is pending, or it does nothing if a failure or another animation's rebuild has
     * already re-enabled the view.
     */
    private fun translateAnimation(initialindex: Int, finalindex: Int) {
        val toXDelta =
            mImageViews[finalindex]!!.x - mImageViews[initialindex]!!.x
        val toYDelta =
            mImageViews[finalindex]!!.y - mImageViews[initialindex]!!.y
        val slideAnimation =
            TranslateAnimation(0f, toXDelta, 0f, toYDelta)
        slideAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                if(!mWaitAnimation && !isEnabled) {
                    // Only the first animation to reach this point rebuilds, because it re-enables
                    // the view and later ends fall through with nothing to do.
                    setPhotosList(mPhotoList)
                    mPhotoList.clear()
                    mPhotosChanged = true
                    isEnabled = true
                }else{
                    if (!isEnabled) {waitAnimation(initialindex, finalindex)}
                }
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        slideAnimation.duration = 500
        mImageViews[initialindex]!!.startAnimation(slideAnimation)
    }

    // Holds the view at its target position until the server request finishes
    private fun waitAnimation(initialindex: Int, finalindex: Int) {
        // Start and end offsets are equal, so the view sits still at the target for another 500
        // ms. It restarts itself until the request clears mWaitAnimation or a failure re-enables
        // the view.
        val slideAnimation = TranslateAnimation(mImageViews[finalindex]!!.x - mImageViews[initialindex]!!.x, mImageViews[finalindex]!!.x - mImageViews[initialindex]!!.x,
            mImageViews[finalindex]!!.y - mImageViews[initialindex]!!.y, mImageViews[finalindex]!!.y - mImageViews[initialindex]!!.y)
        slideAnimation.duration = 500
        slideAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                if(!mWaitAnimation && !isEnabled) {
                    setPhotosList(mPhotoList)
                    mPhotoList.clear()
                    mPhotosChanged = true
                    isEnabled = true
                }else{
                    // Restarts the same animation object, so its listener keeps checking on each
                    // 500 ms cycle.
                    if (!isEnabled) {mImageViews[initialindex]?.startAnimation(slideAnimation)}
                }
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        mImageViews[initialindex]?.startAnimation(slideAnimation)
    }
}
