/*
 * Shows a dashboard screen: a RecyclerView of modules under a collapsible header with the user's
 * name and profile photo. Each of the presenters built in onCreate is handed the shared
 * moduleCallback; its addModule puts a module into the adapter and fades out the loading spinner.
 * Taps on modules come back through handleAction, which logs analytics, flags a pending refresh
 * and opens the matching screen. Two atomic flags, loadingInProgress and refreshPending, decide
 * whether loadModules passes the module list to the view model; onResume, onPause, onDestroy and
 * the view model's latest-action observer set them or call it. A photo picked from the camera roll
 * returns through onActivityResult as pendingImagePath, which the next onResume hands to the view
 * model.
 */
package com.drarivia.dashboard

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import actions.AccountSettingsAction
import actions.AddPhotoAction
import actions.BrowseJobsAction
import actions.CareCheckAction
import actions.CollapseHeaderAction
import actions.CollectPaymentAction
import actions.CompleteProfileAction
import actions.DashboardAction
import actions.DeepLinkAction
import actions.DismissModuleAction
import actions.EditMemberProfileAction
import actions.FeedbackAction
import actions.FindCaregiversAction
import actions.LaunchScreenAction
import actions.ManagePaymentsAction
import actions.MemberProfileAction
import actions.MembershipAction
import actions.ModuleEvent
import actions.OpenCommunityAction
import actions.OpenMessagesAction
import actions.OpenUrlAction
import actions.OpenWebPageAction
import actions.PaymentMethodsAction
import actions.PaymentSetupAction
import actions.PositionedModuleEvent
import actions.PostJobAction
import actions.PostJobTypeAction
import actions.PromotionsAction
import actions.ProviderBookingAction
import actions.RewardsAction
import actions.RewardsForResultAction
import actions.SafetyCenterAction
import actions.SearchAction
import actions.SearchJobsAction
import actions.SimpleDashboardAction
import actions.UpdateJobAction
import interaction.UpgradeAction
import actions.VerifyNumberAction
import actions.ViewBookingAction
import actions.ViewJobAction
import actions.ViewMemberAction
import actions.ViewProviderAction
import actions.ViewSeekerJobAction

import analytics.Analytics
import analytics.ScreenTracker

import android.support.v4.media.b_2

import animator.DashboardItemAnimator

import booking.BookingAnalytics

import com.drarivia.common.media.MediaLightBoxActivity
import com.drarivia.common.media.photoselect.CameraRollActivity
import com.drarivia.dashboard.layoutmanager.DashboardLayoutManager
import com.drarivia.dashboard.model.DashboardModule
import com.drarivia.dashboard.model.notifications
import com.drarivia.dashboard.presenter.AcceptOnlinePaymentsPresenter
import com.drarivia.dashboard.presenter.AddPhotoModulePresenter
import com.drarivia.dashboard.presenter.AddReviewModulePresenter
import com.drarivia.dashboard.presenter.ApplyJobPresenter
import com.drarivia.dashboard.presenter.BookingAndAvailabilityPresenter
import com.drarivia.dashboard.presenter.CareCheckModulePresenter
import com.drarivia.dashboard.presenter.CareCheckPendingPresenter
import com.drarivia.dashboard.presenter.CareProModulePresenter
import com.drarivia.dashboard.presenter.CarouselPresenter
import com.drarivia.dashboard.presenter.CommunityArticlesModulePresenter
import com.drarivia.dashboard.presenter.CommunityDiscussionModulePresenter
import com.drarivia.dashboard.presenter.DashboardModuleViewAdapter
import com.drarivia.dashboard.presenter.GetBackgroundCheckPresenter
import com.drarivia.dashboard.presenter.HiringModulePresenter
import com.drarivia.dashboard.presenter.ManageJobsModulePresenter
import com.drarivia.dashboard.presenter.OtherVerticalsJobsModulePresenter
import com.drarivia.dashboard.presenter.PostAJobModulePresenter
import com.drarivia.dashboard.presenter.ProfileSummaryModulePresenter
import com.drarivia.dashboard.presenter.PromotionsModulePresenter
import com.drarivia.dashboard.presenter.ProviderJobsModulePresenter
import com.drarivia.dashboard.presenter.ProvidersModulePresenter
import com.drarivia.dashboard.presenter.RespondToMessagesPresenter
import com.drarivia.dashboard.presenter.SafetyModulePresenter
import com.drarivia.dashboard.presenter.SeekerBannerModulePresenter
import com.drarivia.dashboard.presenter.VerifyNumberModulePresenter
import com.drarivia.dashboard.presenter.rewards.RewardsPresenter
import com.drarivia.patternlib.CircularImageView
import com.drarivia.patternlib.CustomTextView
import com.drarivia.patternlib.Divider
import com.drarivia.patternlib.ProgressBar
import com.drarivia.android.careview.CareApplication as CareSDKApplication
import com.drarivia.sdk.R as SdkR
import com.drarivia.sdk.caremodules.AccountManager
import com.drarivia.sdk.caremodules.BookingDestination
import com.drarivia.sdk.caremodules.BookingEntryPoint
import com.drarivia.sdk.caremodules.provider.ServiceIdMapper
import app.base.BaseActivity
import com.drarivia.sdk.careui.views.CircularProfileImageView
import com.drarivia.sdk.careui.views.WebViewActivity
import com.drarivia.sdk.models.SearchParameters
import com.google.android.gms.internal.measurement.x4_2
import com.google.android.material.appbar.AppBarLayout

import dashboard.DashboardReceiver

import events.NotificationCenter
import events.NotificationType

import no.ImageLoader

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.launch

import app.db.AppComponentHolder as NetworkComponentHolder

import util.ViewUtils as ScreenUtils

import viewmodel.DashboardComponent
import viewmodel.DashboardViewModel

class DashboardFragment : Fragment() {
    companion object {
        @JvmField
        val DEFAULT_INDEX = 0
    }

    /**
     * Assigned in onAttach by casting the host context, so the host must be a BaseActivity;
     * reading it before onAttach throws because it is lateinit.
     */
    private lateinit var baseActivity: BaseActivity
    /**
     * Null until onViewCreated creates the adapter; moduleCallback.addModule checks it, so modules
     * reported while it is null are not added anywhere.
     */
    private var moduleAdapter: DashboardModuleViewAdapter? = null
    /**
     * Built and registered with NotificationCenter in onCreate and unregistered in onDestroy, so
     * it receives notifications for the whole time between those two callbacks.
     */
    private lateinit var dashboardReceiver: DashboardReceiver
    /**
     * Assigned in onCreate; the dashboardViewModel factory reads it, so the view model must not be
     * touched before that assignment.
     */
    private lateinit var dashboardComponent: DashboardComponent

    /**
     * Set when a load starts. onResume and onDestroy reset it, and onPause sets it only while
     * pendingCount is above zero.
     */
    private val loadingInProgress = AtomicBoolean(false)
    /**
     * Set by handleAction so the next loadModules call runs even while loadingInProgress is set. A
     * load that starts clears it, and so does a header collapse.
     */
    private val refreshPending = AtomicBoolean(false)

    /**
     * The same instance is shared with DashboardReceiver and handed to loadModules, which empties
     * it after each load it starts.
     */
    private val modulesList = ArrayList<DashboardModule>()

    /**
     * An empty value means no picked photo is waiting. onActivityResult fills it for request code
     * 1800, and onResume consumes it and resets it to empty.
     */
    private var pendingImagePath: String = ""
    private var isFromCamera: Boolean = false

    /**
     * Mirrors the view model's pendingCount LiveData. It is decremented once per processActionData
     * emission, never below zero, and onPause reads it.
     */
    private var pendingCount: Int = 0

    /**
     * The factory runs on first access and reads dashboardComponent.appComponent.lastActionDB;
     * ownerProducer returns this fragment, so the view model is scoped to the fragment and not to
     * the activity.
     */
    val dashboardViewModel: DashboardViewModel by viewModels(
            ownerProducer = { this }, factoryProducer = { DashboardViewModelFactory(LastActionRepository(dashboardComponent.appComponent.lastActionDB)) })

    /**
     * Holds every presenter created in onCreate, typed as Any, so they stay referenced for as long
     * as the fragment lives.
     */
    private val presenters = ArrayList<Any>()

    /**
     * A single callback shared by all presenters and by the item animator. Each method routes back
     * into this fragment's state.
     */
    private val moduleCallback = object : DashboardModuleViewCallback {

        // Intentionally empty: no work is done before a module loads.
        override fun willLoadModule(module: DashboardModule) {
        }

        // Delegates to loadModules, so lists reported this way pass through the same
        // loadingInProgress/refreshPending gate.
        override fun loadModulesList(modules: ArrayList<DashboardModule>) {
            loadModules(modules)
        }

        // The adapter change is scheduled on the main thread, because RecyclerView adapters must
        // change on the UI thread. notifyDataSetChanged redraws the whole list after each single
        // module. Only success fades the spinner; an error prints the stack trace and leaves the
        // spinner visible.
        override fun addModule(module: DashboardModule) {
            if (moduleAdapter != null) {
                Completable.fromAction {
                    moduleAdapter!!.addModule(module)
                    moduleAdapter!!.notifyDataSetChanged()
                }.subscribeOn(AndroidSchedulers.mainThread()).subscribe({
                    hideProgressBar()
                }, {
                    it.printStackTrace()
                })
            }
        }

        // Lets module views and presenters reach the same dispatch that the fragment exposes
        // publicly.
        override fun handleAction(action: ModuleEvent, actionType: DashboardAction) {
            this@DashboardFragment.handleAction(action, actionType)
        }
    }

    /**
     * Logs the event, flags a refresh, then opens the screen that matches the actionType subtype.
     * Any type not matched falls to the empty else branch.
     */
    fun handleAction(action: ModuleEvent, actionType: DashboardAction) {
        // Requires the fragment to be attached: a null activity makes this cast to the non-null
        // application type throw.
        val hostActivity = activity?.application as CareSDKApplication
        val appComponent = hostActivity.appComponent()
        val accountManager = AccountManager.getInstance()

        // Positioned events report their list position. All other events are logged with -1 in its
        // place.
        if (action is PositionedModuleEvent) {
            Analytics.singleton().trackModuleEvent(action.moduleName, action.position, action.actionName)
        } else {
            Analytics.singleton().trackModuleEvent(
                action.moduleName,
                -1,
                action.actionName
            )
        }

        // Set before dispatch, so the next loadModules, from the latest-action observer or
        // onResume, always reloads. Only CollapseHeaderAction clears it again, because resizing
        // the header needs no reload.
        refreshPending.set(true)

        // Most branches match by type with "is". SimpleDashboardAction constants and
        // interaction.WelcomeActionEvent match by equality. The first matching branch wins.
        when (actionType) {
            is CompleteProfileAction -> {

                // Seekers open their profile under request code 9000, which onActivityResult
                // treats as a profile-image refresh. Other members use 20000, which
                // onActivityResult does not handle.
                if (accountManager.isSeeker) {
                    appComponent.profileNavigator.showWithCompletionNotification(
                        this,
                        accountManager.memberId,
                        9000
                    )
                } else {
                    appComponent.profileNavigator.requestCompleteProfile(this, 20000)
                }
            }
            is PostJobAction -> {
                appComponent.jobNavigator.launchPostAJobWithSelect(
                    this,
                    1000
                )
            }
            is LaunchScreenAction -> {
                // Opened for a result under request code 2000, for which onActivityResult has no
                // branch.
                appComponent.memberNavigator.launchScreenForResult(2000, actionType.screen, this)
            }
            is ViewMemberAction -> {
                appComponent.memberNavigator.viewMember(
                    this,
                    actionType.memberId,
                    actionType.source
                )
            }
            is CollapseHeaderAction -> {
                refreshPending.set(false)
                // Expanding sets the toolbar to dpToPx(150f) pixels, and collapsing sets it to 0.
                // The toolbar must exist, because casting a null layoutParams to
                // AppBarLayout.LayoutParams throws.
                val isCollapsed = actionType.collapsed
                val headerContainer =
                    view?.findViewById<Toolbar>(R.id.detail_toolbar)?.layoutParams as AppBarLayout.LayoutParams
                if (!isCollapsed) {
                    val toolbarHeighExpanded = ScreenUtils.dpToPx(150f)
                    // Layout params are reassigned only when the height actually changes, which
                    // avoids a needless relayout on repeated expand events.
                    if (headerContainer.height != toolbarHeighExpanded) {
                        headerContainer.height = toolbarHeighExpanded
                        view?.findViewById<Toolbar>(R.id.detail_toolbar)?.layoutParams =
                            headerContainer
                    }
                    // Runs on every expand, even when the height was unchanged, so the name, photo
                    // and divider are refreshed each time the header reopens.
                    updateHeader()
                } else
                    if (headerContainer.height != 0) {
                    headerContainer.height = 0
                    view?.findViewById<Toolbar>(R.id.detail_toolbar)?.layoutParams =
                        headerContainer
                }
            }
            is UpdateJobAction -> {
                DashboardUpdateJobActivity.start(
                    this,
                    actionType.job,
                    actionType.position
                )
            }
            is ViewSeekerJobAction -> {
                appComponent.jobNavigator.openSeekerJob(
                    this,
                    actionType.jobId,
                    actionType.jobServiceId
                )
            }
            is ViewJobAction -> {
                // Seekers open the job with this fragment as the source. A provider opens it as a
                // provider job when they offer the job's service or openDirectly is set. Otherwise
                // it opens through openJobForOtherService; for example, a provider without that
                // service and with openDirectly false takes the else path.
                if (accountManager.isSeeker) {
                    appComponent.jobNavigator.openJobWithSource(
                        this,
                        "DashboardFragment",
                        actionType.jobId,
                        actionType.serviceId
                    )
                } else {
                    val criteria = accountManager.hasService(
                        ServiceIdMapper.fromString(actionType.serviceId)
                    )
                    if (criteria || actionType.openDirectly)
                        appComponent.jobNavigator.openProviderJob(
                            this,
                            activity,
                            actionType.jobId
                        )
                    else {
                        appComponent.jobNavigator.openJobForOtherService(
                            actionType.jobId,
                            this,
                            "DashboardFragment"
                        )
                    }
                }

            }
            is ViewProviderAction -> {
                // Request code 4000 makes onActivityResult refresh the profile image when the
                // provider profile closes.
                appComponent.profileNavigator.showProviderProfile(
                    this,
                    actionType.providerId,
                    4000
                )
            }
            SimpleDashboardAction.OPEN_CARE_CHECK_INTRO -> {
                appComponent.safetyNavigator.openCareCheckIntroduction(activity, false)
            }
            is CareCheckAction -> {
                appComponent.safetyNavigator.openCareCheck(activity, actionType.pending)
            }

            is PaymentSetupAction -> {
                // If setup is allowed, the setup screen opens. If setup is only pending, the
                // status screen opens. If neither holds, nothing opens.
                if (accountManager.isPaymentSetupAllowed)
                    appComponent.paymentsNavigator.openPaymentSetup(this)
                else if (accountManager.isPaymentSetupPending)
                    appComponent.paymentsNavigator.openPaymentStatus(this)
            }

            is AddPhotoAction -> {
                // Request code 1800 is the one onActivityResult reads ImagePath for; the header
                // photo click uses it too.
                CameraRollActivity.startForResult(
                    this,
                    1800
                )
            }
            SimpleDashboardAction.VIEW_PHOTOS -> {
                MediaLightBoxActivity.show(
                    this, accountManager.memberId
                )
            }
            is SearchJobsAction -> {
                // Each field prefers the action's search values. The service id falls back to the
                // provider's primary service, then to the default service id when there is no
                // provider profile. The zip code falls back to the account's. The distance falls
                // back to "50". For example, a null search for a provider yields their primary
                // service, their account zip and "50".
                val searchParameters = AccountManager.getInstance().searchParameters ?: SearchParameters()
                val search = actionType.search

                searchParameters.mServiceId =
                    search?.serviceId ?: accountManager.providerProfile.let { providerProfile ->
                        if (providerProfile == null) {
                            accountManager.defaultServiceId
                        } else {
                            ServiceIdMapper.asString(providerProfile.primaryService)
                        }
                    }

                searchParameters.mZipCode =
                    search?.zipCode ?: accountManager.zipCode
                searchParameters.mDist =
                    search?.milesFromZipCode?.toString() ?: "50"
                appComponent.homeNavigator.openJobSearch(
                    activity,
                    searchParameters.mServiceId,
                    searchParameters.mZipCode,
                    searchParameters,
                    false
                )
            }
            is SearchAction -> {

                // Seekers go to provider search; every other member goes to the job feed.
                if (accountManager.isSeeker) {
                    appComponent.homeNavigator.openProviderSearch(activity, 1)
                } else {
                    appComponent.accountNavigator.openJobFeed(requireActivity())
                }

            }
            is FindCaregiversAction -> {
                // "CHILDCARE" (exact case) becomes CHILDCARE_RECURRING when availabilityType is
                // "RECURRING", and CHILDCARE_ONETIME otherwise, including a null type. "nanny" in
                // any case becomes CHILDCARE_NANNIES. Other values pass unchanged; for example,
                // "childcare" in lowercase matches neither branch. A null id falls back to the
                // default service id, and the radius falls back to "10".
                var pajServiceId = actionType.criteria?.serviceId
                val availabilityType = actionType.criteria?.availabilityType
                if (pajServiceId?.equals("CHILDCARE") == true) {
                    pajServiceId =
                        if (availabilityType?.equals("RECURRING") == true) {
                            "CHILDCARE_RECURRING"
                        } else {
                            "CHILDCARE_ONETIME"
                        }
                } else if (actionType.criteria?.serviceId
                        ?.equals("nanny", ignoreCase = true) == true
                ) {
                    pajServiceId = "CHILDCARE_NANNIES"
                }

                appComponent.homeNavigator.openCaregiverSearch(
                    activity,
                    pajServiceId ?: accountManager.defaultServiceId,
                    actionType.criteria?.zipCode ?: accountManager.zipCode,
                    actionType.criteria?.radius ?: "10",
                    actionType.position,
                    false
                )
            }
            is OpenCommunityAction -> {
                WebViewActivity.open(
                    R.string.care_com_community,
                    activity,
                    actionType.content.mDestinationUrl,
                    false
                )
            }
            is ProviderBookingAction -> {
                // Requires a provider profile: the !! throws when accountManager.providerProfile
                // is null.
                com.bumptech.glide.d_2.openProviderBookings(
                    appComponent.bookingNavigator,
                    activity,
                    accountManager.providerProfile!!.providerId,
                    accountManager.uuid,
                    accountManager.firstName
                )
            }
            is ViewBookingAction -> {
                // Only the booking id comes from the action; the other arguments are fixed for
                // every call.
                appComponent.bookingNavigator.openBooking(
                    activity,
                    actionType.bookingId,
                    null,
                    -1f,
                    -1L,
                    11,
                    BookingDestination.BOOKING_DETAIL,
                    BookingEntryPoint.PROVIDER_PROFILE
                )
            }
            is OpenMessagesAction -> {
                appComponent.homeNavigator.openHomeTab(activity, "Messages")
            }
            is SafetyCenterAction -> {
                appComponent.safetyNavigator.openSafetyCenter(
                    baseActivity,
                    AccountManager.getInstance().memberId
                )
            }
            is CollectPaymentAction -> {
                // Requires a provider account; the cast throws ClassCastException for any other
                // account type.
                val aAccountManager =
                    accountManager.account as AccountManager.ProviderAccount
                appComponent.paymentsNavigator.openCollectPayment(
                    this,
                    aAccountManager.hidePersonalInfo
                )
            }
            is MembershipAction -> {
                appComponent.membershipNavigator.showMembershipOptions()
            }

            is AccountSettingsAction -> {
                appComponent.memberNavigator.openAccountSettings(this)
            }
            is ManagePaymentsAction -> {
                appComponent.paymentsNavigator.openPaymentsHub(requireActivity())
            }
            is DismissModuleAction -> {
                // Removal is left to the view model; this branch does not change the adapter or
                // modulesList.
                dashboardViewModel.dismissDashboardModule(
                    dashboardModule = actionType.module,
                    actionType = actionType.moduleAction
                )
            }
            is PostJobTypeAction -> {
                // Request code 12000 makes onActivityResult open payment setup after a successful
                // post, provided setup is allowed.
                appComponent.jobNavigator.openPostJobAttributes(
                    this,
                    actionType.vertical.code(),
                    12000
                )
            }
            is BrowseJobsAction -> {
                appComponent.homeNavigator.openJobsForService(
                    activity,
                    actionType.vertical.code(),
                    accountManager.zipCode,
                    false
                )
            }
            is OpenWebPageAction -> {
                appComponent.safetyNavigator.openWebPage(
                    baseActivity,
                    actionType.titleRes,
                    actionType.url
                )
            }
            is RewardsAction -> {
                appComponent.rewardsNavigator.openRewards(this)
            }
            is RewardsForResultAction -> {
                appComponent.rewardsNavigator.openRewardsForResult(this, 13000)
            }
            is PromotionsAction -> {
                appComponent.homeNavigator.openPromotions(activity)
            }
            is OpenUrlAction -> {
                // Hands the URL to whatever app handles ACTION_VIEW. startActivity throws
                // ActivityNotFoundException when no app can open it.
                val defaultBrowser = Intent(
                    Intent.ACTION_VIEW, Uri.parse(actionType.url)
                )
                baseActivity.startActivity(defaultBrowser)
            }
            is MemberProfileAction -> {
                // MemberProfileAction and EditMemberProfileAction both open the same member
                // profile screen.
                appComponent.memberNavigator.openMemberProfile(this)
            }
            is EditMemberProfileAction -> {
                appComponent.memberNavigator.openMemberProfile(this)
            }
            is FeedbackAction -> {
                appComponent.homeNavigator.openFeedback(activity)
            }
            is UpgradeAction -> {
                appComponent.accountNavigator.openUpgrade(requireActivity())
            }
            is DeepLinkAction -> {
                appComponent.accountNavigator.openDeepLink(requireActivity(), actionType.link)
            }
            is PaymentMethodsAction -> {
                appComponent.paymentsNavigator.openPaymentsHub(requireActivity())
            }
            is interaction.ReviewAction -> {
                // A null uuid or first name is passed on as an empty string.
                com.bumptech.glide.d_2.requestReviews(CareSDKApplication.navigators().reviewNavigator, activity,
                    accountManager.memberId.toLong(), accountManager.uuid ?: "", accountManager.firstName ?: "")
            }
            is interaction.PostActionEvent -> {
                com.drarivia.community.detail.CmDiscussionDetailActivity.start(baseActivity, actionType.hashId, actionType.openReplies)
            }
            interaction.WelcomeActionEvent -> {
                startActivity(Intent(activity, com.drarivia.community.views.CmWelcomeActivity::class.java))
            }
            // CARE_CHECK and VerifyNumberAction only get the analytics call and the refresh flag
            // set above.
            SimpleDashboardAction.CARE_CHECK -> {
            }
            is VerifyNumberAction -> {
            }
            else -> {}
        }

    }

    /**
     * Runs before onCreate, so baseActivity is ready for every later callback.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        baseActivity = context as BaseActivity
    }

    /**
     * The order here matters: dashboardComponent must be built before the observers below first
     * read dashboardViewModel, whose factory depends on it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val component = x4_2()
        component.c = NetworkComponentHolder.networkComponent
        val builtComponent: b_2 = component.f()
        // Assigned before any access to dashboardViewModel, which happens a few lines below.
        this.dashboardComponent = builtComponent.e()
        val networkService = builtComponent.e.get()
        val presenters = presenters
        // Creates 25 presenters, and each receives the same moduleCallback.
        // BookingAndAvailabilityPresenter also gets a BookingAnalytics built on the shared
        // Analytics singleton.
        presenters.apply {
            add(SeekerBannerModulePresenter(moduleCallback))
            add(HiringModulePresenter(moduleCallback))
            add(PromotionsModulePresenter(moduleCallback))
            add(CommunityArticlesModulePresenter(moduleCallback))
            add(ProvidersModulePresenter(moduleCallback))
            add(PostAJobModulePresenter(moduleCallback))
            add(SafetyModulePresenter(moduleCallback))
            add(ProfileSummaryModulePresenter(moduleCallback))
            add(ProviderJobsModulePresenter(moduleCallback))
            add(CarouselPresenter(moduleCallback))
            add(CareProModulePresenter(moduleCallback))
            add(AddReviewModulePresenter(moduleCallback))
            add(AddPhotoModulePresenter(moduleCallback))
            add(AcceptOnlinePaymentsPresenter(moduleCallback))
            add(GetBackgroundCheckPresenter(moduleCallback))
            add(ApplyJobPresenter(moduleCallback))
            add(VerifyNumberModulePresenter(moduleCallback))
            add(RespondToMessagesPresenter(moduleCallback))
            add(OtherVerticalsJobsModulePresenter(moduleCallback))
            add(CommunityDiscussionModulePresenter(moduleCallback))
            add(CareCheckPendingPresenter(moduleCallback))
            add(ManageJobsModulePresenter(moduleCallback))
            add(CareCheckModulePresenter(moduleCallback))
            val analytics = Analytics.singleton()
            add(BookingAndAvailabilityPresenter(moduleCallback, BookingAnalytics(analytics)))
            add(RewardsPresenter(moduleCallback))
        }

        // Emptied before the receiver is given the same instance, so the receiver starts from an
        // empty shared list.
        modulesList.clear()

        dashboardReceiver = DashboardReceiver(this, this, modulesList)
        // These seven notification types are the channels the receiver is registered for.
        val channels = ArrayList<NotificationType>()
        channels.apply {
            add(NotificationType.CM_DISCUSSION_CARD)
            add(NotificationType.FAVORITE_PROVIDER)
            add(NotificationType.VIEW_PROVIDER)
            add(NotificationType.PREHIRE_PROVIDER)
            add(NotificationType.HIRED_PROVIDER)
            add(NotificationType.REFRESH_JOBS)
            add(NotificationType.SHOW_ON_DEMAND_BUC)
        }
        val filters = ArrayList<NotificationType>()

        NotificationCenter.register(dashboardReceiver, channels)

        // Observed with the fragment as owner, so updates arrive while it is started. The stored
        // value drives onPause and the decrements in onResume.
        dashboardViewModel.pendingCount.observe(this, {
            pendingCount = it
        })

        // Every latest-action emission reloads with the shared list, subject to loadModules' gate.
        dashboardViewModel.repository.latestAction.observe(this, {
            loadModules(modulesList)
        })

        // The screen view is logged here and again in each onResume that finds a view.
        Analytics.singleton().onScreenViewed()
        ScreenTracker.trackScreen("com.drarivia.dashboard.DashboardFragment")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Forces a white background and zero padding on the list, whatever the layout declares.
        val view = inflater.inflate(R.layout.fragment_dashboard, container, false)
        view.findViewById<CoordinatorLayout>(R.id.parentCoordinatorLayout).setBackgroundResource(SdkR.color.white)
        view.findViewById<RecyclerView>(R.id.item_listv).setPadding(0, 0, 0, 0)
        return view
    }

    /**
     * Clears the loading flag and stops notifications to the receiver registered in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        loadingInProgress.set(false)
        val channels = ArrayList<NotificationType>()
        NotificationCenter.unregister(dashboardReceiver)
    }

    override fun onPause() {
        // Keeps loads blocked while uploads are pending. For example, with pendingCount 2, a
        // latest-action emission during the pause is skipped unless refreshPending is set; at 0 it
        // is not blocked.
        loadingInProgress.set(pendingCount > 0)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewLifecycleOwner.lifecycleScope.launch {
        }

        // Only runs when a view exists: it clears the gate so a reload always starts, then
        // refreshes the profile image and processes any picked photo.
        if (view != null) {
            loadingInProgress.set(false)
            loadModules(modulesList)
            ImageLoader.loadProfileImage(
                context,
                AccountManager.getInstance().imgUrl,
                view?.findViewById<CircularImageView>(R.id.profileImage)
            )

            // processActionData returns LiveData. An observer is added only when it has no active
            // one, so repeated resumes do not stack observers. Each emission decrements
            // pendingCount, stopping at zero, and each imageS3 emission redraws the header.
            if (!TextUtils.isEmpty(pendingImagePath)) {
                val callback = dashboardViewModel.processActionData(
                    fragmentToAttach = this,
                    requestGroup = (activity as BaseActivity).defaultCareRequestGroup(),
                    pendingImagePath = pendingImagePath
                )
                if (!callback.hasActiveObservers()) {
                    callback
                        .observe(this, {
                            if (pendingCount > 0) {
                                pendingCount -= 1
                            }
                        })
                }
                val callbackImageS3
                        = dashboardViewModel.imageS3
                if (!callbackImageS3.hasActiveObservers()) {
                    callbackImageS3.observe(this, {
                        updateHeader()
                    })
                }

                // Cleared after submission so the next resume does not process the same photo
                // again.
                pendingImagePath = ""
                isFromCamera = false
            }

            Analytics.singleton().onScreenViewed()
            ScreenTracker.trackScreen("com.drarivia.dashboard.DashboardFragment")
        }


    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (this.activity as AppCompatActivity).setSupportActionBar(view.findViewById<Toolbar>(R.id.detail_toolbar))
        updateHeader()

        val monitoringListView: RecyclerView = view.findViewById(R.id.item_listv)

        // The adapter starts with its own empty list, not modulesList; modules reach it only
        // through moduleCallback.addModule.
        val modules = ArrayList<DashboardModule>()

        val itemAnimator = DashboardItemAnimator(moduleCallback)
        // Change animations are turned off, so updates to a module in place are not cross-faded.
        itemAnimator.supportsChangeAnimations = false
        monitoringListView.itemAnimator = itemAnimator

        // Clears child views, the recycled holder pool, the layout manager and the adapter before
        // new ones are attached.
        monitoringListView.removeAllViews()
        monitoringListView.recycledViewPool.clear()
        monitoringListView.layoutManager = null
        monitoringListView.adapter = null

        val layoutManager = DashboardLayoutManager(
            baseActivity
        )
        monitoringListView.layoutManager = layoutManager
        moduleAdapter =
            DashboardModuleViewAdapter(modules, false)
        monitoringListView.adapter = moduleAdapter

        // Observed with viewLifecycleOwner, so the observer is dropped when the view is destroyed.
        // Each emission redraws the whole list.
        notifications.observe(viewLifecycleOwner, {
            view.findViewById<RecyclerView>(R.id.item_listv).adapter?.notifyDataSetChanged()
        })

        // The spinner shows and rotates until the first successful addModule calls
        // hideProgressBar.
        this.view?.findViewById<ProgressBar>(R.id.progress_bar)?.setVisibility(View.VISIBLE)

        var animation: Animation = AnimationUtils.loadAnimation(
            requireActivity().baseContext,
            SdkR.anim.progress_bar_rotation
        )
        this.view?.findViewById<ProgressBar>(R.id.progress_bar)?.startAnimation(animation)
    }

    /**
     * Fills the welcome text and a username formatted from displayName. It draws a default bitmap
     * from the name and then loads the real photo over it. Tapping the photo opens the camera roll
     * under request code 1800. The divider shows only for seekers.
     */
    private fun updateHeader() {
        val account = AccountManager.getInstance()
        view?.findViewById<CustomTextView>(R.id.welcomeText)?.text = getString(R.string.dashboard_title_welcome)
        view?.findViewById<CustomTextView>(R.id.textUsername)?.text =
            getString(R.string.dashboard_title_username, account.displayName)

        view?.findViewById<CircularImageView>(R.id.profileImage)?.apply {
            setDefaultProfileBitmap(account.displayName)
            ImageLoader.loadProfileImage(
                context,
                account.imgUrl,
                this
            )
            setOnClickListener({
                CameraRollActivity.startForResult(
                    this@DashboardFragment,
                    1800
                )
            })

        }
        when {
            account.isSeeker -> {
                view?.findViewById<Divider>(R.id.toolBarDivider)?.visibility = View.VISIBLE
            }
            else -> {
                view?.findViewById<Divider>(R.id.toolBarDivider)?.visibility = View.GONE
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val account = AccountManager.getInstance()
        super.onActivityResult(requestCode, resultCode, data)

        // These four request codes refresh the profile images whatever the result code, so a
        // cancelled screen also triggers a refresh.
        if (requestCode == 6000
            || requestCode == 5000
            || requestCode == 9000
            || requestCode == 4000
        ) {

            val imgUrl: String = account.imgUrl
            // An empty URL or the literal text "null" in any case shows placeholders. For example,
            // "NULL" sets the default bitmap and the add-photo placeholder.
            if (imgUrl.isEmpty() || "null".equals(account.imgUrl, ignoreCase = true)
            ) {
                view?.findViewById<CircularImageView>(R.id.profileImage)
                    ?.setDefaultProfileBitmap(account.displayName)
                view?.findViewById<CircularProfileImageView>(R.id.img_add_a_photo)
                    ?.setEmptyImage(SdkR.drawable.add_profile_photo)
            } else {

                val mProfileImage =
                    view?.findViewById<ImageView>(R.id.profileImage)
                ImageLoader.loadProfileImage(
                    context,
                    AccountManager.getInstance().imgUrl,
                    mProfileImage
                )
                view?.findViewById<CircularProfileImageView>(R.id.img_add_a_photo)
                    ?.setImageUrl(AccountManager.getInstance().imgUrl)
            }
        }

        // After a successful post for request code 12000, payment setup opens only when the
        // account allows it.
        if (requestCode == 12000) {
            if (resultCode == Activity.RESULT_OK) {
                if (AccountManager.getInstance().isPaymentSetupAllowed) {
                    val hostActivity = activity?.application as CareSDKApplication
                    hostActivity.appComponent().paymentsNavigator.openPaymentSetup(this)
                }
            }
        }

        if (requestCode == 1800) {
            if (resultCode == Activity.RESULT_OK) {
                // A missing extra becomes an empty path, which onResume treats as no photo
                // waiting.
                pendingImagePath = data?.getStringExtra("ImagePath")
                        ?: ""
                isFromCamera = data?.getBooleanExtra("IsFromCamera", false) ?: false
            }
        }
    }

    /**
     * Fades the spinner to alpha 0 over 500 ms and then sets it to GONE. Each addModule call
     * starts this fade again, and it does nothing once the view is gone.
     */
    private fun hideProgressBar() {
        view?.findViewById<ProgressBar>(R.id.progress_bar)
            ?.animate()
            ?.alpha(0f)
            ?.setDuration(500)
            ?.withEndAction {
                view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
            }
            ?.start()
    }


    /**
     * Returns early only when a load is marked in progress and no refresh is pending. For example,
     * loading=true and pending=false returns, while loading=true and pending=true proceeds.
     * Starting a load sets loading, clears pending, hands the list to the view model, and then
     * empties modulesList after that call returns.
     */
    private fun loadModules(list: ArrayList<DashboardModule>) {
        if (loadingInProgress.get() && !refreshPending.get())
            return
        loadingInProgress.set(true)
        refreshPending.set(false)
        dashboardViewModel.loadDashboardModules(list)
        modulesList.clear()
    }

}
