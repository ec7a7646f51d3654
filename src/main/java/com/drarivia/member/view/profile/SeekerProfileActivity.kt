/*
 * Shows one seeker's profile and lets that seeker edit it and change photos. onCreate reads the
 * seeker id and edit flag from saved state or the intent, then builds one of two layouts:
 * providers get a tabbed pager with about and jobs fragments, and other users get a single about
 * fragment. Loading goes through SeekerProfileViewModel, and the LiveData states it returns drive
 * updateCTA, updateProfileView and updateHeader, mostly in that order. mEditable is shared state
 * that edit, back and a successful save change, and each change redraws those views so that the
 * header, the about fragment and the call to action agree.
 */
package com.drarivia.member.view.profile

import analytics.EventTracker
import analytics.PaymentSourceTracker
import com.drarivia.helper.AppHelper as ScreenTracker
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import attributes.AttributeMap as ProfileAttributes
import com.drarivia.common.media.MediaViewerActivity
import com.drarivia.common.media.photoselect.CameraRollActivity
import com.drarivia.common.ui.BottomFadeScrollView
import com.drarivia.patternlib.CircularImageView
import com.drarivia.patternlib.R as PatternlibR
import com.drarivia.payments.ui.SelectContactActivity
import app.resources.CareBaseApplication as CareSDKApplication
import app.member.ProfilePhoto
import com.drarivia.sdk.caremodules.UserSession
import care.model.ConsentStatus as PaymentOptInStatus
import com.drarivia.sdk.careui.views.CareViewPager
import databinding.SeekerProfileParallaxActivityBinding
import di.DaggerSeekerProfileComponent
import di.SeekerProfileComponent
import icons.R as IconsR
import java.lang.ref.WeakReference
import java.util.Hashtable
import member.R
import app.attribute.result.ResponseCache
import postjob.R as PostJobR
import states.AddPhotoError
import states.AddPhotoState
import states.AddPhotoSuccess
import states.ProfileContentFetchNeeded
import states.ProfileContentReady
import states.ProfileContentState
import states.ProfileImageFailed
import states.ProfileImageLoaded
import states.ProfileImageState
import states.SeekerPhotosLoaded
import states.SeekerPhotosState
import states.SeekerProfileError
import states.SeekerProfileLoaded
import states.SeekerProfileState
import states.UpdateProfileError
import states.UpdateProfileState
import states.UpdateProfileSuccess
import viewmodel.SeekerProfileViewModel
import viewmodel.SeekerProfileViewModelFactory

/**
 * mEditable, mIsLoading, progressDialog, the request groups and Mode are not declared here and
 * come from the ProfileActivity hierarchy.
 */
class SeekerProfileActivity : ProfileActivity() {

	companion object {
		/**
		 * Request codes: PHOTO_VIEWER and SHOW_CAMERA_ROLL are matched in onActivityResult, and
		 * PROVIDER_PAYMENT_REQUEST_CODE is handed to the payment gateway screen.
		 */
		private const val PHOTO_VIEWER = 1
		private const val SHOW_CAMERA_ROLL = 1000
		/**
		 * Bundle key under which onSaveInstanceState stores the provider layout's about fragment
		 * and onCreate restores it.
		 */
		private const val ABOUT_FRAGMENT = "aboutFragmentKey"
		private const val PROVIDER_PAYMENT_REQUEST_CODE = 10012
		/**
		 * Intent extra and saved-state key for the seeker id; it is written and read as a Long in
		 * both places.
		 */
		const val SEEKER_ID = "seekerId"
		/**
		 * Public request code; a result with it redraws the profile view and header in view mode.
		 */
		const val EDIT_JOB = 5
		/**
		 * Event category shared by all three analytics events sent from this screen.
		 */
		const val SEEKER_PROFILE_SETTING = "Seeker Profile Settings"

		/**
		 * No edit flag is put on the intent, so getBooleanExtra falls back to false and the screen
		 * opens in view mode.
		 */
		fun show(activity: Activity?, seekerId: Long) {
			val intent = Intent(activity, SeekerProfileActivity::class.java)
			intent.putExtra(SEEKER_ID, seekerId)
			activity?.startActivity(intent)
		}

		/** The same, with the id as the session gives it (text). */
		fun show(activity: Activity?, seekerId: String) = show(activity, seekerId.toLong())

		fun showWithCompletionNotification(activity: Activity?, seekerId: Int, requestCode: Int) {
			val intent = Intent(activity, SeekerProfileActivity::class.java)
			// The id is stored as a Long extra, as getLongExtra reads it back.
			intent.putExtra(SEEKER_ID, seekerId.toLong())
			activity?.startActivityForResult(intent, requestCode)
		}

		/**
		 * Fragment variant: the result is delivered to the fragment's onActivityResult rather than
		 * to an activity's.
		 */
		fun showWithCompletionNotification(fragment: Fragment, seekerId: Long, requestCode: Int) {
			val intent = Intent(fragment.activity, SeekerProfileActivity::class.java)
			intent.putExtra(SEEKER_ID, seekerId)
			fragment.startActivityForResult(intent, requestCode)
		}
	}

	/**
	 * Assigned only in the provider branch of onCreate; the other layout is reached through
	 * findViewById.
	 */
	private lateinit var binding: SeekerProfileParallaxActivityBinding
	lateinit var mViewModelFactory: SeekerProfileViewModelFactory
	/**
	 * Built lazily on first use, which must come after onCreate's inject call has set
	 * mViewModelFactory, or the lateinit read fails.
	 */
	private val mViewModel by lazy { ViewModelProvider(this, mViewModelFactory).get(SeekerProfileViewModel::class.java) }
	/**
	 * Pager pages keyed by tab position, with 0 for the about fragment and 1 for the posted-jobs
	 * fragment; it is filled only for providers and stays empty otherwise.
	 */
	private val mFragments = Hashtable<Int, Fragment?>()
	/**
	 * Stays 0 when neither saved state nor the intent carries the id.
	 */
	private var mSeekerId: Long = 0
	private var mUserTouched = false
	private var mOptionsMenuUpdated = false
	/**
	 * Remembers the scroll listener that updateProfileView registered, so that the next call can
	 * remove it.
	 */
	private var mScrollChangedListener: ViewTreeObserver.OnScrollChangedListener? = null
	private val mComponent: SeekerProfileComponent by lazy { DaggerSeekerProfileComponent.builder().build() }

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Injection has to come first, because the lazy view model reads mViewModelFactory.
		mComponent.inject(this)
		val fragmentManager = supportFragmentManager

		// Saved state takes priority over the intent, so a recreated screen keeps the same seeker
		// and edit mode.
		if (savedInstanceState != null) {
			mSeekerId = savedInstanceState.getLong(SEEKER_ID)
			mEditable = savedInstanceState.getBoolean("editable")
		} else {
			val intent = intent
			if (null != intent) {
				mSeekerId = intent.getLongExtra(SEEKER_ID, 0)
				mEditable = intent.getBooleanExtra("editable", false)
			}
		}

		// Tracked once per onCreate, so a recreation is tracked again.
		ScreenTracker.trackScreen("SeekerProfileActivity")

		// Providers get the tabbed layout from the binding; any other user gets the
		// single-fragment layout.
		if (UserSession.getInstance().isProvider()) {
			setTheme(R.style.ProfileAppTheme)
			binding = SeekerProfileParallaxActivityBinding.inflate(layoutInflater)
			setContentView(binding.root, false, false)

			val tabLayout = binding.tabLayout
			val indicator = binding.tabIndicator
			val pager = binding.profilePager

			// After recreation the fragment manager already holds the about fragment, so it is
			// reused rather than created a second time.
			val fragment = if (savedInstanceState != null) {
				fragmentManager.getFragment(savedInstanceState, ABOUT_FRAGMENT) as SeekerProfileAboutFragment?
			} else {
				SeekerProfileAboutFragment()
			}
			// The content load starts only from the fragment's activity-created callback; a
			// ProfileContentFetchNeeded state falls back to the full fetchProfile request.
			fragment?.registerFragmentActivityCreatedNotifier {
				mViewModel.loadSeekerProfileContents(mSeekerId, backgroundCareRequestGroup())
					.observe(this, Observer<ProfileContentState> { dataState ->
						if (dataState is ProfileContentFetchNeeded) {
							fetchProfile()
						} else if (dataState is ProfileContentReady) {
							updateCTA()
							updateProfileView(if (mEditable) Mode.EDIT_MODE else Mode.VIEW_MODE, null)
							updateHeader()
						}
					})
			}
			mFragments.put(0, fragment)
			// Jobs tab fragment; the seeker id is narrowed to Int for this call.
			mFragments.put(1, (application as CareSDKApplication).modules().jobsModule.getPostedJobs(mSeekerId.toInt()))

			// Limit 1 with two tabs keeps both pages alive when switching.
			pager.offscreenPageLimit = 1
			val supportFragmentManager = supportFragmentManager
			pager.adapter = PagerAdapter(this, supportFragmentManager)
			indicator.setupWithViewPager(tabLayout, pager, null)
			indicator.selectTab(0)
		} else {
			// The profile container stays hidden until the content reports ready, and the ready
			// callback below shows it.
			setContentView(R.layout.seeker_profile_activity, false, false)
			(findViewById<View>(R.id.seeker_profile) as RelativeLayout).visibility = View.GONE
			// The about fragment comes from the layout; if it is of another type, no content load
			// is registered.
			val aboutFragment = fragmentManager.findFragmentById(R.id.seeker_about)
			val fragment = if (aboutFragment is SeekerProfileAboutFragment) aboutFragment else null
			fragment?.registerFragmentActivityCreatedNotifier {
				mViewModel.loadSeekerProfileContents(mSeekerId, backgroundCareRequestGroup())
					.observe(this, Observer<ProfileContentState> { dataState ->
						if (dataState is ProfileContentFetchNeeded) {
							fetchProfile()
						} else if (dataState is ProfileContentReady) {
							updateCTA()
							updateProfileView(if (mEditable) Mode.EDIT_MODE else Mode.VIEW_MODE, null)
							updateHeader()
							(findViewById<View>(R.id.seeker_profile) as RelativeLayout).visibility = View.VISIBLE
						}
					})
			}
		}

		// The click handler reads the text that updateCTA last set to decide what to do.
		val ctaTextView = findViewById<View>(R.id.cta) as TextView
		ctaTextView.setOnClickListener {
			onPayOrPostJobClicked(ctaTextView)
		}
	}

	// The call to action either requests a payment or posts a job, depending on its current text:
	private fun onPayOrPostJobClicked(ctaTextView: TextView) {
		val text = ctaTextView.text?.toString() ?: ""
		// Only the two texts updateCTA can set do anything. For example, on one's own profile the
		// button reads post a job, so a tap tracks the event and starts job posting.
		if (text == getString(R.string.request_payment)) {
			onPayItemClicked()
		} else if (text == getString(PostJobR.string.activityTitle_postJob)) {
			EventTracker.trackEventWithLabel(SEEKER_PROFILE_SETTING,
				"Post a Job",
				"Clicks on Post a Job + Button",
				0L)
			(application as CareSDKApplication).modules().jobsModule.postJob(this)
		}
	}

	private fun fetchProfile() {
		// Keeps at most one fetch in flight; calls made during a load are dropped, not queued.
		if (mIsLoading) {
			return
		}
		mIsLoading = true

		val viewModel = mViewModel
		val seekerId = mSeekerId
		val requestGroup = defaultCareRequestGroup()

		val data = viewModel.getSeekerById(requestGroup, seekerId)
		// The flag is cleared on any emitted state, error included, so a failure does not block
		// later fetches.
		data.observe(this, Observer<SeekerProfileState> { seekerProfileDataState ->
			mIsLoading = false
			if (seekerProfileDataState is SeekerProfileLoaded) {
				updateCTA()
				updateProfileView(if (mEditable) Mode.EDIT_MODE else Mode.VIEW_MODE, null)
				updateHeader()
				// Photos are requested only after the profile arrives, because the request needs
				// its id; the header is redrawn again once they load.
				val seekerProfile = mViewModel.seekerProfile
				if (seekerProfile != null) {
					val photosData = mViewModel.getSeekerPhotos(seekerProfile.id,
						CareSDKApplication.requestGroupFactory.create())
					photosData.observe(this, Observer<SeekerPhotosState> { imageDataState ->
						if (imageDataState is SeekerPhotosLoaded) {
							// If the user's own profile has no photos, the session image URL is
							// cleared so that nothing shows an outdated photo.
							if (mViewModel.photos.isEmpty() && seekerProfile.isCurrentUser()) {
								UserSession.getInstance().setImgUrl("")
							}
							updateHeader()
						}
					})
				}
			} else if (seekerProfileDataState is SeekerProfileError) {
				// Shows an alert titled with the loading error and the message carried by the
				// failed state.
				com.bumptech.glide.c_2.showAlert(this,
					getString(R.string.error_loading_seeker),
					seekerProfileDataState.message)
			}
		})
	}

	/**
	 * Runs on every resume; on success the whole profile is fetched again so that the new photo
	 * shows.
	 */
	private fun addProfilePhoto() {
		val requestGroup = defaultCareRequestGroup()
		val data = mViewModel.addProfilePhoto(requestGroup, mSeekerId)
		data.observe(this, Observer<AddPhotoState> { dataState ->
			if (dataState is AddPhotoSuccess) {
				fetchProfile()
			} else if (dataState is AddPhotoError) {
				com.bumptech.glide.c_2.showAlert(this,
					getString(dataState.messageRes),
					dataState.message)
			}
		})
	}

	/**
	 * Refreshes the about contents with the background request group and handles the states like
	 * the onCreate load, without touching the container's visibility.
	 */
	private fun updateProfileContents() {
		val requestGroup = backgroundCareRequestGroup()
		val data = mViewModel.updateSeekerProfileContents(requestGroup)
		data.observe(this, Observer<ProfileContentState> { dataState ->
			if (dataState is ProfileContentFetchNeeded) {
				fetchProfile()
			} else if (dataState is ProfileContentReady) {
				updateCTA()
				updateProfileView(if (mEditable) Mode.EDIT_MODE else Mode.VIEW_MODE,
					null)
				updateHeader()
			}
		})
	}

	/**
	 * Passes the profile and mode to the about fragment and returns its updateViews result, or
	 * null when no fragment is found. Seekers take the fragment from the layout and others take
	 * tab 0 from mFragments. Every call scrolls to the top and swaps in a fresh scroll listener.
	 */
	@SuppressLint("ClickableViewAccessibility")
	private fun updateProfileView(mode: Mode, updatedAttributes: ProfileAttributes?): Boolean? {
		val fragment: SeekerProfileAboutFragment?
		var ret: Boolean? = null

		if (UserSession.getInstance().isSeeker()) {
			fragment = supportFragmentManager.findFragmentById(R.id.seeker_about) as SeekerProfileAboutFragment?
		} else {
			fragment = mFragments.getOrDefault(0, null) as SeekerProfileAboutFragment?
		}

		fragment?.let {
			ret = it.updateViews(mViewModel.seekerProfile, mode.value, updatedAttributes)
		}

		val scrollView = findViewById<ScrollView>(R.id.seeker_profile_scroll_view)

		// Modes are compared by identity; COLLECT_MODE matches neither branch, so it only updates
		// the fragment, the scroll position and the listener.
		if (mode === ProfileActivity.Mode.VIEW_MODE) {
			// Make the back button white in color to contrast with the background image:
			val back = findViewById<ImageView>(R.id.back)
			if (null != back) {
				back.setImageResource(IconsR.drawable.ic_back_white)
			}

			// Stop the scroll view from scrolling while the user touches the header area and pass the
			// touch on to the image container:
			val seekerProfileImages = findViewById<View>(R.id.empty_view)
			if (null != seekerProfileImages) {
				seekerProfileImages.setOnTouchListener { v, event -> consumeTouchEvent(v, event) }
			}
		} else if (mode === ProfileActivity.Mode.EDIT_MODE) {
			// Make the back button dark in color to contrast with the white background:
			val back = findViewById<ImageView>(R.id.back)
			if (null != back) {
				back.setImageResource(PatternlibR.drawable.ic_back)
			}

			// No padding for the toolbar's background view while the view is in edit mode to force it
			// to cover the entire header area:
			val background = findViewById<View>(R.id.toolbar_background)
			if (null != background) {
				background.setPadding(0, 0, 0, 0)
			}
		}

		// Scroll to the top of the screen:
		scrollView.smoothScrollTo(0, 0)

		// Fade the toolbar's background while scrolling:
		val onScrollChangedListity = ViewTreeObserver.OnScrollChangedListener { onScrollChanged(scrollView) }
		// The listener added by the previous call is removed first, so only one scroll listener
		// stays registered.
		mScrollChangedListener?.let { scrollView.viewTreeObserver.removeOnScrollChangedListener(it) }
		mScrollChangedListener = onScrollChangedListity
		scrollView.viewTreeObserver.addOnScrollChangedListener(onScrollChangedListity)

		return ret
	}

	/**
	 * Set on the header area in view mode. It turns scrolling off on a press and back on at
	 * release, forwards every event to the image container and returns true, so the header view
	 * never handles the touch itself.
	 */
	private fun consumeTouchEvent(v: View, ev: MotionEvent): Boolean {
		if (ev.action == MotionEvent.ACTION_DOWN) {
			findViewById<BottomFadeScrollView>(R.id.seeker_profile_scroll_view)
				?.setScrollingEnabled(false)
		} else if (ev.action == MotionEvent.ACTION_UP) {
			findViewById<BottomFadeScrollView>(R.id.seeker_profile_scroll_view)
				?.setScrollingEnabled(true)
		}
		findViewById<View>(R.id.seeker_profile_image_container).dispatchTouchEvent(ev)

		return true
	}

	/**
	 * Sets each header control from mEditable and the session role. It runs after loads, mode
	 * switches and saves, so the click listeners are hooked up again on every call.
	 */
	@SuppressLint("ClickableViewAccessibility")
	private fun updateHeader() {
		// Show the Edit Profile button if we are in view mode and the user is the seeker:
		val editProfile = findViewById<View>(R.id.edit_profile)
		// Example: mEditable false and isSeeker true gives VISIBLE; if either condition fails the
		// button is GONE.
		editProfile.visibility = if (!mEditable && UserSession.getInstance().isSeeker()) View.VISIBLE else View.GONE

		// Show the Save button if we are in edit mode:
		val save = findViewById<View>(R.id.save)
		save.visibility = if (mEditable) View.VISIBLE else View.GONE

		// Make the toolbar's background transparent:
		val toolbar = findViewById<View>(R.id.toolbar) as RelativeLayout
		toolbar.setBackgroundResource(android.R.color.transparent)

		// Only show the back button when in view mode:
		val back = toolbar.findViewById<View>(R.id.back)
		back.visibility = if (!mEditable) View.VISIBLE else View.GONE
		toolbar.findViewById<View>(R.id.back).setOnClickListener { onBackPressed() }

		// Only show the cancel button when in edit mode:
		val cancel = toolbar.findViewById<View>(R.id.cancel)
		cancel.visibility = if (mEditable) View.VISIBLE else View.GONE
		toolbar.findViewById<View>(R.id.cancel).setOnClickListener { onBackPressed() }

		// Show the edit profile header only during edit mode:
		val editProfileHeader = findViewById<View>(R.id.edit_profile_header)
		editProfileHeader.visibility = if (mEditable) View.VISIBLE else View.GONE

		// Consume all touch events on the toolbar's background view:
		val toolbarBackground = findViewById<View>(R.id.toolbar_background)
		toolbarBackground.setOnTouchListener { _, _ -> true }

		val images = findViewById<View>(R.id.seeker_profile_images) as CareViewPager

		if (mEditable) {
			// If in edit mode:
			// Collapse the camera and the pager views:
			var view = findViewById<View>(R.id.camera)
			view.visibility = View.GONE
			images.visibility = View.GONE
			view = findViewById<View>(R.id.empty_view)
			view.visibility = View.GONE
			// Hook up the save click listener:
			view = findViewById<View>(R.id.save)
			view.setOnClickListener { onSaveItemClicked() }
		} else {
			// If in view mode:
			// Show the seeker profile empty image view
			var view = findViewById<View>(R.id.empty_view)
			view.visibility = View.VISIBLE
			// Show the seeker profile image pager:
			images.visibility = View.VISIBLE
			val viewModel = mViewModel
			// Move the primary photos to the front of the list:
			val photos = ArrayList(viewModel.photos)

			// Works on a copy, so the view model's list keeps its order. For [A, B, C] with B
			// primary, i = 1 shifts A to index 1 and puts B at 0, giving [B, A, C]; with several
			// primaries, the last one found ends up first.
			val indices = photos.size
			for (i in 0 until indices) {
				if (photos[i].isPrimary) {
					val photo = photos[i]
					var j = i - 1
					while (j >= 0) {
						photos[j + 1] = photos[j]
						--j
					}
					photos[0] = photo
				}
			}

			val pagesCount = photos.size

			// This inner adapter starts each photo's image load through the view model when its
			// page is created.
			val profileImageAdapter = ProfileImageAdapter(this, photos)

			images.adapter = profileImageAdapter
			// Keeps every photo page in memory, so the pager never has to re-create one. With 3
			// photos the limit is 2; the pager raises smaller values to 1.
			images.offscreenPageLimit = pagesCount - 1
			// Swiping is turned off for zero or one photo.
			images.swipeAllowed(pagesCount > 1)

			// If we are allowed to edit the photos then show the camera:
			if (UserSession.getInstance().isSeeker() && !mEditable) {
				view = findViewById<View>(R.id.camera)
				view.visibility = View.VISIBLE
				// Hook up the profile photo click listener:
				view.setOnClickListener { CameraRollActivity.startForResult(this, SHOW_CAMERA_ROLL) }
			} else {
				view = findViewById<View>(R.id.camera)
				view.visibility = View.GONE
			}

			// If there are no photos then show the seeker name:
			if (pagesCount == 0) {
				// With no photos the circular name view stands in. The seeker also gets a camera
				// icon and loses the camera button; anyone else gets setDefaultProfileBitmap with
				// the seeker's name, or an empty string when no profile is loaded.
				view = findViewById<View>(R.id.seeker_circular_name)
				val cameraIcon = findViewById<View>(R.id.empty_camera_icon)
				view.visibility = View.VISIBLE

				// if seeker profile belongs to user then show camera icon
				if (UserSession.getInstance().isSeeker()) {
					cameraIcon.visibility = View.VISIBLE
					cameraIcon.setOnClickListener {
						CameraRollActivity.startForResult(this, SHOW_CAMERA_ROLL)
					}
					// hide the camera while the user opens their own profile
					findViewById<View>(R.id.camera).visibility = View.GONE

				} else {
					val seeker = mViewModel.seekerProfile
					(view as CircularImageView).setDefaultProfileBitmap(seeker?.name ?: "")
				}
			} else {
				findViewById<View>(R.id.seeker_circular_name).visibility = View.GONE
				findViewById<View>(R.id.empty_camera_icon).visibility = View.GONE
			}

			// Hook up the edit profile click listener:
			findViewById<View>(R.id.edit_profile).setOnClickListener { onEditItemClicked() }
		}
	}


	/**
	 * Sets the CTA text and the visibility of the about empty view, and hides the CTA container on
	 * every call. On one's own profile the text is post a job, and the empty view shows in view
	 * mode only. On another profile seen by an opted-in provider with payments enabled, the text
	 * is request payment and the empty view is hidden. Any other case leaves the text unchanged
	 * and hides the empty view.
	 */
	private fun updateCTA() {
		val maybeCtaUiStack = findViewById<LinearLayout>(R.id.cta_container)
		val maybeCta = findViewById<TextView>(R.id.cta)

		val seekerProfile = mViewModel.seekerProfile

		// These visibility values are
		// applied to the about empty view, not to the CTA container.
		var maybeCtaVisibility = View.GONE

		if (null != seekerProfile && seekerProfile.isCurrentUser()) {
			maybeCtaVisibility = if (mEditable) View.GONE else View.VISIBLE
			maybeCta.setText(PostJobR.string.activityTitle_postJob)
		}

		if (!(null != seekerProfile && seekerProfile.isCurrentUser())
			&& UserSession.getInstance().isProvider()
			&& !UserSession.getInstance().paymentsDisabled
			&& UserSession.getInstance().paymentOptInStatus == PaymentOptInStatus.OPTED_IN) {
			maybeCta.setText(R.string.request_payment)
			maybeCtaVisibility = View.GONE
		}

		maybeCtaUiStack.visibility = View.GONE
		findViewById<View>(R.id.seeker_profile_about_empty_view).visibility = maybeCtaVisibility
	}

	/**
	 * Fades the toolbar background by shrinking its bottom padding as the header scrolls away; it
	 * does nothing in edit mode. Example: with a 400 px header and scrollY 100, progress is 0.25,
	 * so an 80 px background keeps 60 px of padding and the back icon stays white. From 200 px of
	 * scroll the dark icon is used.
	 */
	private fun onScrollChanged(scrollView: ScrollView) {

		if (!mEditable) {
			val maxPixelsToScroll = findViewById<View>(R.id.empty_view).height
			val scrollPixels = scrollView.scrollY
			val scrollProgress = scrollPixels.toFloat() / maxPixelsToScroll.toFloat()

			// Start fading the toolbar's background view color:
			val toolbarBackground = findViewById<View>(R.id.toolbar_background)
			if (null != toolbarBackground) {
				// Progress outside 0..1 is clamped: past the header the padding is 0, and above
				// the top it is the full height.
				if (scrollProgress >= 0 && scrollProgress <= 1) {
					val paddingBottom = ((1.0f - scrollProgress) * toolbarBackground.height).toInt()
					toolbarBackground.setPadding(0, 0, 0, paddingBottom)
				} else if (scrollProgress > 1f) {
					toolbarBackground.setPadding(0, 0, 0, 0)
				} else if (scrollProgress < 0f) {
					toolbarBackground.setPadding(0, 0, 0, toolbarBackground.height)
				}
			}

			// Switch the color of the back button when scrolling:
			val backImageView = findViewById<ImageView>(R.id.back)
			backImageView?.setImageResource(if (scrollProgress >= 0.5) PatternlibR.drawable.ic_back else IconsR.drawable.ic_back_white)
		}
	}

	/**
	 * Fades the profile container to full opacity over 500 ms; it does nothing when the current
	 * layout has no such view.
	 */
	override fun animateActivityContents() {
		val profileView = findViewById<View>(R.id.seeker_profile)
		if (null != profileView) {
			profileView.visibility = View.VISIBLE
			profileView.animate()
				.alpha(1f)
				.setDuration(500)
				.start()
		}
	}

	/**
	 * Records that the user touched the screen before normal dispatch, which still runs for every
	 * event.
	 */
	override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
		mUserTouched = true
		return super.dispatchTouchEvent(ev)
	}

	/**
	 * Fades the progress dialog out over 1.5 s and dismisses it at the end while the contents fade
	 * in. The state is checked again in the end action because the activity may stop or finish
	 * during the fade.
	 */
	override fun resetDialogFragment() {
		if (progressDialog != null && !isActivityStopped && !isFinishing) {
			progressDialog.requireView().animate()
				.alpha(0f)
				.setDuration(1500)
				.withEndAction {
					if (progressDialog != null && !isActivityStopped && !isFinishing) {
						progressDialog.dismiss()
						progressDialog = null
					}
				}
				.start()

			animateActivityContents()
		}
	}

	/**
	 * mOptionsMenuUpdated is true only while invalidateOptionsMenu runs, so a nested call made
	 * during that time returns without invalidating again.
	 */
	private fun invalidateActivityMenu() {
		if (!mOptionsMenuUpdated) {
			mOptionsMenuUpdated = true

			invalidateOptionsMenu()
			mOptionsMenuUpdated = false
		}
	}

	/**
	 * Each resume refreshes the about contents and attempts a photo add; onActivityResult runs
	 * before onResume, so a camera-roll result is already stored in the view model by then.
	 */
	override fun onResume() {
		super.onResume()
		updateProfileContents()
		addProfilePhoto()
	}

	override fun updateMenu() {
	}

	override fun onCallItemClicked() {
		// Do nothing
	}

	override fun onMessageItemClicked() {
		// Do nothing
	}

	override fun onFavouriteItemClicked() {

	}

	/**
	 * mEditable must be set before the redraws, because each of them reads it.
	 */
	override fun onEditItemClicked() {

		// Switch to edit mode:
		mEditable = true

		updateCTA()
		// Update the views to switch to the correct mode:
		updateProfileView(ProfileActivity.Mode.EDIT_MODE, null)

		// Update the header:
		updateHeader()

		// Track the edit event:
		EventTracker.trackEvent(SEEKER_PROFILE_SETTING,
			"Edit Profile")

		// Update the activity menu:
		invalidateActivityMenu()
	}

	/**
	 * A payment is requested only when the view model reports a payment account, and the method
	 * returns silently if the seeker's photo URL, name or id is missing. Without an account the
	 * contact picker opens instead.
	 */
	override fun onPayItemClicked() {

		if (mViewModel.hasPaymentAccount) {
			PaymentSourceTracker.setSource("SeekerProfileActivity")
			val seekerImageUrl = mViewModel.seekerProfile?.photoUrl ?: return
			val seekerName = mViewModel.seekerProfile?.name ?: return
			//Open the requestPayment screen!
			val seekerId = mViewModel.seekerProfile?.id?.toLong() ?: return
			val providerImageUrl = UserSession.getInstance().imgUrl
			// The provider name joins the session's first and last names with a single space.
			val providerName = UserSession.getInstance().firstName + " " + UserSession.getInstance().lastName
			(application as CareSDKApplication).modules().paymentsModule.launchPaymentGateWayScreen(this,
				seekerImageUrl,
				providerImageUrl,
				seekerName,
				providerName,
				seekerId,
				PROVIDER_PAYMENT_REQUEST_CODE)
		} else {
			// Open Contacts
			val intent = Intent(this, SelectContactActivity::class.java)
			intent.putExtra("ShowEmptyState", true)
			intent.putExtra("IsfromProfile", true)
			startActivity(intent)
		}
	}

	/**
	 * In edit mode, back leaves edit mode without saving and keeps the screen open; only in view
	 * mode does the activity close.
	 */
	override fun onBackPressed() {
		// If editing then switch back to view mode on pressing back:
		if (mEditable) {
			mEditable = false

			updateCTA()
			// If in edit mode then switch to view mode:
			updateProfileView(Mode.VIEW_MODE, null)
			updateHeader()

			// Update the activity menu:
			invalidateActivityMenu()
		} else {
			super.onBackPressed()
		}
	}

	/**
	 * Saves the seeker id and edit flag that onCreate reads back first. The about fragment is
	 * stored only for providers, which matches the branch that restores it.
	 */
	override fun onSaveInstanceState(outState: Bundle) {
		outState.putLong(SEEKER_ID, mSeekerId)
		outState.putBoolean("editable", mEditable)

		val aboutFragment = mFragments.getOrDefault(0, null)
		if (UserSession.getInstance().isProvider() && null != aboutFragment) {
			val fragmentManager = supportFragmentManager
			fragmentManager.putFragment(outState, ABOUT_FRAGMENT, aboutFragment)
		}
		// If we are stopping then dismiss the progress dialog fragment if we are showing it:
		if (null != progressDialog && !isActivityStopped && !isFinishing) {
			progressDialog.dismiss()
			progressDialog = null
		}

		super.onSaveInstanceState(outState)
	}

	/**
	 * Opens the media viewer from a photo page tap. On one's own profile it always opens for a
	 * result, with addition allowed and a count of 1, or 0 when the URL is empty or the text null.
	 * On another profile it opens only when such a URL exists, with no addition and no result.
	 */
	fun showSeekerPhoto() {
		val seeker = mViewModel.seekerProfile

		seeker?.let {
			val imageUrl = it.photoUrl
			if (it.isCurrentUser()) {
				val photoCount = if (!TextUtils.isEmpty(imageUrl) && !imageUrl.equals("null", ignoreCase = true)) {
					1
				} else {
					0
				}

				val intent = Intent(this, MediaViewerActivity::class.java)
				intent.putExtra("Mode", "image")
				intent.putExtra("PhotosCount", photoCount)
				intent.putExtra("ImageUrl", imageUrl)
				intent.putExtra("SeekerId", it.id)
				intent.putExtra("AllowAddition", true)
				startActivityForResult(intent, PHOTO_VIEWER)
			} else if (!TextUtils.isEmpty(imageUrl) && !imageUrl.equals("null", ignoreCase = true)) {
				val intent = Intent(this, MediaViewerActivity::class.java)
				intent.putExtra("Mode", "image")
				intent.putExtra("PhotosCount", 1)
				intent.putExtra("ImageUrl", imageUrl)
				intent.putExtra("SeekerId", it.id)
				intent.putExtra("MultiplePhotos", true)
				intent.putExtra("AllowAddition", false)
				startActivity(intent)
			}
		}
	}

	/**
	 * Runs the fragment in COLLECT_MODE to fill updatedAttributes. Only a true result sends the
	 * update, and false or null (no fragment) skips it. The header is redrawn either way, and
	 * mEditable stays set until the update succeeds.
	 */
	override fun onSaveItemClicked() {
		val updatedAttributes = ProfileAttributes()

		EventTracker.trackEvent(SEEKER_PROFILE_SETTING,
			"Update Profile")
		if (updateProfileView(ProfileActivity.Mode.COLLECT_MODE,
				updatedAttributes) == true) {
			updateProfile(updatedAttributes)
		}

		updateHeader()
	}

	/**
	 * On success the screen leaves edit mode and fetches the profile again, which redraws it in
	 * view mode; on error it stays in edit mode and shows an alert.
	 */
	private fun updateProfile(updatedAttributes: ProfileAttributes) {
		val requestGroup = defaultCareRequestGroup()
		val data = mViewModel.updateSeekerProfile(requestGroup, updatedAttributes)
		data.observe(this, Observer<UpdateProfileState> { dataState ->
			if (dataState is UpdateProfileSuccess) {
				mEditable = false
				invalidateActivityMenu()
				fetchProfile()
			} else if (dataState is UpdateProfileError) {
				com.bumptech.glide.c_2.showAlert(this,
					getString(R.string.error_updating_profile),
					dataState.message)
			}
		})
	}

	override fun onBackgroundCheckItemClicked(text: String) {
		// Do nothing
	}

	/**
	 * PHOTO_VIEWER ignores resultCode, so any return from the viewer marks the profile changed,
	 * drops its cached response and fetches again. SHOW_CAMERA_ROLL keeps the picked path and
	 * camera flag only on RESULT_OK, with an empty path and false as defaults.
	 */
	@Suppress("DEPRECATION")
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)

		when (requestCode) {
			PHOTO_VIEWER -> {
				// Always fetch the profile from the server again:
				mViewModel.profileChanged = true
				ResponseCache.getInstance().invalidate("Seeker", "profile_$mSeekerId")

				fetchProfile()
			}
			EDIT_JOB -> {
				updateProfileView(ProfileActivity.Mode.VIEW_MODE, null)
				updateHeader()
			}
			SHOW_CAMERA_ROLL -> {
				if (resultCode == Activity.RESULT_OK) {
					mViewModel.photoFilePath = data?.getStringExtra("ImagePath") ?: ""
					mViewModel.isPhotoFromCamera = data?.getBooleanExtra("IsFromCamera", false)
						?: false
				}
			}
		}
	}

	/**
	 * Tab pager over mFragments that holds the activity only weakly. Every position asked for must
	 * exist in mFragments, because getItem throws when the entry or the activity is gone.
	 */
	class PagerAdapter(activity: SeekerProfileActivity, fragmentManager: FragmentManager) :
		FragmentStatePagerAdapter(fragmentManager, 0) {

		private val mActivity = WeakReference<SeekerProfileActivity>(activity)

		override fun getItem(position: Int): Fragment {
			val activity = mActivity.get()
			return activity?.mFragments?.get(position)!!
		}

		override fun getCount(): Int {
			val activity = mActivity.get()
			return activity?.mFragments?.size ?: 0
		}

		override fun getPageTitle(position: Int): CharSequence? {
			return when (position) {
				0 -> "ABOUT"
				1 -> "JOBS"
				else -> super.getPageTitle(position)
			}
		}

		/**
		 * POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so
		 * all tab pages are rebuilt.
		 */
		override fun getItemPosition(obj: Any): Int {
			return androidx.viewpager.widget.PagerAdapter.POSITION_NONE
		}
	}

	/**
	 * Inner class, so that each page can reach the enclosing activity's mViewModel and
	 * showSeekerPhoto. The page views serve as the page keys, and isViewFromObject compares them
	 * by identity.
	 */
	inner class ProfileImageAdapter(context: Context, private val photos: ArrayList<ProfilePhoto>) :
		androidx.viewpager.widget.PagerAdapter() {

		private var mLayoutInflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

		override fun getCount(): Int {
			return photos.size
		}

		override fun isViewFromObject(view: View, `object`: Any): Boolean {
			return view === `object`
		}

		/**
		 * Each page inflates its own view and starts its own image load, observed for the
		 * activity's lifetime. A failed load removes the page view from the container, and a tap
		 * on the page opens the photo viewer.
		 */
		@SuppressLint("InflateParams")
		override fun instantiateItem(container: ViewGroup, position: Int): Any {
			val view = mLayoutInflater.inflate(R.layout.provider_profile_image_view, null)

			val data = mViewModel.getSeekerProfileImage(this@SeekerProfileActivity, photos[position].imageURL)
			data.observe(this@SeekerProfileActivity, Observer<ProfileImageState> { dataState ->
				when (dataState) {
					is ProfileImageLoaded -> {
						val imageView = view.findViewById<ImageView>(R.id.image)
						imageView?.setImageBitmap(dataState.bitmap)
					}
					is ProfileImageFailed -> destroyItem(container, position, view)
				}
			})
			view.setOnClickListener { showSeekerPhoto() }

			container.addView(view)
			return view
		}

		/**
		 * Relies on the page root inflated from provider_profile_image_view being a RelativeLayout
		 * for this cast.
		 */
		override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
			container.removeView(`object` as RelativeLayout)
		}
	}
}
