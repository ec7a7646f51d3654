package com.drarivia.member.view.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.attribute.result.ServerStatus
import app.care.core.data.network.Severity
import app.care.core.service.profile.ServiceCategory
import app.care.helpers.UiHelpers
import app.core.profile.R
import app.core.profile.state.PaymentState
import app.core.profile.state.ProfileFetchState
import app.core.profile.state.ServiceSwitchState
import app.core.util.DateUtil
import care.model.ConsentStatus
import care.model.ProviderProfile
import care.model.ResultCallback
import com.drarivia.android.careview.CareApplication
import com.drarivia.android.inbox.MessageComposeActivity
import com.drarivia.common.media.PhotoViewerActivity
import com.drarivia.hoopla.ActionSheet
import com.drarivia.prematch.ui.payfi.InviteProviderActivity
import com.drarivia.sdk.caremodules.UserSession
import com.drarivia.sdk.caremodules.provider.ServiceType
import injection.ProfileComponentFactory
import javax.inject.Inject
import network.ResponseCallbackAdapter
import org.json.JSONObject
import shared.app.profile.viewmodel.ProfileViewModel
import shared.app.profile.viewmodel.ViewModelFactory
import shared.platform.common.attributes.AttributePage

/**
 * A caregiver's profile as a family or a visitor sees it: a header with the caregiver's photos and the kind of care
 * shown (switchable where the caregiver has profiles for other kinds), over the provider profile view. Started by its
 * Intent ([show]): PROVIDER_ID (the caregiver's member id), SERVICE_ID (the kind of care, optional) and EDITABLE.
 */
class ProviderProfileActivity : ProfileActivity() {
    @Inject
    lateinit var mViewModelFactory: ViewModelFactory
    val mViewModel: ProfileViewModel by lazy {
        ViewModelProvider(this, mViewModelFactory)[ProfileViewModel::class.java]
    }
    var mProviderId: Long = 0L
    /** The request code of the Care Check information page. */
    val SHOW_CARE_CHECK_INFO = 2000
    private val mServiceSwitch = MutableLiveData<ServiceSwitchState>()
    private val mPayment = MutableLiveData<PaymentState>()

    override fun onCreate(savedInstanceState: Bundle?) {
        ProfileComponentFactory.create().inject(this)
        super.onCreate(savedInstanceState)
        val extras = savedInstanceState ?: intent.extras ?: Bundle()
        mProviderId = extras.getLong(PROVIDER_ID)
        mEditable = extras.getBoolean(EDITABLE)
        mViewModel.providerId = mProviderId
        if (mViewModel.serviceCategory == ServiceCategory.UNKNOWN) {
            mViewModel.serviceCategory = ServiceCategory.fromServiceId(extras.getString(SERVICE_ID))
        }
        setContentView(R.layout.provider_profile_activity, false, false)
        mServiceSwitch.observe(this, AdditionalProfilesObserver<ProviderProfile>(this))
        mPayment.observe(this, PaymentEventObserver(this))
        // The profile view's taps: its message, book and pay buttons, its links and favorites.
        mViewModel.events.observe(this, ProfileEventObserver(this, mViewModel))
        findViewById<View>(R.id.provider_profile_fab).setOnClickListener { onMessageItemClicked() }

        // The first step (fetch or show) is taken once the profile view's activity exists; after recreation the view
        // is shown from the profile the view model kept.
        val callback = ProfileFragmentCallback(this, savedInstanceState != null)
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            @Deprecated("Deprecated in Java")
            override fun onFragmentActivityCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                if (f.id == R.id.provider_profile_view) callback.onFragmentActivityCreated(f)
            }
        }, false)
        if (supportFragmentManager.findFragmentById(R.id.provider_profile_view) == null) {
            supportFragmentManager.beginTransaction().replace(R.id.provider_profile_view, ProviderProfileViewFragment()).commit()
        }
        // The view's sections are drawn from the page of provider_profile_view.json once the profile is there.
        if (mViewModel.attributePage == null) {
            mViewModel.attributePage = AttributePage.parse(JSONObject(DateUtil.readAssetFile("provider_profile_view.json")))
        }
        mViewModel.attributePage()!!.observe(this) {
            (supportFragmentManager.findFragmentById(R.id.provider_profile_view) as? ProviderProfileViewFragment)?.bindPage(it)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putLong(PROVIDER_ID, mProviderId)
        outState.putBoolean(EDITABLE, mEditable)
        outState.putString(SERVICE_ID, ServiceCategory.toServiceId(mViewModel.serviceCategory))
        super.onSaveInstanceState(outState)
    }

    /** Fetches the caregiver's profile for the kind of care shown; FetchProfileObserver takes the answer. */
    fun fetchProfile() {
        if (mIsLoading) {
            return
        }
        mIsLoading = true
        val state = MutableLiveData<ProfileFetchState>()
        state.observe(this, FetchProfileObserver<ProviderProfile>(this))
        mViewModel.dataSource.fetchProfile(mProviderId, ServiceCategory.toServiceId(mViewModel.serviceCategory),
                defaultCareRequestGroup(), ResponseCallbackAdapter(true, ResultCallback { profile, status, message ->
            if (status == ServerStatus.OK && profile != null) {
                mViewModel.providerProfile = profile
                state.postValue(ProfileFetchState.Loaded)
            } else {
                state.postValue(ProfileFetchState.Failed(message ?: ""))
            }
        }, 5))
    }

    /** A visitor's fetch: the same profile, asked without a session. */
    fun fetchVisitorProfile() = fetchProfile()

    /** Fetches the caregiver's background check report for the family; the profile is shown once it is answered. */
    fun fetchBackgroundCheckReport() {
        UiHelpers.loadBackgroundReport(mProviderId, backgroundCareRequestGroup()) { report, severity, _ ->
            if (severity == Severity.OK) mViewModel.verificationResult = report
            updateProfileView(if (mEditable) Mode.EDIT_MODE else Mode.VIEW_MODE, null)
        }
    }

    /** Shows the fetched profile: its photo pages in the header, and the view's sections drawn again. */
    fun updateProfileView(mode: Mode, changes: attributes.AttributeMap?) {
        val profile = mViewModel.providerProfile ?: return
        val photos = findViewById<ViewPager>(R.id.provider_profile_images)
        photos.adapter = ProfileImageAdapter(this, profile.mPhotos.map { it.imageURL })
        mViewModel.attributePage?.let { mViewModel.attributePage()!!.value = it }
    }

    /** Whether the header offers the caregiver's other kinds of care. */
    fun updateAdditionalProfiles() {
        val profiles = mViewModel.providerProfile?.additionalProfiles
        mServiceSwitch.value = if (profiles != null && profiles.size > 1) ServiceSwitchState.Switchable else ServiceSwitchState.Fixed
    }

    /** The message button: for a family signed in, once the profile is there. */
    fun updateFAB() {
        val fab = findViewById<View>(R.id.provider_profile_fab)
        fab.visibility = if (UserSession.getInstance().isSeeker() && mViewModel.providerProfile != null) View.VISIBLE else View.GONE
    }

    fun showServicePickerActionSheet() {
        val services = mViewModel.providerProfile?.additionalProfiles ?: return
        val contents = services.map { ServiceType.getServiceName(it as String?) }.toTypedArray<String?>()
        val sheet = ActionSheet(this)
        sheet.titles = contents.map { it as CharSequence? }.toTypedArray()
        sheet.icons = IntArray(contents.size)
        sheet.listener = ServicePickerItemListener(sheet, contents, this)
        sheet.show()
    }

    /** The kind of care picked in the header's picker: that profile is fetched. */
    fun onVerticalItemClicked(content: String) {
        val serviceId = mViewModel.providerProfile?.additionalProfiles
            ?.firstOrNull { ServiceType.getServiceName(it as String?) == content } as String? ?: return
        mViewModel.serviceCategory = ServiceCategory.fromServiceId(serviceId)
        fetchProfile()
    }

    fun showPhotoViewer(position: Int) {
        val intent = Intent(this, PhotoViewerActivity::class.java)
        intent.putExtra("memberId", mProviderId.toInt())
        startActivityForResult(intent, PHOTO_VIEWER)
    }

    /** A review row: a family writes a review of the caregiver, a caregiver asks for one. */
    fun onReviewItemClicked() {
        val navigator = CareApplication.navigators().reviewNavigator
        if (UserSession.getInstance().isProvider()) {
            com.bumptech.glide.d_2.requestReviews(navigator, this, mProviderId, mViewModel.providerProfile?.mUserUUID ?: "",
                mViewModel.providerProfile?.firstName ?: "")
        } else {
            navigator.startReview(this, mProviderId, mViewModel.providerProfile, 0.0f, 0L, REVIEW,
                com.drarivia.sdk.caremodules.ReviewSource.PROVIDER_PROFILE,
                app.care.core.service.ProviderReviews.Type.STANDALONE_FORM)
        }
    }

    /** The family accepted the Care Check disclosure: the profile is shown with the check's details. */
    fun acknowledgeCareCheckDisclosure() {
        mViewModel.providerProfile?.isCareCheckPending = false
        updateProfileView(Mode.VIEW_MODE, null)
    }

    override fun updateMenu() {
        val seeker = UserSession.getInstance().isSeeker()
        mMenu.findItem(R.id.action_favorite)?.isVisible = seeker
        mMenu.findItem(R.id.action_edit)?.isVisible = false
        mMenu.findItem(R.id.action_save)?.isVisible = false
        mMenu.findItem(R.id.action_background_check)?.isVisible = seeker
    }

    /** Marks the caregiver favorite, or no longer (favorite/update). */
    override fun onFavouriteItemClicked() {
        val profile = mViewModel.providerProfile ?: return
        mViewModel.dataSource.favorite(mProviderId, !profile.isFavorite, defaultCareRequestGroup()) { _, status, _, _ ->
            if (status == ServerStatus.OK) profile.isFavorite = !profile.isFavorite
        }
    }

    override fun onEditItemClicked() {
    }

    override fun onSaveItemClicked() {
    }

    override fun onMessageItemClicked() {
        MessageComposeActivity.start(this, mProviderId, true)
    }

    /**
     * A background check's button (its "Purchase", "Request" or "View all options"), as the Hoopla profile takes it: the
     * report where the caregiver has a check on file, else the check's plans for a paying family, else the upgrade.
     */
    override fun onBackgroundCheckItemClicked(providerId: String) {
        val profile = mViewModel.providerProfile
        when {
            profile != null && (profile.mHasBgc || profile.mHasBgcVerified) ->
                app.care.reports.navigation.ReportNavigatorImpl().openBackgroundCheck(this, mProviderId, null, null, providerId)
            UserSession.getInstance().isPremium() ->
                startActivity(Intent(this, com.drarivia.safety.hoopla.bgc.HooplaBgcSelectPlanActivity::class.java).putExtra("provider_id", mProviderId))
            else -> app.care.payments.navigation.PaymentNavigatorImpl().openUpgrade(this, 2000, profile?.firstName() ?: "", profile?.getMImageUrl() ?: "")
        }
    }

    /** Calls the caregiver's number once the call permission is granted. */
    override fun onCallItemClicked() {
        val number = mViewModel.providerProfile?.primaryPhoneNumber ?: return
        setPermissionGrantedInterface(CallPermissionListener(number))
        androidx.core.app.ActivityCompat.requestPermissions(this, arrayOf(android.Manifest.permission.CALL_PHONE), CALL_PERMISSION)
    }

    /** The family pays the caregiver: through the app where the caregiver opted in to payments, else the popup. */
    override fun onPayItemClicked() {
        val profile = mViewModel.providerProfile ?: return
        mPayment.value = if (profile.paymentReadyOptIn == ConsentStatus.OPTED_IN) PaymentState.Ready else PaymentState.Unavailable
    }

    /** The family invites the caregiver to one of its open jobs; InviteEventObserver takes the jobs loaded. */
    fun onBookItemClicked() {
        mViewModel.openJobs(defaultCareRequestGroup()).observe(this, InviteEventObserver<ProviderProfile>(this))
    }

    /** Invites the caregiver to the family's one open job. */
    fun inviteProvider(requestCode: Int) {
        InviteProviderActivity.start(this, mViewModel.providerProfile, mViewModel.jobId, requestCode)
    }

    /** The profile's badges, in a popup the family closes; its link opens the background checks' limitations page. */
    fun showBadgesPopup() {
        val popup = layoutInflater.inflate(R.layout.badges_popup, null)
        popup.findViewById<View>(R.id.learn_bgc_limitations).setOnClickListener {
            com.drarivia.sdk.careui.views.WebViewActivity.start(this, getString(R.string.bgc_hyperlink), R.string.bgc_title, false)
        }
        androidx.appcompat.app.AlertDialog.Builder(this).setTitle(R.string.badges_title)
            .setView(popup).setPositiveButton(R.string.close, null).show()
    }

    /** The header's photo pages; a page whose photo can't be read is dropped. */
    class ProfileImageAdapter(val activity: ProviderProfileActivity, private val urls: List<String?>) : PagerAdapter() {
        override fun getCount(): Int = urls.size

        override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = LayoutInflater.from(activity).inflate(R.layout.provider_profile_image_view, container, false)
            view.setOnClickListener(ProfileImageClickListener(this, position))
            // The first page is dropped as page 0; the others by the position they were made at.
            y2.x.l.loadBitmap(activity, urls[position], if (position == 0) ProfileImageLoadCallback(this, view, container)
                else IndexedProfileImageLoadCallback(this, view, container, position))
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }

    companion object {
        const val PROVIDER_ID = "providerId"
        const val SERVICE_ID = "serviceId"
        private const val PHOTO_VIEWER = 1
        private const val REVIEW = 4
        private const val CALL_PERMISSION = 2

        /** Opens the caregiver's profile for the kind of care given (or the caregiver's own). */
        @JvmStatic
        fun show(activity: Activity, providerId: Long, serviceId: String? = null, editable: Boolean = false) {
            val intent = Intent(activity, ProviderProfileActivity::class.java)
            intent.putExtra(PROVIDER_ID, providerId)
            serviceId?.let { intent.putExtra(SERVICE_ID, it) }
            intent.putExtra(EDITABLE, editable)
            activity.startActivity(intent)
        }
    }
}
