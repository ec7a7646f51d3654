/*
 * Base fragment for a member's care profile and account screen; subclasses supply the view work.
 * Lifecycle callbacks load data through the injected ProfileViewModel, favorites for seekers and
 * the provider profile for everyone else, and each load re-runs initViews. A picked or captured
 * photo reaches the PhotoUploadObserver, which shows the local bitmap at once and then uploads it
 * through the view model. The remaining click handlers log account-settings events and open
 * account, safety, help, payments and booking screens.
 */
package com.drarivia.member.view.profile

import analytics.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import builders.ProfileComponentBuilder
import com.bumptech.glide.c_2
import com.drarivia.member.view.account.HooplaAccountActivity
import com.drarivia.member.view.account.RainyDayAccountActivity
import app.resources.CareBaseApplication as CareSDKApplication
import com.drarivia.sdk.caremodules.PaymentSdkModule
import com.drarivia.sdk.caremodules.UserSession
import com.drarivia.sdk.caremodules.provider.ServiceType
import app.base.BaseActivity
import components.ProfileComponent
import components.ProfileComponentImpl
import analytics.CollectionUtils
import featureconfig.FeatureFlagHolder
import app.featureflags.FeatureFlag2 as FeatureFlag
import java.util.Locale
import javax.inject.Inject
import util.ImageLoader
import photoupload.PhotoUploadManager
import photoupload.PhotoUploadObserver
import network.CareRequestGroup
import resources.R
import states.FavoritesLoaded
import states.PhotoUploadFailed
import states.PhotoUploadSucceeded
import states.ProviderProfileError
import states.ProviderProfileLoaded
import viewmodels.ProfileViewModel
import fi.ProfileViewModelFactory

abstract class CareProfileFragment : Fragment() {

    /**
     * Set only by initPhotoUploadObserver; while it is null, camera-roll results are dropped.
     */
    private var mPhotoUploadObserver: PhotoUploadObserver? = null
    /**
     * Guards against overlapping provider-profile requests: set before the request and cleared
     * only when the request reports loaded or error.
     */
    private var mProfileRequested = false

    /**
     * Filled by component.inject in onCreate; mViewModel must not be read before that, or this
     * lateinit access throws.
     */
    @Inject
    lateinit var mViewModelFactory: ProfileViewModelFactory
    val mViewModel: ProfileViewModel by lazy {
        ViewModelProvider(this, mViewModelFactory)
            .get(ProfileViewModel::class.java)
    }
    /**
     * Becomes true once a subclass's initViews reports success, so onResume stops retrying it.
     */
    private var mViewsInitialized = false
    var mLocalBitmap: Bitmap? = null

    val mComponent: ProfileComponent by lazy {
        ProfileComponentBuilder()
            .build()
    }

    abstract fun handlePhotoResultSuccess(result: PhotoUploadSucceeded)

    abstract fun initViews(view: View?): Boolean

    abstract fun setImageBitmap(mLocalBitmap: Bitmap?)

    abstract fun setCircularProfileImageUrl(imgUrl: String)

    /**
     * Must run before a camera-roll result arrives. The observer decodes the file at photoPath at
     * full size, shows that bitmap right away, then starts the upload. It is also registered with
     * the shared PhotoUploadManager together with the hosting activity, which onDestroy undoes.
     */
    fun initPhotoUploadObserver() {
        mPhotoUploadObserver = PhotoUploadObserver { photoPath, fromCamera ->
            val options = BitmapFactory.Options()
            mLocalBitmap = BitmapFactory.decodeFile(photoPath, options)
            setImageBitmap(mLocalBitmap)
            // Throws if the manager reports a null path.
            addPhoto(photoPath!!, fromCamera)
        }
        PhotoUploadManager.getInstance().setObserverAndActivity(
            activity as BaseActivity?,
            mPhotoUploadObserver
        )
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser) {
            // Runs only while a view exists. The profile fetch is skipped if an earlier one is
            // still pending.
            view?.run {
                if (UserSession.getInstance().isProvider) {
                    fetchProviderProfile()
                }

                // refresh the profile picture
                val profileUrl = UserSession.getInstance().imgUrl

                setCircularProfileImageUrl(profileUrl)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws ClassCastException if the builder returns any other ProfileComponent
        // implementation.
        val component = mComponent as ProfileComponentImpl
        component.inject(this)
    }

    override fun onResume() {
        super.onResume()
        if (!mViewsInitialized) {
            // initViews may fail before data has loaded; it is retried on each resume until it
            // returns true.
            mViewsInitialized = initViews(view)
        }
    }

    /**
     * Runs on every start, so the data is fetched again each time the fragment becomes visible
     * again.
     */
    override fun onStart() {
        super.onStart()
        if (UserSession.getInstance().isSeeker) {
            fetchFavorites()
        } else {
            fetchProviderProfile()
        }
    }

    private fun fetchProviderProfile() {
        if (mProfileRequested) {
            return
        }
        mProfileRequested = true
        val activity = activity as BaseActivity?
        if (activity != null) {
            // The observer is bound to this fragment's lifecycle. A loaded state rebuilds the
            // views with the new profile, and either outcome allows the next fetch.
            mViewModel.getProviderProfile(
                UserSession.getInstance().memberId,
                ServiceType.UNKNOWN,
                activity.backgroundCareRequestGroup(),
                false,
                true
            ).observe(this, Observer { state ->
                when (state) {
                    is ProviderProfileLoaded -> {
                        mProfileRequested = false
                        mViewsInitialized = initViews(view)
                    }
                    is ProviderProfileError -> {
                        mProfileRequested = false
                    }
                }
            })
        }
    }

    /**
     * Unlike the provider fetch, this has no pending guard, so each start adds a new request and
     * observer.
     */
    private fun fetchFavorites() {
        val activity = activity as BaseActivity?
        if (activity != null) {
            mViewModel.getFavorites(activity.backgroundCareRequestGroup())
                .observe(this, Observer { state ->
                    if (state is FavoritesLoaded) {
                        mViewsInitialized = initViews(view)
                    }
                })
        }
    }

    /**
     * Camera-roll results go to the local observer first. Camera and gallery codes are then passed
     * to PhotoUploadManager, and every other code goes to the default Fragment handling.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        when (requestCode) {
            SHOW_CAMERA_ROLL -> if (resultCode == Activity.RESULT_OK) {
                var imagePath: String? = null
                if (data != null) {
                    // A missing path becomes an empty string, and a missing camera flag becomes
                    // false, before the observer is told.
                    imagePath = data.getStringExtra("ImagePath")
                }
                if (imagePath == null) {
                    imagePath = ""
                }

                var isCameraPhoto = false
                if (data != null) {
                    isCameraPhoto = data.getBooleanExtra("IsFromCamera", false)
                }

                mPhotoUploadObserver?.onComplete(imagePath, isCameraPhoto)
            }
        }

        // 15000: camera capture, 25000: gallery pick; both are handled by the upload manager
        if (requestCode == 15000 || requestCode == 25000) {
            PhotoUploadManager.getInstance().onActivityResult(requestCode, resultCode, data)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Picks the request group from the activity's state. With no activity, or one that is stopped
     * or finishing, it uses the activity's background group and otherwise the application's
     * default group. A running activity uses its own default group.
     */
    fun addPhoto(imageFilePath: String, fromCamera: Boolean) {
        val activity = activity as BaseActivity?
        val group: CareRequestGroup? =
            if (activity == null || activity.isActivityStopped || activity.isFinishing) {
                // a stopped or finishing activity can only run background requests
                activity?.backgroundCareRequestGroup()
                    ?: CareSDKApplication.getInstance().defaultRequestGroup()
            } else {
                activity?.defaultCareRequestGroup()
                    ?: CareSDKApplication.getInstance().defaultRequestGroup()
            }

        mViewModel
            .uploadPhoto(imageFilePath, false, group)
            .observe(this, Observer { state ->
                when (state) {
                    is PhotoUploadFailed -> {

                        // A failed upload shows an alert with the server message, then resets the
                        // circular image to an empty URL, replacing the local bitmap set earlier.
                        c_2.showAlert(
                            this@CareProfileFragment.activity,
                            getString(R.string.photo_upload_failed),
                            state.message
                        )
                        setCircularProfileImageUrl("")
                    }
                    is PhotoUploadSucceeded -> {
                        // The subclass handles the result before both analytics events fire. Only
                        // the first event records whether the photo came from the camera.
                        handlePhotoResultSuccess(state)
                        AnalyticsTracker.getInstance().trackPhotoUpload(fromCamera)
                        AnalyticsTracker.getInstance().trackPhotoUploadComplete()
                    }
                }
            })
    }

    override fun onDestroy() {
        // Unregisters the observer and activity from the shared manager before the fragment is
        // torn down.
        PhotoUploadManager.getInstance().removeObserverAndActivity()
        super.onDestroy()
    }

    fun startProviderProfile() {
        // Opens the signed-in member's own profile in edit mode. The result comes back here under
        // SHOW_PROVIDER_PROFILE. The service id is null when the session has no provider profile.
        HooplaProviderProfileActivity.showForResult(
            this,
            SHOW_PROVIDER_PROFILE,
            UserSession.getInstance().memberId.toLong(),
            null,
            UserSession.getInstance().providerProfile?.serviceType?.serviceId,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            true
        )
    }

    fun onAccountClicked() {
        // Providers get HooplaAccountActivity only while the flag is on. Seekers, and providers
        // with the flag off, get RainyDayAccountActivity.
        if (UserSession.getInstance().isProvider && FeatureFlagHolder.getFeatureFlagClient().isEnabled(FeatureFlag.PROVIDER_APP_HOOPLA_ACCOUNT)) {
            val activity = requireActivity()
            val intent = Intent(activity, HooplaAccountActivity::class.java)
            intent.putExtra("is_edit_mode", false)
            intent.putExtra("account_scroll_position", -1)
            // On Android, a negative request code means no result is delivered back.
            activity.startActivityForResult(intent, -1)
        } else {
            val activity = requireActivity()
            val intent = Intent(activity, RainyDayAccountActivity::class.java)
            intent.putExtra("is_edit_mode", false)
            intent.putExtra("account_scroll_position", -1)
            activity.startActivityForResult(intent, -1)
        }
    }

    fun onSafetyCenterClicked() {
        // Every user who is not a seeker is logged under the provider category.
        if (UserSession.getInstance().isSeeker) {
            CollectionUtils.trackEvent(
                SEEKER_ACCOUNT_SETTING, "Safety Center",
                "Clicks Safety Center Button", 0L
            )
        } else {
            CollectionUtils.trackEvent(
                PROVIDER_ACCOUNT_SETTING, "Safety Center",
                "Clicks Safety Center Button", 0L
            )
        }

        CareSDKApplication.getInstance().services()
            .safetyCenter
            .open(activity, "https://www.service.example/vis/safetyMatters?nonav=true", false)
    }

    fun onHelpClicked() {
        // The base help address depends on whether the member is a provider. Member UUID and
        // member type are then appended as query parameters.
        var helpUrlStringBuilder = StringBuilder(
            when {
                UserSession.getInstance().isProvider -> {
                    "https://help.service.example/caregivers/s/"
                }

                else -> {
                    "https://help.service.example/families/s/"
                }
            }
        ).append("?memberUUID=")

        helpUrlStringBuilder.append(UserSession.getInstance().memberUuid)
        helpUrlStringBuilder.append("&memberType=")
        helpUrlStringBuilder.append(
                    if (UserSession.getInstance().isPremiumMember() ||
                        UserSession.getInstance().hasBasic()
                    )

                    "basic".toUpperCase(Locale.ROOT)

                    else

                    "premium".toUpperCase(Locale.ROOT)
                )

        val helpPageIntent = Intent(Intent.ACTION_VIEW, Uri.parse(helpUrlStringBuilder.toString()))
        // Launched as an ACTION_VIEW intent, so whichever app handles the address opens the page.
        startActivity(helpPageIntent)
    }

    fun onSignOutClick() {
        if (UserSession.getInstance().isSeeker) {
            CollectionUtils.trackEvent(
                SEEKER_ACCOUNT_SETTING, "Logout",
                "Clicks Logout", 0L
            )
        } else {
            CollectionUtils.trackEvent(
                PROVIDER_ACCOUNT_SETTING, "Logout",
                "Clicks Logout", 0L
            )
        }
        // The non-null cast throws if the fragment is detached from its activity.
        ImageLoader.logout(activity as BaseActivity)
    }


    /**
     * True when the provider profile's main service type is child care, or its service codes
     * include the child-care API value. Otherwise the answer comes from the feature-flag variant.
     * With no provider profile, both child-care checks give false.
     */
    val mShowJobMatches: Boolean
        get() {
            val showJobsWithoutClaims = UserSession.getInstance()
                            .providerProfile
                            ?.serviceType == ServiceType.CHILD_CARE || UserSession.getInstance()
                            .providerProfile
                            ?.serviceTypeCodes
                            ?.contains(ServiceType.CHILD_CARE.apiValue()) ?: false

            if (showJobsWithoutClaims) {
                return true
            }

            // The variant must equal the private constant exactly.
            val shouldShowMyJobs = FeatureFlagHolder.getFeatureFlagClient().getVariant(
                FeatureFlag.PROVIDER_APP_SHOW_FG_MY_JOBS_IN_NON_FG_WORLD
            ) == PROVIDER_SHOW_FG_MY_JOBS_IN_NON_FG_WORLD

            return showJobsWithoutClaims || shouldShowMyJobs
        }

    fun onPaymentsClicked() {
        val sdkModule: PaymentSdkModule =
            CareSDKApplication.getInstance().services().paymentProvider as PaymentSdkModule
        val activity: FragmentActivity = requireActivity()
        sdkModule.openPayments(activity)
    }

    fun showBookingList() {
        val bookingState =
            (requireActivity().application as CareSDKApplication).services().bookingRouter
        bookingState.show(requireActivity())
    }

    companion object {

        /**
         * Request codes used to match activity results to the screen that produced them.
         */
        const val SHOW_FAVORITES = 1000

        const val SHOW_CAMERA_ROLL = 2000

        const val SHOW_PROVIDER_PROFILE = 3000

        private const val PROVIDER_SHOW_FG_MY_JOBS_IN_NON_FG_WORLD = "TEST"

        const val PROVIDER_ACCOUNT_SETTING = "Provider Account Settings"
        const val SEEKER_ACCOUNT_SETTING = "Seeker Account Settings"
    }

}
