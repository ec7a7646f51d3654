/*
 * Hosts a provider profile screen. It reads launch parameters from the Intent, or after recreation
 * from the saved state Bundle, copies most of them into an activity-scoped ViewModel, and shows
 * one of two profile fragments in a container. On a fresh start a feature flag variant picks
 * either the redesigned fragment or the standard one, and hands it the view type, provider id,
 * service type, scroll target, custom action, booking id and OTC job. onSaveInstanceState writes
 * the ViewModel state and the current fragment back, so onCreate can rebuild both. The companion's
 * launch helpers build the Intent with the same keys that onCreate reads.
 */
package com.drarivia.member.view.profile

import analytics.AnalyticsScreen
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.AppComponent
import com.drarivia.sdk.caremodules.JobInfo
import care.model.ProviderProfile
import com.drarivia.sdk.caremodules.provider.ServiceType
import app.base.BaseActivity
import com.drarivia.sdk.models.ScrollToView
import com.drarivia.sdk.models.ViewType
import com.drarivia.sdk.uiargs.OTCJobDetails
import uh.ProfileComponent as ProfileComponent2
import injection.ProfileComponentFactory
import app.featureflags.FeatureFlag2 as FeatureFlag
import coredi.FeatureFlagHolder.featureFlagComponent
import javax.inject.Inject
import redesign.ProfileRedesignFragment
import resources.LayoutIds
import resources.ViewIds
import viewmodel.ProviderProfileViewModel as ProfileViewModel2
import fi.ProfileViewModelFactory2

class HooplaProviderProfileActivity : BaseActivity() {
    /**
     * Set once in onCreate, either restored from saved state or newly built. onSaveInstanceState
     * stores it again, so the same instance comes back after recreation.
     */
    private lateinit var profileFragment: Fragment

    @Inject
    lateinit var application: AppComponent

    @Inject
    lateinit var mViewModelFactory: ProfileViewModelFactory2
    /**
     * Lazy, so the first access must come after mComponent.inject(this) has set mViewModelFactory.
     * Reading it earlier would throw, because the lateinit factory is not yet initialised.
     */
    val mViewModel: ProfileViewModel2 by lazy {
        ViewModelProvider(
            this,
            mViewModelFactory
        )[ProfileViewModel2::class.java]
    }
    /**
     * Built on first use. onCreate touches it first, to inject the factory and AppComponent.
     */
    private val mComponent: ProfileComponent2 by lazy {
        ProfileComponentFactory.create()
    }

    /**
     * -1 means no custom action label was supplied. It is forwarded unchanged to whichever
     * fragment is built.
     */
    @StringRes
    private var customAction: Int = -1
    private var bookingId: String? = null
    private var viewType: ViewType = ViewType.PROFILE
    private var scrollToView: ScrollToView = ScrollToView.NONE
    /**
     * Filled only when viewType is OTC. Stays null for every other view type.
     */
    private var otcJob: OTCJobDetails? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to run before anything reads mViewModel or application, since both depend
        // on injected lateinit fields.
        mComponent.inject(this)
        // A null Bundle means a fresh launch, so values come from the Intent. Otherwise they come
        // from what onSaveInstanceState wrote.
        if (savedInstanceState == null) {
            mViewModel.providerUuid = intent?.getStringExtra(PROVIDER_UUID)
            // intent is nullable through the safe call, so the elvis keeps providerId at 0 when
            // there is no Intent. 0 is also used when the extra is missing.
            mViewModel.providerId = intent?.getLongExtra(PROVIDER_ID, 0L) ?: 0L
            mViewModel.serviceType =
                ServiceType[intent.getStringExtra(SERVICE_ID)]
            // API 33 added a typed getSerializableExtra. On older versions, the untyped read plus
            // the safe cast turns a value of the wrong type into null instead of throwing.
            mViewModel.jobInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra(JOB_INFO, JobInfo::class.java)
            } else {
                intent.getSerializableExtra(JOB_INFO) as? JobInfo
            }
            // Missing string extras become empty strings, so these ViewModel fields are never null
            // on a fresh launch.
            mViewModel.availableTime = intent.getStringExtra(AVAILABLE_TIME) ?: ""
            mViewModel.matchType = intent.getStringExtra(MATCH_TYPE) ?: ""
            mViewModel.startDateTime = intent.getStringExtra(START_DATE_TIME) ?: ""
            mViewModel.endDateTime = intent.getStringExtra(END_DATE_TIME) ?: ""
            mViewModel.startDateTimeAlt = intent.getStringExtra(START_DATE_TIME) ?: ""
            mViewModel.endDateTimeAlt = intent.getStringExtra(END_DATE_TIME) ?: ""
            mViewModel.zip = intent.getStringExtra(ZIP) ?: ""
            mViewModel.fetchFromApi = intent.getBooleanExtra(FETCH_FROM_API, false)
            // Launches through showForResult never put VIEW_TYPE, so they always resolve to
            // ViewType.PROFILE here.
            viewType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra(VIEW_TYPE, ViewType::class.java)
            } else {
                intent.getSerializableExtra(VIEW_TYPE) as? ViewType
            } ?: ViewType.PROFILE
            scrollToView = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra(SCROLL_TO_VIEW, ScrollToView::class.java)
            } else {
                intent.getSerializableExtra(SCROLL_TO_VIEW) as? ScrollToView
            } ?: ScrollToView.NONE
            // customAction and bookingId are read only on a fresh launch. They are needed only
            // when a new fragment is built, and that happens only when savedInstanceState is null.
            customAction = intent.getIntExtra(CUSTOM_ACTION, -1)
            bookingId = intent.getStringExtra(BOOKING_ID)
        } else {
            // providerUuid is written in onSaveInstanceState, so this read restores it after
            // recreation.
            mViewModel.providerUuid = savedInstanceState.getString(PROVIDER_UUID)
            mViewModel.providerId = savedInstanceState.getLong(PROVIDER_ID)
            // jobId is only restored from saved state. On a fresh launch it keeps whatever value
            // the ViewModel already has.
            mViewModel.jobId = savedInstanceState.getLong(JOB_ID)
            mViewModel.serviceType =
                ServiceType[savedInstanceState.getString(SERVICE_ID)]
            mViewModel.jobInfo =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    savedInstanceState.getSerializable(JOB_INFO, JobInfo::class.java)
                } else {
                    savedInstanceState.getSerializable(
                        JOB_INFO
                    ) as? JobInfo
                }
            mViewModel.bgcCheckType = savedInstanceState.getString(BGC_CHECK_TYPE)
            mViewModel.favorite = savedInstanceState.getBoolean(FAVOURITE)
            mViewModel.profile =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    savedInstanceState.getSerializable(PROFILE, ProviderProfile::class.java)
                } else {
                    savedInstanceState.getSerializable(
                        PROFILE
                    ) as? ProviderProfile
                }
            mViewModel.availableTime = savedInstanceState.getString(AVAILABLE_TIME) ?: ""
            // The two-argument getString returns "" when the key is missing or maps to null, the
            // same result as the elvis used for AVAILABLE_TIME.
            mViewModel.matchType = savedInstanceState.getString(MATCH_TYPE, "")
            mViewModel.startDateTime = savedInstanceState.getString(START_DATE_TIME, "")
            mViewModel.endDateTime = savedInstanceState.getString(END_DATE_TIME, "")
            mViewModel.zip = savedInstanceState.getString(ZIP, "")
            mViewModel.fetchFromApi = savedInstanceState.getBoolean(FETCH_FROM_API, false)
            viewType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getSerializable(VIEW_TYPE, ViewType::class.java)
            } else {
                savedInstanceState.getSerializable(VIEW_TYPE) as? ViewType
            } ?: ViewType.PROFILE
            scrollToView = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getSerializable(SCROLL_TO_VIEW, ScrollToView::class.java)
            } else {
                savedInstanceState.getSerializable(SCROLL_TO_VIEW) as? ScrollToView
            } ?: ScrollToView.NONE
        }
        // The ViewModel and the fields above are filled before super.onCreate, so any work done
        // during super.onCreate already sees them.
        super.onCreate(savedInstanceState)
        application.analyticsComponent().screenTracker.trackScreen(AnalyticsScreen.PROVIDER_PROFILE)
        // The OTC job is read from the Intent even after recreation, because the Intent survives
        // recreation while otcJob is not saved in the Bundle.
        if (viewType == ViewType.OTC) {
            this.window.statusBarColor = ContextCompat.getColor(this, android.R.color.white)
            otcJob = IntentCompat.getParcelableExtra(intent, ARG_OTC_JOB, OTCJobDetails::class.java)
        }
        setContentView(LayoutIds.activity_hoopla_provider_profile, false, false)

        // After recreation, the fragment instance stored by onSaveInstanceState under this key is
        // fetched back instead of building a new one. That keeps the fragment's own state and
        // skips the feature flag check.
        profileFragment = if (savedInstanceState != null) {
            supportFragmentManager.getFragment(
                savedInstanceState,
                "HooplaProviderProfileFragment"
            )!!
        } else {
            val providerId = mViewModel.providerId
            // Local copies keep the ViewModel reads out of the apply blocks below.
            val serviceType = mViewModel.serviceType as ServiceType
            // The redesigned profile screen is chosen by a feature flag variant
            if (featureFlagComponent.featureFlagManager()
                    .getVariant(FeatureFlag.PROVIDER_PROFILE_UNIFICATION_REDESIGN) == "redesign"
            ) {
                ProfileRedesignFragment().apply {
                    // The redesigned fragment gets its inputs as Bundle arguments, with literal
                    // keys for the view type, service type and progress flag. Null bookingId and
                    // otcJob are left out rather than stored as null.
                    arguments = Bundle().apply {
                        putSerializable("Type", viewType)
                        putLong(PROVIDER_ID, providerId)
                        putSerializable("serviceType", serviceType)
                        putSerializable(SCROLL_TO_VIEW, scrollToView)
                        putInt(CUSTOM_ACTION, customAction)
                        bookingId?.let { putString(BOOKING_ID, it) }
                        otcJob?.let { putParcelable(ARG_OTC_JOB, it) }
                        putBoolean("showProgress", true)
                    }
                }
            } else {
                // The same inputs go to the standard fragment through its factory, with true
                // passed in the position that the redesigned branch fills with the "showProgress"
                // argument.
                HooplaProviderProfileFragment.show(viewType, providerId, serviceType, scrollToView, otcJob, true,customAction,bookingId)
            }
        }
        // replace runs on every onCreate, so after recreation the restored fragment is placed back
        // into the container.
        supportFragmentManager.beginTransaction().apply {
            replace(ViewIds.providerProfileFragment, profileFragment, null)

        }.commit()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Every key written here is read back in the savedInstanceState branch of onCreate. A new
        // ViewModel field must be added in both places to survive recreation.
        super.onSaveInstanceState(outState)
        outState.putLong(PROVIDER_ID, mViewModel.providerId)
        outState.putString(PROVIDER_UUID, mViewModel.providerUuid)
        outState.putLong(JOB_ID, mViewModel.jobId)
        // The service type is stored as its service id string and turned back into a ServiceType
        // with ServiceType[...] on restore.
        outState.putString(SERVICE_ID, ServiceType.toServiceId(mViewModel.serviceType))
        outState.putBoolean(FAVOURITE, mViewModel.favorite)
        outState.putString(BGC_CHECK_TYPE, mViewModel.bgcCheckType)
        outState.putSerializable(PROFILE, mViewModel.profile)
        outState.putSerializable(JOB_INFO, mViewModel.jobInfo)
        outState.putString(MATCH_TYPE, mViewModel.matchType)
        outState.putString(AVAILABLE_TIME, mViewModel.availableTime)
        outState.putString(START_DATE_TIME, mViewModel.startDateTime)
        outState.putString(END_DATE_TIME, mViewModel.endDateTime)
        outState.putString(ZIP, mViewModel.zip)
        outState.putBoolean(FETCH_FROM_API, mViewModel.fetchFromApi)
        outState.putSerializable(VIEW_TYPE, viewType)
        outState.putSerializable(SCROLL_TO_VIEW, scrollToView)

        // putFragment stores a reference to the current fragment, which getFragment in onCreate
        // resolves after recreation.
        supportFragmentManager.putFragment(
            outState,
            "HooplaProviderProfileFragment",
            profileFragment
        )
    }

    /**
     * These keys are shared by the Intent extras, the saved state Bundle and the fragment
     * arguments. Only PROVIDER_ID is public, so other code can read the provider id extra.
     */
    companion object {
        private const val PROFILE = "profile"
        private const val FETCH_FROM_API = "fetchFromAPI"
        private const val FAVOURITE = "favorite"
        private const val PROVIDER_UUID = "providerUUID"
        const val PROVIDER_ID = "providerId"
        private const val JOB_ID = "jobId"
        private const val SERVICE_ID = "serviceId"
        private const val JOB_INFO = "jobInfo"
        private const val AVAILABLE_TIME = "availableTime"
        private const val BGC_CHECK_TYPE = "bgcCheckType"
        private const val MATCH_TYPE = "matchType"
        private const val START_DATE_TIME = "startDateTime"
        private const val END_DATE_TIME = "endDateTime"
        private const val ZIP = "zip"
        private const val VIEW_TYPE = "viewType"
        private const val CUSTOM_ACTION = "customAction"
        private const val SCROLL_TO_VIEW = "scrollToView"
        private const val BOOKING_ID= "bookingId"

        private const val ARG_OTC_JOB = "argOTCJob"

        /**
         * IS_TEEN is written by the launch helpers but is not read in onCreate.
         */
        private const val IS_TEEN = "isTeen"

        @JvmStatic
        fun showForResult(
            fragment: Fragment,
            requestCode: Int,
            memberId: Long,
            memberUUID: String? = null,
            serviceId: String? = null,
            availability: String? = null,
            match: String? = null,
            startDateTime: String? = null,
            endDateTime: String? = null,
            zip: String? = null,
            bookingId: String? = null,
            customActionLabel: Int? = null,
            scrollToView: ScrollToView? = null,
            fetchFromAPI: Boolean? = null,
            isTeen: Boolean? = null,
            jobInfo: JobInfo? = null,
            editable: Boolean? = null
        ) {
            Intent(
                fragment.requireActivity(),
                HooplaProviderProfileActivity::class.java
            ).apply {
                // The provider id is always written, unlike the optional extras below.
                putExtra(PROVIDER_ID, memberId)
                // Of the three helpers, only this one can pass a provider UUID. Launches through
                // the other two leave providerUuid null.
                memberUUID?.let { putExtra(PROVIDER_UUID, memberUUID) }
                serviceId?.let { putExtra(SERVICE_ID, serviceId) }
                availability?.let { putExtra(AVAILABLE_TIME, availability) }
                match?.let { putExtra(MATCH_TYPE, match) }
                startDateTime?.let { putExtra(START_DATE_TIME, startDateTime) }
                endDateTime?.let { putExtra(END_DATE_TIME, endDateTime) }
                zip?.let { putExtra(ZIP, zip) }
                bookingId?.let { putExtra(BOOKING_ID, bookingId) }
                customActionLabel?.let { putExtra(CUSTOM_ACTION, customActionLabel) }
                scrollToView?.let { putExtra(SCROLL_TO_VIEW, scrollToView) }
                fetchFromAPI?.let { putExtra(FETCH_FROM_API, fetchFromAPI) }
                isTeen?.let { putExtra(IS_TEEN, isTeen) }
                jobInfo?.let { putExtra(JOB_INFO, jobInfo) }
                editable?.let { putExtra("editable", editable) }
            }.also {
                fragment.startActivityForResult(it, requestCode)
            }
        }

        @JvmStatic
        fun showForResult(
            activity: Activity,
            requestCode: Int,
            providerId: Long,
            serviceId: String? = null,
            availability: String? = null,
            match: String? = null,
            startDateTime: String? = null,
            endDateTime: String? = null,
            zip: String? = null,
            bookingId: String? = null,
            customActionLabel: Int? = null,
            scrollToView: ScrollToView? = null,
            fetchFromAPI: Boolean? = null,
            isTeen: Boolean? = null,
            jobInfo: JobInfo? = null,
            editable: Boolean? = null
        ) {
            Intent(
                activity,
                HooplaProviderProfileActivity::class.java
            ).apply {
                putExtra(PROVIDER_ID, providerId)
                serviceId?.let { putExtra(SERVICE_ID, serviceId) }
                availability?.let { putExtra(AVAILABLE_TIME, availability) }
                match?.let { putExtra(MATCH_TYPE, match) }
                startDateTime?.let { putExtra(START_DATE_TIME, startDateTime) }
                endDateTime?.let { putExtra(END_DATE_TIME, endDateTime) }
                zip?.let { putExtra(ZIP, zip) }
                bookingId?.let { putExtra(BOOKING_ID, bookingId) }
                customActionLabel?.let { putExtra(CUSTOM_ACTION, customActionLabel) }
                scrollToView?.let { putExtra(SCROLL_TO_VIEW, scrollToView) }
                fetchFromAPI?.let { putExtra(FETCH_FROM_API, fetchFromAPI) }
                isTeen?.let { putExtra(IS_TEEN, isTeen) }
                jobInfo?.let { putExtra(JOB_INFO, jobInfo) }
                editable?.let { putExtra("editable", editable) }
            }.also {
                activity.startActivityForResult(it, requestCode)
            }
        }

        @JvmStatic
        fun show(
            fromActivity: Activity,
            memberId: Long,
            serviceId: String? = null,
            viewType: ViewType? = null,
            scrollToView: ScrollToView? = null,
            otcJobDetails: OTCJobDetails? = null,
            isTeen: Boolean? = null,
            editable: Boolean? = null
        ) {
            Intent(
                fromActivity,
                HooplaProviderProfileActivity::class.java
            ).apply {
                putExtra(PROVIDER_ID, memberId)
                serviceId?.let { putExtra(SERVICE_ID, serviceId) }
                viewType?.let { putExtra(VIEW_TYPE, viewType) }
                scrollToView?.let { putExtra(SCROLL_TO_VIEW, scrollToView) }
                // The OTC job goes in as a Parcelable extra under ARG_OTC_JOB. onCreate reads it
                // back only when the view type is ViewType.OTC.
                otcJobDetails?.let { putExtra(ARG_OTC_JOB,otcJobDetails) }
                isTeen?.let { putExtra(IS_TEEN, isTeen) }
                editable?.let { putExtra("editable", editable) }
            }.also {
                fromActivity.startActivity(it)
            }
        }
    }
}
