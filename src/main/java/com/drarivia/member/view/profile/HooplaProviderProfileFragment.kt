/*
 * Shows one provider's profile as a column of section widgets, bound in a read-only VIEW mode or
 * an editable EDIT mode, and turns their LiveData events into saves, child screens, analytics and
 * broadcasts. onCreate copies the arguments into fields and into the activity-scoped
 * ProviderProfileViewModel, onActivityCreated starts fetchProfile, and updateProfile(profile,
 * isViewMode) binds the sections. Edits come back through updateProfile(changes), which saves them
 * against the view model's current profile. Child activities answer through onActivityResult,
 * which mostly invalidates the cache and re-fetches, and favorite state is synced through a local
 * FAVORITE_PROVIDER broadcast that this fragment both sends and receives.
 */
package com.drarivia.member.view.profile

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsTracker
import com.drarivia.android.careview.CareApplication
import attributes.Attribute2 as Attribute
import attributes.AttributeMap as AttributeChanges
import attributes.ListAttribute as MultiValueAttribute
import availability.AvailabilityEvent
import broadcast.CareBroadcastAction
import broadcast.CareBroadcastKey
import broadcast.CareBroadcastManager
import cache.ProfileCache
import com.drarivia.common.media.PhotoViewerActivity
import com.drarivia.common.media.hoopla.AddPhotoActivity
import com.drarivia.common.media.hoopla.AddVideoActivity
import com.drarivia.common.media.hoopla.ViewVideoActivity
import com.drarivia.common.media.photoselect.CameraRollActivity
import com.drarivia.member.view.profile.widgets.AboutOtherInfoView
import com.drarivia.member.view.profile.widgets.AvailabilityView
import com.drarivia.member.view.profile.widgets.BadgesView
import com.drarivia.member.view.profile.widgets.BioView
import com.drarivia.member.view.profile.widgets.Covid19VaccineStatusView
import com.drarivia.member.view.profile.widgets.ExperienceView
import com.drarivia.member.view.profile.widgets.MediaCarouselView
import com.drarivia.member.view.profile.widgets.QualificationsView
import com.drarivia.member.view.profile.widgets.RecommendationsView
import com.drarivia.member.view.profile.widgets.SafetyView
import com.drarivia.member.view.profile.widgets.ServicesView
import com.drarivia.member.view.profile.widgets.ToolbarView
import com.drarivia.patternlib.hoopla.HooplaDivider
import app.member.ConsoleMode
import com.drarivia.sdk.caremodules.ReviewData
import app.care.core.service.ProviderReviews.Type as ReviewFormType
import com.drarivia.sdk.caremodules.ReviewSource
import com.drarivia.sdk.caremodules.UserSession
import care.model.ProviderProfile
import com.drarivia.sdk.caremodules.provider.ServiceType
import app.base.BaseActivity
import com.drarivia.sdk.experience.SchedulerInterface
import com.drarivia.sdk.models.ScrollToView
import com.drarivia.sdk.models.ViewType
import com.drarivia.sdk.uiargs.OTCJobDetails
import config.HostConfig
import databinding.FragmentHooplaProviderProfileBinding
import di.DaggerHooplaProviderProfileComponent
import diagnostics.Breadcrumbs
import app.featureflags.FeatureFlag2 as FeatureFlag
import app.featureflags.FeatureFlagManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import logging.ScreenLifecycleLogger
import member.R
import permissions.ContactPermission
import prompts.ProfilePromptHelper
import tracking.LegacyTracker
import util.ViewUtils as Dimensions
import uimodel.BgcSelectPlan
import uimodel.BgcShowDetails
import uimodel.BgcUpgrade
import uimodel.BookNow
import uimodel.CreateThread
import uimodel.CreateThreadError
import uimodel.CreateThreadPostJob
import uimodel.CreateThreadReady
import uimodel.FavoriteSynced
import uimodel.FavoriteToggled
import uimodel.InviteOnlyNoJob
import uimodel.InviteWithJobId
import uimodel.InviteWithJobRequest
import uimodel.MessageLimitExceeded
import uimodel.NoOpenJobs
import uimodel.OpenExistingThread
import uimodel.OpenScheduler
import uimodel.PayWallRequired
import uimodel.PaymentOptedIn
import uimodel.PostJobRequired
import uimodel.SingleOpenJob
import viewmodel.LanguageViewModel
import fi.LanguagesViewModelFactory as LanguageViewModelFactory
import viewmodel.ProviderProfileViewModel
import wh.ProfileFetchError
import wh.ProfileFetchSuccess
import fi.ProfileViewModelFactory2 as ProviderProfileViewModelFactory
import java.lang.ref.WeakReference
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import javax.inject.Inject

/**
 * Must be built through show(), which always writes the TYPE argument. viewType is lateinit, so a
 * fragment with neither saved state nor an argument for it throws
 * UninitializedPropertyAccessException at the first isOTCViewType() call in onCreate.
 */
class HooplaProviderProfileFragment : Fragment() {

    /**
     * Written only by restoreState, from saved state or arguments. isProfileViewType and
     * isOTCViewType read it to choose sections, toolbar items and buttons; any other ViewType
     * hides the toolbar and the message and book buttons.
     */
    private lateinit var viewType: ViewType
    /**
     * Handed back to the host activity in the result Intent when the custom button is tapped; null
     * when the argument was absent.
     */
    private var bookingId: String? = null
    /**
     * Starts false. It is internal so other code in the module can push values, while
     * shareMyProfile collects the read-only view below, pausing whenever the fragment drops below
     * STARTED.
     */
    internal val _showShareMyProfileStateFlow = MutableStateFlow(false)
    private val showShareMyProfileStateFlow: StateFlow<Boolean> = _showShareMyProfileStateFlow.asStateFlow()
    /**
     * Read from the ARG_OTC_JOB argument in onCreate. When present, logScreenViewedEvent adds its
     * job id and hourly rate to the analytics properties.
     */
    private var otcJobDetails: OTCJobDetails? = null
    /**
     * Makes the OTC screen impression fire once. logScreenViewedEvent sets it, onSaveInstanceState
     * stores it and onCreate restores it, so a recreated fragment does not log it again.
     */
    private var screenImpressionLogged = false

    /**
     * Scoped to the activity, so fragments of the same activity share one instance. Lazy creation
     * needs languagesViewModelFactory, which onCreate injects before anything reads this.
     */
    private val languagesViewModel by lazy {
        ViewModelProvider(requireActivity(), languagesViewModelFactory)[LanguageViewModel::class.java]
    }

    @Inject
    lateinit var languagesViewModelFactory: LanguageViewModelFactory

    /**
     * Activity-scoped and lazy; onCreate first touches it right after injection. It holds the
     * provider id, the loaded profile, the favorite flag and the booking selections that the
     * methods here read and write, and ProviderProfileReceiver reaches it through its weak
     * reference.
     */
    val mViewModel by lazy {
        ViewModelProvider(requireActivity(), mViewModelFactory)[ProviderProfileViewModel::class.java]
    }

    /**
     * Assigned in onCreateView. fetchProfile, the CTA methods and the posted scroll runnables read
     * it, so none of them may run before the view exists.
     */
    internal lateinit var binding: FragmentHooplaProviderProfileBinding

    @Inject
    lateinit var mViewModelFactory: ProviderProfileViewModelFactory

    @Inject
    lateinit var application: app.AppComponent

    @Inject
    lateinit var featureFlagManager: FeatureFlagManager

    /**
     * Built lazily the first time onCreate injects this fragment.
     */
    private val mComponent by lazy {
        DaggerHooplaProviderProfileComponent.create()
    }
    /**
     * Registered for FAVORITE_PROVIDER in onCreate and unregistered in onDestroy. Because it holds
     * only a weak reference, the registration alone does not keep the fragment reachable.
     */
    private var mReceiver: ProviderProfileReceiver = ProviderProfileReceiver(WeakReference(this))
    /**
     * One-shot scroll target. updateProfile checks it at each bind, and the posted scroll sets it
     * back to NONE, so only the first bind after a target is set scrolls. onSaveInstanceState
     * keeps the current value.
     */
    private var scrollToView: ScrollToView = ScrollToView.NONE

    /**
     * String resource id for the custom button label. -1 means none; any other value makes
     * updateCTAsView show only the custom button to seekers.
     */
    @StringRes
    private var customAction: Int = -1

    /**
     * Binds the layout's sections from profileModel, passing VIEW or EDIT according to isViewMode,
     * then wires each section's LiveData to saves or navigation. OTC mode hides services,
     * availability and the toolbar actions and drops pay-rate details. Each call registers the
     * observers again with viewLifecycleOwner. It reads binding and view, so it must run after
     * onCreateView.
     */
    @SuppressLint("SetTextI18n")
    internal fun updateProfile(
        profileModel: ProviderProfile,
        isViewMode: Boolean
    ) {
        // In OTC mode the first bind logs the screen impression. The flag keeps later binds and
        // recreations from logging it again.
        if (isOTCViewType()
            && !screenImpressionLogged
        ){
            logScreenViewedEvent(profileModel)
        }

        // PROFILE and OTC show the toolbar, and OTC also hides the favorite and more icons. Any
        // other view type hides both the container and the toolbar itself.
        view?.findViewById<ToolbarView>(R.id.toolbarView)?.let {
            if(isProfileViewType() || isOTCViewType()){
                constructToolbarView(it, profileModel, isViewMode)
                if(isOTCViewType()){
                    it.findViewById<ImageView>(R.id.toolbarFavoriteView).visibility = View.GONE
                    it.findViewById<ImageView>(R.id.toolbarMoreView).visibility = View.GONE
                }
            }else {
                it.findViewById<View>(R.id.toolbarContainer).visibility = View.GONE
                it.visibility = View.GONE
            }
        }

        view?.findViewById<TextView>(R.id.displayNameView)?.text =
            if (isViewMode) {
                "Hi, I'm ${profileModel.firstName}"
            } else {
                profileModel.mDisplayName
            }

        view?.findViewById<TextView>(R.id.locationView)?.let {
            it.text = "${profileModel.city}, ${profileModel.state}"
        }

        val mediaCarouselView = view?.findViewById<MediaCarouselView>(R.id.mediaCarouselView)
        // A path from the last ADD_VIDEO result is kept in the view model and replaces the fetched
        // video URL here, so the carousel keeps showing that video after every rebind. An empty or
        // null path leaves the fetched URL untouched.
        if (!TextUtils.isEmpty(mViewModel.videoUrlPath)) {
            profileModel.mVideoUrl = mViewModel.videoUrlPath
        }
        mediaCarouselView?.let { carousel ->
            carousel.update(
                this@HooplaProviderProfileFragment,
                profileModel,
                if (isViewMode) MediaCarouselView.Mode.VIEW else MediaCarouselView.Mode.EDIT
            )
            // The result comes back as ADD_VIDEO in handleOtherResult, which stores the returned
            // path and re-fetches. The analytics call fires when the screen is launched, not when
            // the upload finishes.
            carousel.mAddVideoLiveData?.observe(viewLifecycleOwner) { addVideo ->
                if (addVideo) {
                    val intent = Intent(activity, AddVideoActivity::class.java)
                    startActivityForResult(intent, ADD_VIDEO)
                    AnalyticsTracker.getInstance().trackProfileUpdate("Profile Updated", "Hoopla Provider Profile", profileModel.mServiceType.apiValue(), "Picture", "add_video")
                }
            }
            // AddPhotoActivity answers with ADD_PHOTO. An OK result invalidates the cached
            // provider and re-fetches.
            carousel.mAddPhotoLiveData?.observe(viewLifecycleOwner) { addPhoto ->
                if (addPhoto) {
                    AddPhotoActivity.startForResult(this@HooplaProviderProfileFragment, ADD_PHOTO)
                    AnalyticsTracker.getInstance().trackProfileUpdate("Profile Updated", "Hoopla Provider Profile", profileModel.mServiceType.apiValue(), "Picture", "add_photo")
                }
            }
            // The video id goes into the view model before the camera roll opens in video mode. An
            // OK SHOW_VIDEOS result re-fetches only for provider sessions.
            carousel.mEditVideoLiveData?.observe(viewLifecycleOwner) { video ->
                mViewModel.setVideoId(video.videoId)
                CameraRollActivity.startForResult(this@HooplaProviderProfileFragment, true, SHOW_VIDEOS)
            }
            // editPhotoId is stored first, so it is already in the view model when the OK
            // SHOW_PHOTOS result supplies ImagePath and handleOtherResult schedules replacePhoto.
            carousel.mEditPhotoLiveData?.observe(viewLifecycleOwner) { photo ->
                mViewModel.editPhotoId = photo.imageId
                CameraRollActivity.startForResult(this@HooplaProviderProfileFragment, false, SHOW_PHOTOS)
            }
            carousel.mViewPhotoLiveData?.observe(viewLifecycleOwner) {
                // providerId is a Long narrowed with toInt(), which keeps only its low 32 bits.
                PhotoViewerActivity.startForResult(this@HooplaProviderProfileFragment, mViewModel.providerId.toInt(), VIEW_PHOTO)
            }
            // Opens the player in view-only mode, sending a null streaming URL as an empty string.
            // FLAG_ACTIVITY_REORDER_TO_FRONT brings a running player instance forward instead of
            // stacking a new one. Only a result that is neither OK nor 100 makes a provider
            // session re-fetch afterwards.
            carousel.mViewVideoLiveData?.observe(viewLifecycleOwner) { video ->
                val intent = Intent(activity, ViewVideoActivity::class.java)
                intent.putExtra("duration", video.duration.toString())
                intent.putExtra("video_thumbnail_url", video.thumbNailUrl)
                intent.putExtra("video_file_path", video.streamingUrl ?: "")
                intent.putExtra("mediaSource", ConsoleMode.NONE)
                intent.putExtra("viewOnly", true)
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                startActivityForResult(intent, VIEW_VIDEO)
            }
            // Each deletion starts its own request and hands every emission to
            // ProfileDeleteResultHandler.
            carousel.mDeletePhotoLiveData?.observe(viewLifecycleOwner) { photo ->
                mViewModel.deletePhoto(photo.imageId, CareApplication.requestGroup())
                    .observe(viewLifecycleOwner) { ProfileDeleteResultHandler(this@HooplaProviderProfileFragment)(it) }
            }
            // videoUploaded is cleared on each emission before VideoUpdateResultHandler sees the
            // video, whatever the result.
            carousel.mDeleteVideoLiveData?.observe(viewLifecycleOwner) { video ->
                val videoId = video.videoId
                mViewModel.deleteVideo(videoId, CareApplication.requestGroup())
                    .observe(viewLifecycleOwner) {
                        video.videoUploaded = false
                        VideoUpdateResultHandler(this@HooplaProviderProfileFragment, video)(it)
                    }
            }
        }

        view?.findViewById<BadgesView>(R.id.badgesView)?.let { badgesView ->
            badgesView.update(profileModel, if (isViewMode) BadgesView.Mode.VIEW else BadgesView.Mode.EDIT)
            badgesView.mBadgeLiveData?.observe(viewLifecycleOwner) { _ ->}
        }

        view?.findViewById<ServicesView>(R.id.servicesView)?.let {
           // In OTC mode the section is hidden and its result is never observed.
           if(isOTCViewType()){
               it.visibility = View.GONE
           }else {
               it.update(
                   this@HooplaProviderProfileFragment,
                   profileModel,
                   if (isViewMode) ServicesView.Mode.VIEW else ServicesView.Mode.EDIT
               )
               // If the chosen service type is one the provider already has (its apiValue is in
               // additionalProfiles), the view model's serviceType switches and the profile
               // re-fetches in the background. Any other type, including when additionalProfiles
               // is null, starts the add-profile flow with ADD_PROFILE, and an OK result from that
               // flow re-fetches.
               it.result()?.observe(viewLifecycleOwner) { serviceTypeModel ->
                   val shouldUpdate =
                       mViewModel.providerProfileModel?.additionalProfiles?.contains(
                           serviceTypeModel.apiValue()
                       ) == true
                   if (shouldUpdate) {
                       mViewModel.serviceType = serviceTypeModel
                       fetchProfile(false)
                   } else {
                       val serviceType = ServiceType.verticalName(serviceTypeModel)
                       CareApplication.navigators().jobNavigator.startAddProfile(
                           this,
                           serviceType,
                           ADD_PROFILE
                       )
                   }
               }
           }
        }

        // Kept in a variable because a pay-rate save further down binds it again.
        val aboutOtherInfoView = view?.findViewById<AboutOtherInfoView>(R.id.aboutOtherInfoView)
        aboutOtherInfoView?.let {
            it.update(profileModel, if (isViewMode) AboutOtherInfoView.Mode.VIEW else AboutOtherInfoView.Mode.EDIT)
        }

        // OTC hides the section and its divider. Otherwise constructAvailabilityView binds the
        // section and controls the divider.
        view?.findViewById<AvailabilityView>(R.id.availabilityView)?.let {
            if(isOTCViewType()){
                it.visibility = View.GONE
                view?.findViewById<HooplaDivider>(R.id.dividerAvailability)?.visibility = View.GONE
            }else {
                constructAvailabilityView(it, profileModel, isViewMode)
            }
        }

        val covid19StatusView = view?.findViewById<Covid19VaccineStatusView>(R.id.covid19StatusView)
        covid19StatusView?.let {
            it.update(
                this@HooplaProviderProfileFragment,
                profileModel,
                mViewModel.profileViewData(),
                if (isViewMode) Covid19VaccineStatusView.Mode.VIEW else Covid19VaccineStatusView.Mode.EDIT
            )
            // Saves the changed attributes, then broadcasts SHOW_COVID19_VACCINE_STATUS_CARD with
            // PROVIDER_VACCINATED set to whether the widget now reports VACCINATED. The flag
            // travels in a nested Intent under "CareBroadcastPayloadSignature", beside an empty
            // list under "CareBroadcastActionDataSignature". onFavouriteItemClicked sends the same
            // envelope, and ProviderProfileReceiver unpacks it.
            it.covid19VaccinationStatusLiveData?.observe(viewLifecycleOwner) { updatedAttributes ->
                updateProfile(updatedAttributes)
                val result = Intent().also { payload ->
                    payload.putExtra(
                        CareBroadcastKey.PROVIDER_VACCINATED.key,
                        covid19StatusView.covid19VaccinationStatus == Covid19VaccinationStatus.VACCINATED
                    )
                }
                val action = CareBroadcastAction.SHOW_COVID19_VACCINE_STATUS_CARD.action
                val intent = Intent(action)
                intent.putExtra("CareBroadcastActionDataSignature", arrayListOf<Any>())
                intent.putExtra("CareBroadcastPayloadSignature", result)
                CareApplication.sendLocalBroadcast(intent)
            }
        }
        // post runs the scroll after layout, so top is measured. The target is the section's top
        // minus 112 dp in pixels. The flag is cleared only inside the runnable, so a rebind before
        // it runs queues a second scroll.
        if(scrollToCovid19VaccineStatusView() && covid19StatusView != null) {
            covid19StatusView.post {
                binding.profileScroller.smoothScrollTo(0, covid19StatusView.top - Dimensions.dpToPx(112f))
                scrollToView = ScrollToView.NONE
            }
        }

        view?.findViewById<BioView>(R.id.bioView)?.let {
            it.update(
                this@HooplaProviderProfileFragment,
                profileModel,
                mViewModel.profileViewData(),
                mViewModel.mLanguagesViewData,
                if (isViewMode) BioView.Mode.VIEW else BioView.Mode.EDIT,
                languagesViewModel
            )
            // The edited summary is wrapped as one "experienceSummary" attribute and goes through
            // the same save path as the other sections.
            it.saveBioLiveData?.observe(viewLifecycleOwner) { bioSummary ->
                val changes = AttributeChanges()
                changes.put("experienceSummary", bioSummary)
                updateProfile(changes)
            }

            it.highlightsLiveData?.observe(viewLifecycleOwner) { updatedAttributes ->
                updateProfile(updatedAttributes)
            }

            it.languagesLiveData?.observe(viewLifecycleOwner) { updatedAttributes ->
                updateProfile(updatedAttributes)
            }

            // Side jobs are saved by their own request. Each emission re-fetches the profile in
            // the background rather than rebinding locally.
            it.saveSideJobsLiveData?.observe(viewLifecycleOwner) { jobInterestsList ->
                mViewModel.saveSideJobs(jobInterestsList, CareApplication.requestGroup()).observe(
                    viewLifecycleOwner
                ) { fetchProfile(false) }
            }
        }

        val experienceView = view?.findViewById<ExperienceView>(R.id.experienceView)
        experienceView?.let {
            it.update(
                this@HooplaProviderProfileFragment, profileModel,
                mViewModel.mExperienceViewData,
                mViewModel.mAdditionalServicesViewData,
                if (isViewMode) ExperienceView.Mode.VIEW else ExperienceView.Mode.EDIT
            )
        }

        // Opens the payment screen and records a pay_now CTA with the current service type and
        // premium flag. Either value is null when no profile is loaded.
        experienceView?.payLiveData?.observe(viewLifecycleOwner) {
            onPayItemClicked()
            AnalyticsTracker.getInstance().trackProfileCta(
                mViewModel.providerProfileModel?.mServiceType?.apiValue(),
                mViewModel.providerProfileModel?.mIsPremium?.toString(),
                "pay_now"
            )
        }

        experienceView?.experienceLiveData?.observe(viewLifecycleOwner) { updatedAttributes ->
            updateProfile(updatedAttributes)
        }

        experienceView?.servicesLiveData?.observe(viewLifecycleOwner) { updatedAttributes ->
            updateProfile(updatedAttributes)
        }

        // OTC hides pay rates and skips the save observer. Otherwise the saved value is cast to
        // ProviderProfile, so the LiveData must emit one, and the whole screen is rebound from it.
        // The experience and about sections are then bound again with profileModel from this call.
        if(isOTCViewType()){
            experienceView?.hidePayRateDetails()
        }else {
            experienceView?.savePayRatesLiveData?.observe(viewLifecycleOwner) { updatedAttributes ->
                updateProfile(updatedAttributes as ProviderProfile, isViewMode)
                experienceView.update(
                    this@HooplaProviderProfileFragment, profileModel,
                    mViewModel.mExperienceViewData,
                    mViewModel.mAdditionalServicesViewData,
                    if (isViewMode) ExperienceView.Mode.VIEW else ExperienceView.Mode.EDIT
                )
                aboutOtherInfoView?.update(profileModel, if (isViewMode) AboutOtherInfoView.Mode.VIEW else AboutOtherInfoView.Mode.EDIT)
            }
        }

        // Premium sessions hide the Pay Now button, but only when the SKR_REMOVE_PROVIDER_P2P flag
        // is on.
        if(UserSession.getInstance().isPremium()){
            if(featureFlagManager.isEnabled(
                FeatureFlag.SKR_REMOVE_PROVIDER_P2P,
                "test"
            ) && experienceView != null){
                experienceView.hidePayNowCTA()
            }
        }

        // Scrolls so that the section's bottom minus 540 dp sits at the top of the scroller. As
        // with the other one-shot scrolls, the target is cleared once the runnable runs.
        if(scrollToPayRatesView() && experienceView != null) {
            experienceView.post {
                binding.profileScroller.smoothScrollTo(0, experienceView.bottom - Dimensions.dpToPx(540f))
                scrollToView = ScrollToView.NONE
            }
        }

        view?.findViewById<QualificationsView>(R.id.qualificationsView)?.let {
            it.update(
                this@HooplaProviderProfileFragment, profileModel,
                mViewModel.profileViewData(),
                mViewModel.mExperienceViewData,
                mViewModel.mQualificationsViewData,
                if (isViewMode) QualificationsView.Mode.VIEW else QualificationsView.Mode.EDIT
            )

            it.qualificationsLiveData?.observe(viewLifecycleOwner) { updatedAttributes ->
                updateProfile(updatedAttributes)
            }

            it.educationLiveData?.observe(viewLifecycleOwner) { updatedAttributes ->
                updateProfile(updatedAttributes)
            }
        }

        val safetyView = view?.findViewById<SafetyView>(R.id.safetyView)
        safetyView?.let {
            // The OTC flag is passed to the section along with the mode.
            it.update(profileModel, if (isViewMode) SafetyView.Mode.VIEW else SafetyView.Mode.EDIT, isOTCViewType())
            it.mSafetyCenterLiveData?.observe(viewLifecycleOwner) { openSafetyCenter ->
                if (openSafetyCenter) {
                    val url: String = buildString {
                        append(if (com.bumptech.glide.d_2.usesPlainHttp()) "http://www." else "https://")
                        append(HostConfig.getWebHost())
                        append("/vis/safetyMatters?nonav=true")
                    }
                    CareApplication.navigators().safetyNavigator.openWebPage(
                        careui.R.string.safety_center,
                        activity,
                        url, true
                    )
                }
            }

            // Background-check taps go to onBackgroundCheckItemClicked with the type string the
            // section emits.
            it.mBGCLiveData?.observe(viewLifecycleOwner) { bgcType -> onBackgroundCheckItemClicked(bgcType) }
        }
        // The same one-shot scroll, aimed 56 dp above the safety section's top.
        if(scrollToSafetyView() && safetyView != null) {
            safetyView.post {
                binding.profileScroller.smoothScrollTo(0, safetyView.top - Dimensions.dpToPx(56f))
                scrollToView = ScrollToView.NONE
            }
        }

        // Bound here from the fetched profile, and bound again by the reviews observer in
        // onViewCreated whenever reviews arrive.
        updateRecommendation(profileModel, isViewMode)

        val recommendationsView = view?.findViewById<RecommendationsView>(R.id.recommendationsView)
        // Shows all reviews for the view model's current profile, which need not be the
        // profileModel passed in.
        recommendationsView?.mViewAllReviewsLiveData?.observe(viewLifecycleOwner) {
            CareApplication.navigators().reviewNavigator.showReviews(
                requireActivity(),
                mViewModel.providerProfileModel
            )
        }

        // Starts the review flow, where a provider asks for reviews and a seeker writes one, and
        // logs the CTA with the request_recommendation label.
        recommendationsView?.mWriteReviewLiveData?.observe(viewLifecycleOwner) {
            onReviewItemClicked()
            AnalyticsTracker.getInstance().track(
                "CTA Interacted", hashMapOf(
                    "screen_name" to "Hoopla Provider Profile",
                    "review_flow" to "Provider Request a Review",
                    "cta_text" to getString(R.string.request_recommendation)
                )
            )
        }

        updateCTAsView(profileModel)

        // In PROFILE and OTC modes the prompt appears when the loaded profile asks for it. When
        // its callback passes true, the profile is refreshed on the background request group,
        // which requires the host to be a BaseActivity.
        if (isProfileViewType() || isOTCViewType()) {
            ProfilePromptHelper.show(
                childFragmentManager,
                mViewModel.providerProfileModel?.mShowProfilePrompt ?: false
            ) { refreshProfile ->
                if (refreshProfile) {
                    activity?.let {
                        mViewModel.refreshProfile((it as BaseActivity).backgroundCareRequestGroup())
                    }
                }
            }
        }
    }

    /**
     * Saves changes against the view model's current profile and hands each emission to
     * ProfileSaveResultHandler. When no profile is loaded, the changes are dropped and no request
     * is made.
     */
    internal fun updateProfile(changes: AttributeChanges) {
        mViewModel.providerProfileModel?.let { providerProfileModel ->
            mViewModel.saveProfileChanges(providerProfileModel, changes, CareApplication.requestGroup())
                .observe(viewLifecycleOwner) { ProfileSaveResultHandler(this)(it) }
        }
    }

    /**
     * Binds the availability section and wires its two outputs. A save starts the request and at
     * once redraws the section from the profileModel captured at bind time, without waiting for
     * the result.
     */
    private fun constructAvailabilityView(
        availabilityView: AvailabilityView,
        profileModel: ProviderProfile,
        isViewMode: Boolean
    ) {
        availabilityView.updateAvailability(
            this@HooplaProviderProfileFragment,
            profileModel,
            if (isViewMode) AvailabilityView.Mode.VIEW else AvailabilityView.Mode.EDIT
        )

        availabilityView.saveRecurringAvailabilityLiveData.observe(viewLifecycleOwner) { updatedAttributes ->
            updateProfile(updatedAttributes)
            availabilityView.updateAvailability(
                this@HooplaProviderProfileFragment,
                profileModel,
                if (isViewMode) AvailabilityView.Mode.VIEW else AvailabilityView.Mode.EDIT
            )
        }

        // The section decides whether the availability divider shows. GONE takes the divider out
        // of the layout entirely.
        availabilityView.hideAvailabilityDividerLiveData.observe(viewLifecycleOwner) { hideDivider ->
            view?.findViewById<HooplaDivider>(R.id.dividerAvailability)?.visibility =
                if (hideDivider) View.GONE else View.VISIBLE
        }
    }

    /**
     * Back finishes the host activity, and favorite taps go to onFavouriteItemClicked.
     * Action-sheet items arrive as label strings and are matched against getString, so the labels
     * must come from the same resources. An unmatched label is ignored.
     */
    private fun constructToolbarView(
        toolbarView: ToolbarView,
        profileModel: ProviderProfile,
        isViewMode: Boolean
    ) {
        toolbarView.update(this@HooplaProviderProfileFragment, profileModel, if (isViewMode) ToolbarView.Mode.VIEW else ToolbarView.Mode.EDIT)

        toolbarView.mBackActionLiveData.observe(viewLifecycleOwner) { activity?.finish() }
        toolbarView.mFavoriteActionLiveData.observe(viewLifecycleOwner) { onFavouriteItemClicked(toolbarView, it) }
        toolbarView.mActionSheetLiveData.observe(viewLifecycleOwner) {
            if(it == getString(R.string.mark_as_hired)){
                // The host must be a BaseActivity. Missing member and job ids are sent as 0. Each
                // tap adds another hireResultLiveData observer, and each one re-fetches in the
                // background when it fires.
                val careActivity = activity as BaseActivity
                mViewModel.markAsHired(
                    requireActivity(),
                    mViewModel.providerId,
                    mViewModel.providerProfileModel?.mMemberId ?: 0,
                    mViewModel.memberJobRequest?.mJobId ?: 0L,
                    careActivity.defaultCareRequestGroup()
                )
                mViewModel.hireResultLiveData.observe(viewLifecycleOwner) { fetchProfile(false) }
            }else if(it == getString(R.string.report)){
                // Reports the member with request code REPORT_MEMBER. The ids and display name
                // come from the view model's current profile.
                CareApplication.navigators().safetyNavigator.reportMember(
                    this,
                    "PROFILE", mViewModel.providerProfileModel?.mMemberId.toString(),
                    mViewModel.providerProfileModel?.mProviderId,
                    mViewModel.providerProfileModel?.mDisplayName,
                    REPORT_MEMBER
                )
            }
        }
    }

    /**
     * True for any value other than -1, that is, whenever the caller passed a string resource.
     */
    private fun displayCustomAction() = customAction != -1

    /**
     * Shows only the custom button, labelled from customAction. A tap returns RESULT_OK with
     * bookingId (possibly null) under BOOKING_ID and finishes the host activity. If the fragment
     * has lost its activity, the tap does nothing.
     */
    private fun displayCustomButton() {
        with(binding){
            this.customButtonCTA.visibility = View.VISIBLE
            this.messageCTA.visibility = View.GONE
            this.bookCTA.visibility = View.GONE
            this.messageFilledCTA.visibility = View.GONE
            this.customButtonCTA.setText(customAction)
            this.customButtonCTA.setOnClickListener{
                activity?.let { hostActivity ->
                    val intent = Intent()
                    intent.putExtra(BOOKING_ID, bookingId)
                    hostActivity.setResult(Activity.RESULT_OK, intent)
                    activity?.finish()
                }
            }
        }
    }

    /**
     * Loads availability events, then rebinds the whole screen (view mode for seekers, edit mode
     * otherwise) and reveals the root that fetchProfile hid while progress showed. If no profile
     * is loaded, neither step happens.
     */
    internal fun fetchCaregiverAvailabilityEvents(showProgress: Boolean) {
        mViewModel.fetchAvailabilityEvents(showProgress)
            .observe(viewLifecycleOwner) {
                mViewModel.providerProfileModel?.let { providerProfileModel ->
                    updateProfile(providerProfileModel, UserSession.getInstance().isSeeker())
                    binding.root.visibility = View.VISIBLE
                }
            }
    }

    /**
     * Asks the view model how a conversation should start. CreateThreadPostJob opens the job
     * invite with POST_JOB_REQUEST_CODE, CreateThreadReady opens the conversation with missing ids
     * sent as 0, CreateThreadError shows its message in an alert, and other results are ignored.
     * The fragment itself is the owner, so the subscription outlives the view until the fragment
     * is destroyed.
     */
    private fun fetchMessageCreateSetup(providerProfileModel: ProviderProfile?) {
        mViewModel
            .fetchCreateThreadSetup(providerProfileModel?.mMemberId?.toLong() ?: 0L, CareApplication.requestGroup())
            .observe(this) { createThreadSetupModel ->
                when (createThreadSetupModel) {
                    is CreateThreadPostJob -> CareApplication.navigators().jobNavigator.startJobInvite(
                        this,
                        providerProfileModel,
                        POST_JOB_REQUEST_CODE
                    )

                    is CreateThreadReady -> CareApplication.navigators().messageNavigator.openConversation(
                        this,
                        providerProfileModel?.mProviderId ?: 0L,
                        providerProfileModel?.mServiceType,
                        providerProfileModel?.mMemberId?.toLong() ?: 0L,
                        providerProfileModel?.mUserUUID,
                        providerProfileModel?.mDisplayName,
                        mViewModel.memberJobRequest?.mJobId ?: 0L
                    )

                    is CreateThreadError -> com.bumptech.glide.c_2.showAlert(
                        activity,
                        "Error Loading Message Screen",
                        createThreadSetupModel.message
                    )

                    else -> {}
                }
            }
    }

    /**
     * With progress, the root is hidden and the default request group is used. Without it, the
     * background group is used and the content stays visible. A refused fetch shows the server's message; OK closes the activity.
     */
    internal fun fetchProfile(showProgress: Boolean) {
        // Visibility changes before the fetch starts. A null activity skips the request but keeps
        // the visibility change, and a host that is not a BaseActivity makes the cast throw.
        binding.root.visibility = if (showProgress) View.INVISIBLE else View.VISIBLE
        (activity as BaseActivity?)?.let { baseActivity ->
            val requestGroup =
                if (showProgress) baseActivity.defaultCareRequestGroup() else baseActivity.backgroundCareRequestGroup()
            // A non-null profile becomes ProfileFetchSuccess. Null becomes ProfileFetchError
            // carrying whatever message statusLiveData holds at that moment, and
            // FetchProfileListener decides what to show.
            mViewModel
                .loadProfile(mViewModel.providerId, requestGroup!!)
                .observe(viewLifecycleOwner) { providerProfile ->
                    FetchProfileListener(this, showProgress, baseActivity)(
                        if (providerProfile != null) ProfileFetchSuccess else ProfileFetchError(mViewModel.statusLiveData.value))
                }
        }
    }

    /**
     * Both checks read viewType, so they throw until restoreState has set it.
     */
    private fun isProfileViewType(): Boolean {
        return viewType == ViewType.PROFILE
    }
    internal fun isOTCViewType(): Boolean {
        return viewType == ViewType.OTC
    }

    /**
     * Logs the one-time "Booking Requested" event with the provider's attributes.
     */
    private fun logScreenViewedEvent(profileModel: ProviderProfile) {
        // caregiver_attributes.photo_id
        val photoId = profileModel.mPhotos?.firstOrNull()?.imageId?.toString() ?: ""

        // caregiver_attributes.languages
        val languagesList = profileModel.mLanguagesSpoken.firstOrNull()
            ?.getGroupValues()
            ?.map { it.label }
            ?.toString() ?: "[]"

        // mHighlights must be an ArrayList of Attribute, or this cast throws. The smoking
        // attribute is inverted: "true" gives non_smoker "false", while "false" or any other text
        // gives "true", and a missing attribute gives "false". comfortable_with_pets passes the
        // raw value through, or "false" when absent. Languages print the first spoken-language
        // group's labels as a list, so labels A and B give "[A, B]".
        val sitterAttributes = profileModel.mHighlights as ArrayList<Attribute>

        // caregiver_attributes.non_smoker
        val nonSmoker = sitterAttributes
            .firstOrNull { it.id == "attr-sitter.smokes" }
            ?.getValue()?.toString()?.toBoolean()?.not()?.toString() ?: "false"

        // caregiver_attributes.comfortable_with_pets
        val comfortablePets = sitterAttributes
            .firstOrNull { it.id == "attr-sitter.comfortableWithPets" }
            ?.getValue() ?: "false"

        // caregiver_attributes.BGC_badge
        val bgcBadge = (profileModel.isCareCheckVerified || profileModel.mHasBgc).toString()

        // caregiver_attributes.responds_quickly_badge
        val responseTime = profileModel.mResponseTimeMinutes
        // Only a response time strictly between 0 and 2880 counts: 45.0 gives "true", while 0.0
        // and 2880.0 give "false". Age groups and skills below use the same list casts, and a
        // matching attribute that is not a MultiValueAttribute yields "[]".
        val respondsQuickly = (responseTime > 0.0 && responseTime < 2880.0).toString()

        // caregiver_attributes.experience_with_ages
        val experienceWithAges = ((profileModel.mExperience as ArrayList<Attribute>)
            .firstOrNull { it.id == "attr-service.childCare.ageGroups" } as? MultiValueAttribute)
            ?.getGroupValues()
            ?.map { it.label }
            ?.toString() ?: "[]"

        // caregiver_attributes.skills
        val skills = ((profileModel.mQualifications as ArrayList<Attribute>)
            .firstOrNull { it.id == "attr-service.childCare.addQual" } as? MultiValueAttribute)
            ?.getGroupValues()
            ?.map { it.label }
            ?.toString() ?: "[]"

        // Mutable so the OTC job keys can be added. featured is true only for a membership type of
        // exactly "premium". has_BGC_on_file repeats the BGC badge value, which is true when
        // either isCareCheckVerified or mHasBgc is set.
        val properties = mutableMapOf(
            "screen_name" to "Provider Profile Preview",
            "service_id" to "Childcare",
            "sub_service_id" to "Babysitter",
            "booking_step" to "provider profile preview",
            "final_step" to "false",
            "caregiver_attributes.provider_id" to profileModel.mProviderId.toString(),
            "caregiver_attributes.profile_id" to profileModel.mMemberId.toString(),
            "caregiver_attributes.photo_id" to photoId,
            "caregiver_attributes.avg_review_rating" to profileModel.averageRating.toString(),
            "caregiver_attributes.experience_with_ages" to experienceWithAges,
            "caregiver_attributes.experience" to profileModel.mExperience.toString(),
            "caregiver_attributes.hired_by_families_count" to profileModel.mHiredByFamiliesCount.toString(),
            "caregiver_attributes.BGC_badge" to bgcBadge,
            "caregiver_attributes.responds_quickly_badge" to respondsQuickly,
            "caregiver_attributes.featured" to (profileModel.mMembershipType == "premium").toString(),
            "caregiver_attributes.has_transportation" to profileModel.mHasTransportation.toString(),
            "caregiver_attributes.non_smoker" to nonSmoker,
            "caregiver_attributes.comfortable_with_pets" to comfortablePets,
            "caregiver_attributes.languages" to languagesList,
            "caregiver_attributes.skills" to skills,
            "caregiver_attributes.has_BGC_on_file" to bgcBadge,
            "caregiver_attributes.has_MVR_on_file" to profileModel.isMvrOnFile.toString()
        )

        // Job details from the OTC booking (job_posting_id, hourly_rate)
        otcJobDetails?.let { jobDetails ->
            properties["job_posting_id"] = jobDetails.jobID
            // Added only when the fragment was created with OTC job details.
            properties["caregiver_attributes.hourly_rate"] = jobDetails.hourlyRate.toString()
        }

        AnalyticsTracker
            .getInstance()
            .track("Booking Requested", properties)

        // Set only after the event is sent; onSaveInstanceState carries it across recreation.
        screenImpressionLogged = true
    }

    /**
     * The view model decides the outcome. BgcSelectPlan opens plan selection. BgcShowDetails shows
     * the check for the response's provider id, or the view model's id when that profile is null.
     * BgcUpgrade starts an upgrade with request code 2000, whose result 100 opens the check,
     * clears cached data and re-fetches. Other outcomes do nothing.
     */
    private fun onBackgroundCheckItemClicked(bgcType: String) {
        mViewModel.backgroundCheckAction(bgcType).observe(viewLifecycleOwner) { bgcClickResponse ->
            when (bgcClickResponse) {
                is BgcSelectPlan -> CareApplication.navigators().safetyNavigator.showBackgroundCheckPlans(
                    this,
                    mViewModel.providerId
                )

                is BgcShowDetails -> CareApplication.navigators().safetyNavigator.showBackgroundCheck(
                    this,
                    bgcClickResponse.providerProfile?.mProviderId ?: mViewModel.providerId,
                    bgcClickResponse.memberProfile,
                    bgcClickResponse.providerProfile,
                    bgcClickResponse.backgroundCheckType
                )

                is BgcUpgrade -> {
                    with(CareApplication.navigators().upgradeNavigator) {
                        this.prepare(requireActivity(), mViewModel.providerProfileModel)
                        this.startUpgrade(this@HooplaProviderProfileFragment, 2000)
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * The view model's zip code is used unless it is null or empty, in which case the session's is
     * used. Start and end strings are parsed with the pattern yyyy-MM-dd'T'HH:mm, the same pattern
     * setUpCtaClickListeners writes, so any other shape makes parse throw.
     */
    private fun onBookItemClicked(isInviteBook: Boolean) {
        val zip = if (TextUtils.isEmpty(mViewModel.zipCode)) UserSession.getInstance().getZipCode() else mViewModel.zipCode
        val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm")
        mViewModel.bookingAction(isInviteBook).observe(viewLifecycleOwner) {
            when {
                // A paywall starts an upgrade with DISMISS_PROFILE_REQUEST_CODE. Result 100
                // retries booking with isInviteBook false and re-fetches, while RESULT_OK closes
                // the host with OK.
                it is PayWallRequired -> {
                    with(CareApplication.navigators().upgradeNavigator) {
                        this.prepare(requireActivity(), mViewModel.providerProfileModel)
                        this.startUpgrade(this@HooplaProviderProfileFragment, DISMISS_PROFILE_REQUEST_CODE)
                    }
                }
                it is BookNow -> {
                    AnalyticsTracker.getInstance().track(
                        "CTA Interacted", hashMapOf(
                            "screen_name" to "Provider Profile",
                            "cta_text" to "Book now",
                            "cta_intent" to "IB entry point",
                            "cta_type" to "Button"
                        )
                    )
                    CareApplication.navigators().schedulerNavigator.startBooking(
                        requireContext(),
                        SchedulerInterface.OTCSource.BookNow(it.providerUid)
                    )
                }
                // WITH_DEFAULTS sends the view model's default start and end times with false as
                // the last argument; WITH_SELECTION below sends the selected times with true.
                // Neither runs without a loaded profile, and both need a non-null zip.
                it == OpenScheduler.WITH_DEFAULTS -> {
                    mViewModel.providerProfileModel?.let { providerProfile ->
                        CareApplication.navigators().schedulerNavigator.openScheduler(
                            this@HooplaProviderProfileFragment,
                            mViewModel.selectedDate?.let { date -> com.bumptech.glide.c_2.toLocalDateTime(date) },
                            mViewModel.selectedSlots(),
                            providerProfile,
                            zip!!,
                            LocalDateTime.parse(mViewModel.defaultStartDateTime, dateFormatter),
                            LocalDateTime.parse(mViewModel.defaultEndDateTime, dateFormatter),
                            false
                        )
                    }
                }
                it == OpenScheduler.WITH_SELECTION -> {
                    mViewModel.providerProfileModel?.let { providerProfile ->
                        CareApplication.navigators().schedulerNavigator.openScheduler(
                            this@HooplaProviderProfileFragment,
                            mViewModel.selectedDate?.let { date -> com.bumptech.glide.c_2.toLocalDateTime(date) },
                            mViewModel.selectedSlots(),
                            providerProfile,
                            zip!!,
                            LocalDateTime.parse(mViewModel.startDateTime, dateFormatter),
                            LocalDateTime.parse(mViewModel.endDateTime, dateFormatter),
                            true
                        )
                    }
                }
                else -> {}
            }
        }

        // Logged on every call as soon as the request starts, whatever the outcome; BookNow logs
        // its own event on top of this one.
        AnalyticsTracker.getInstance().track("CTA Interacted", hashMapOf(
            "screen_name" to "Provider Profile",
            "cta_clicked" to "Book",
            "cta_text" to "book"
        ))
    }

    /**
     * Disables the favorite icon until a FavoriteToggled result re-enables it. FavoriteSynced logs
     * the change and broadcasts FAVORITE_PROVIDER with the provider id and mViewModel.isFavorite.
     * This fragment's own receiver also gets the broadcast, but acts only when the sent state
     * differs from that same flag. The activity result is set to FAVORITE_STATUS_CHANGED at once,
     * before any result arrives.
     */
    private fun onFavouriteItemClicked(
        toolbarView: ToolbarView,
        isFavorite: Boolean
    ) {
        toolbarView.enableFavorite(false)
        mViewModel.toggleFavorite(CareApplication.requestGroup(), isFavorite).observe(viewLifecycleOwner) {
            if (it is FavoriteToggled) {
                mViewModel.updateFavorite(isFavorite)
                toolbarView.enableFavorite(true)
            }else if( it is FavoriteSynced){
                AnalyticsTracker.getInstance().trackCtaInteraction(
                    if (mViewModel.isFavorite) "favorite" else "remove favorite", "",
                    "icon",
                    "Header",
                    ""
                )

                val result = Intent().also { payload ->
                    payload.putExtra(CareBroadcastKey.PROVIDER_ID.key, mViewModel.providerId)
                    payload.putExtra(CareBroadcastKey.FAVORITED.key, mViewModel.isFavorite)
                }
                val action = CareBroadcastAction.FAVORITE_PROVIDER.action
                val intent = Intent(action)
                intent.putExtra("CareBroadcastActionDataSignature", arrayListOf<Any>())
                intent.putExtra("CareBroadcastPayloadSignature", result)
                CareApplication.sendLocalBroadcast(intent)
            }
        }

        LegacyTracker.trackScreenAction(
            "View Provider Profile",
            "Favorite"
        )
        activity?.setResult(
            FAVORITE_STATUS_CHANGED
        )
    }

    private fun onMessageItemClicked() {
        // Holds the chosen action. The value is set before the observer is attached, and LiveData
        // delivers its latest value to a new active observer, so the dispatch below runs straight
        // away. If no profile is loaded or the permission matches no branch, nothing is set and
        // the tap does nothing.
        val allowAsk = MutableLiveData<Any>()
        LegacyTracker.trackEvent(
            "Provider Profile",
            "Button clicked",
            "Message Button Pressed",
            0L
        )
        LegacyTracker.trackEvent(
            "Provider Profile",
            "Button clicked",
            "Create Thread",
            0L
        )
        LegacyTracker.trackScreenAction(
            "View Provider Profile",
            "Message"
        )

        mViewModel.providerProfileModel?.let { providerProfileModel ->
            val messagePermission = providerProfileModel.mContactPermissions.mMessagePermission
            if (messagePermission == ContactPermission.ALLOW) {
                // An existing thread needs an id that is non-null, not the text "null" and not
                // empty; otherwise a new thread is created.
                if (providerProfileModel.mMsgThreadId != null && providerProfileModel.mMsgThreadId != "null" && providerProfileModel.mMsgThreadId.isNotEmpty()) {
                    allowAsk.value = OpenExistingThread
                }else{
                    allowAsk.value = CreateThread
                }
            } else if (messagePermission == ContactPermission.INVITE_ONLY) {
                // An attached job request wins. Otherwise a positive job id, such as one stored
                // from a POST_JOB_REQUEST_CODE result, gives InviteWithJobId, and 0 or less gives
                // InviteOnlyNoJob.
                val memberJobRequest = mViewModel.memberJobRequest
                if(memberJobRequest == null) {
                    if (mViewModel.jobId > 0L) {
                        allowAsk.value = InviteWithJobId(mViewModel.jobId)
                    }else{
                        allowAsk.value = InviteOnlyNoJob
                    }
                }else{
                    allowAsk.value = InviteWithJobRequest(memberJobRequest)
                }
            } else if (messagePermission == ContactPermission.PAY_WALL) {
                allowAsk.value = PayWallRequired
            } else if (messagePermission == ContactPermission.POST_A_JOB) {
                allowAsk.value = PostJobRequired
            } else if (messagePermission == ContactPermission.PAY_WALL_MSG_LIMIT_EXCEEDED) {
                allowAsk.value = MessageLimitExceeded
            }
        }

        // InviteOnlyNoJob shows the alert from showUnCareCheckedProviderDialog, and
        // PostJobRequired checks for open jobs. Both paywall outcomes start an upgrade with
        // request code 1000, whose result 100 re-fetches and resumes fetchMessageCreateSetup. An
        // existing thread, a new thread and both invite outcomes go straight to
        // fetchMessageCreateSetup.
        allowAsk.observe(viewLifecycleOwner) { messageAction ->
            when (messageAction) {
                InviteOnlyNoJob -> showUnCareCheckedProviderDialog()
                PostJobRequired -> showPostJobOrJobsDialog()
                PayWallRequired, MessageLimitExceeded -> {
                    with(CareApplication.navigators().upgradeNavigator) {
                        this.prepare(requireActivity(), mViewModel.providerProfileModel)
                        this.startUpgrade(this@HooplaProviderProfileFragment, 1000)
                    }
                }
                else -> fetchMessageCreateSetup(mViewModel.providerProfileModel)
            }
        }
    }

    /**
     * A payAction equal to PaymentOptedIn is passed as true, and any other value as false. The
     * payment screen opens on each emission of the returned LiveData.
     */
    private fun onPayItemClicked() {
        mViewModel.payAction().observe(viewLifecycleOwner) { payAction ->
            CareApplication.navigators().paymentNavigator.openPayment(
                this,
                mViewModel.providerProfileModel,
                payAction == PaymentOptedIn
            )
        }
    }

    /**
     * Providers request reviews through com.bumptech.glide.d_2.requestReviews, with an empty uid
     * or first name when missing. Seekers open the standalone review form with the fixed arguments
     * shown.
     */
    private fun onReviewItemClicked() {
        if (UserSession.getInstance().isProvider()) {
            com.bumptech.glide.d_2.requestReviews(
                CareApplication.navigators().reviewNavigator,
                activity,
                mViewModel.providerId,
                mViewModel.providerUid ?: "",
                mViewModel.providerProfileModel?.firstName ?: ""
            )
        } else {
            CareApplication.navigators().reviewNavigator.startReview(
                requireActivity(),
                mViewModel.providerId,
                mViewModel.providerProfileModel,
                0.0f,
                0L,
                4,
                ReviewSource.PROVIDER_PROFILE,
                ReviewFormType.STANDALONE_FORM
            )
        }
    }

    /**
     * Runs only after a SHOW_PHOTOS result has set replacementImagePath. The host must be a
     * BaseActivity, and each emission goes to ReplacePhotoHandler.
     */
    private fun replacePhoto() {
        val careActivity = activity as BaseActivity
        mViewModel.replacePhoto(careActivity.defaultCareRequestGroup()).observe(
            viewLifecycleOwner
        ) { ReplacePhotoHandler(this)(it) }
    }


    /**
     * Each predicate tests the one-shot scroll target that updateProfile honours.
     */
    private fun scrollToCovid19VaccineStatusView() = scrollToView == ScrollToView.COVID19_VACCINE_STATUS_VIEW

    private fun scrollToPayRatesView() = scrollToView == ScrollToView.HOURLY_RATE_VIEW

    private fun scrollToSafetyView() = scrollToView == ScrollToView.SAFETY_VIEW

    /**
     * Bundle.getBoolean returns false for a missing key, so the true fallback applies only when
     * there are no arguments at all; show() always writes the key. statusLiveData is observed with
     * the activity as owner, so that observer lives as long as the activity.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity: BaseActivity = getActivity() as BaseActivity
        fetchProfile(arguments?.getBoolean(SHOW_PROGRESS) ?: true)
        shareMyProfile()
        mViewModel.statusLiveData.observe(
            activity
        ) { errorMessage -> activity.showErrorMessage(errorMessage) }
    }

    /**
     * launchWhenStarted pauses collection while the fragment is below STARTED and resumes it
     * afterwards. Collected values are handed to ShareProfileFlowCollector.
     */
    private fun shareMyProfile() {
        lifecycleScope.launchWhenStarted {
            showShareMyProfileStateFlow.collect(ShareProfileFlowCollector(this@HooplaProviderProfileFragment))
        }
    }

    /**
     * A completed review from REVIEW_COLLECT resets the cached profile and re-fetches. Every other
     * combination, including REVIEW_COLLECT with another result, goes to handleOtherResult.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REVIEW_COLLECT && resultCode == REVIEW_COMPLETED) {

            //Reset & re-fetch provider information
            mViewModel.resetProfile(mViewModel.providerId)
            fetchProfile(false)
        } else {
            handleOtherResult(requestCode, resultCode, data)
        }
    }

    /**
     * Branches on resultCode first: 100 grants contact permissions, RESULT_OK handles per-request
     * results, and any other code re-fetches only for provider sessions returning from the video,
     * photo or one-time availability screens. For example, VIEW_VIDEO with RESULT_CANCELED
     * re-fetches for a provider, while VIEW_VIDEO with RESULT_OK matches nothing and does nothing.
     */
    private fun handleOtherResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == 100) {
            // Result 100 unlocks booking and messaging for this provider
            mViewModel.providerProfileModel?.mContactPermissions?.mBookPermission = ContactPermission.ALLOW
            mViewModel.providerProfileModel?.mContactPermissions?.mMessagePermission = ContactPermission.ALLOW
            // The in-memory profile is patched before this step, so any rebind or message tap
            // before the next fetch sees both permissions as ALLOW. A request code not listed here
            // keeps only that patch.
            when (requestCode) {
                // Code 1000 comes from the message paywall. The profile is captured before
                // resetProfile, so fetchMessageCreateSetup still gets the member and provider ids
                // while the fresh fetch runs.
                1000 -> {
                    val providerProfile = mViewModel.providerProfileModel
                    mViewModel.resetProfile(mViewModel.providerId)
                    fetchProfile(false)
                    fetchMessageCreateSetup(providerProfile)
                }
                // Code 2000 comes from the background-check upgrade in
                // onBackgroundCheckItemClicked. The check opens before cached data is cleared and
                // the profile re-fetched.
                2000 -> {
                    CareApplication.navigators().safetyNavigator.showBackgroundCheck(
                        this,
                        mViewModel.providerId,
                        mViewModel.memberProfile,
                        mViewModel.providerProfileModel,
                        mViewModel.backgroundCheckType
                    )
                    mViewModel.clearCachedData()
                    fetchProfile(false)
                }
                // After a booking paywall, booking is retried with isInviteBook false before the
                // cache is cleared and the profile re-fetched.
                DISMISS_PROFILE_REQUEST_CODE -> {
                    onBookItemClicked(false)
                    mViewModel.clearCachedData()
                    fetchProfile(false)
                }
            }
        } else if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1001 -> {
                    // With the loaded model dropped, updateProfile(changes) and the message flow
                    // do nothing until the fetch returns.
                    mViewModel.providerProfileModel = null
                    fetchProfile(false)
                }
                // After an invite from showPostJobOrJobsDialog, the profile is reset and
                // re-fetched.
                INVITE_PROVIDER_REQUEST_CODE -> {
                    mViewModel.resetProfile(mViewModel.providerId)
                    fetchProfile(false)
                }
                // This is the same request code as the paywall branch above, but here an OK result
                // closes the host with OK instead of retrying.
                DISMISS_PROFILE_REQUEST_CODE -> {
                    activity?.setResult(Activity.RESULT_OK)
                    activity?.finish()
                }
                POST_JOB_REQUEST_CODE -> {
                    // A missing extra or null data stores 0. The next invite-only message tap then
                    // takes the InviteOnlyNoJob path, unless a job request is attached.
                    mViewModel.jobId = data?.getLongExtra("job_id", 0L) ?: 0L
                    mViewModel.resetProfile(mViewModel.providerId)
                    fetchProfile(false)
                }
                // Stores the returned thread id, or null when absent, so the next message tap
                // opens that thread if the id is non-empty.
                4001 -> {
                    ProfileCache.invalidateProvider(mViewModel.providerId)
                    mViewModel.providerProfileModel?.mMsgThreadId = data?.getStringExtra("ThreadId")
                }
                // A missing extra is read as not favorite. The view model and toolbar take that
                // value, and the host is told the favorite status changed.
                VIEW_CONVERSATION -> {
                    mViewModel.isFavorite = data?.getBooleanExtra(FAVORITE_STATUS, false) ?: false
                    mViewModel.updateFavorite(mViewModel.isFavorite)

                    val toolbarView = view?.findViewById<ToolbarView>(R.id.toolbarView)
                    toolbarView?.setFavorite(mViewModel.isFavorite)
                    activity?.setResult(FAVORITE_STATUS_CHANGED)
                }
                // Stores the returned path so that updateProfile keeps substituting it, patches
                // the model and redraws the carousel in EDIT mode. It then marks the carousel's
                // video as uploaded, invalidates the cache and re-fetches.
                ADD_VIDEO -> {
                    mViewModel.videoUrlPath = data?.getStringExtra("videoUrlPath")
                    mViewModel.providerProfileModel?.mVideoUrl = mViewModel.videoUrlPath
                    mViewModel.providerProfileModel?.let { providerProfileModel ->
                        view?.findViewById<MediaCarouselView>(R.id.mediaCarouselView)?.update(
                            this,
                            providerProfileModel,
                            MediaCarouselView.Mode.EDIT
                        )
                    }
                    view?.findViewById<MediaCarouselView>(R.id.mediaCarouselView)?.mVideo?.videoUploaded = true
                    ProfileCache.invalidateProvider(mViewModel.providerId)
                    fetchProfile(false)
                }
                // Both drop the cached provider and re-fetch. Cancelled results from these screens
                // do nothing.
                ADD_PHOTO, ADD_PROFILE -> {
                    ProfileCache.invalidateProvider(mViewModel.providerId)
                    fetchProfile(false)
                }
                // For seekers an OK result changes nothing.
                SHOW_VIDEOS -> {
                    if(UserSession.getInstance().isProvider()){
                        ProfileCache.invalidateProvider(mViewModel.providerId)
                        fetchProfile(false)
                    }
                }
                SHOW_PHOTOS -> {
                    // A missing ImagePath stores "", which skips the replacement. Otherwise
                    // replacePhoto is posted to the main looper, so it runs after this callback
                    // has returned.
                    mViewModel.replacementImagePath = data?.getStringExtra("ImagePath") ?: ""
                    if (!TextUtils.isEmpty(mViewModel.replacementImagePath)) {
                        Handler(Looper.getMainLooper()).post { replacePhoto() }
                    }
                }
            }
        } else if ((requestCode == VIEW_VIDEO || requestCode == VIEW_PHOTO || requestCode == SHOW_ONE_TIME_AVAILABILITY)
            && UserSession.getInstance().isProvider()
        ) {
            // Provider sessions only; seekers returning from these screens keep the current data.
            ProfileCache.invalidateProvider(mViewModel.providerId)
            fetchProfile(false)
        }
    }

    /**
     * Only a SingleOpenJob with a non-null jobId starts the job invite with
     * INVITE_PROVIDER_REQUEST_CODE. NoOpenJobs and every other outcome leave the screen as it is.
     */
    internal fun showPostJobOrJobsDialog() {
        mViewModel.getJobsLiveData().observe(viewLifecycleOwner) { addJobUiModel ->
            if (addJobUiModel !is NoOpenJobs && addJobUiModel is SingleOpenJob && addJobUiModel.jobId != null) {
                CareApplication.navigators().jobNavigator.startJobInvite(
                    this,
                    mViewModel.providerProfileModel,
                    INVITE_PROVIDER_REQUEST_CODE
                )
            }
        }
    }

    /**
     * mGender "F" picks the female wording, and any other value, null included, picks the male
     * wording; the first name is filled into either string. Nothing is shown when no profile is
     * loaded.
     */
    internal fun showUnCareCheckedProviderDialog() {
        mViewModel.providerProfileModel?.let { providerProfile ->
            val message = getString(
                if (providerProfile.mGender == "F") R.string.cant_message_uncarechecked_female
                else R.string.cant_message_uncarechecked_male,
                providerProfile.firstName
            )
            com.bumptech.glide.c_2.showOneButtonAlert(
                getString(R.string.uncarechecked_prompt_title),
                message,
                getString(R.string.uncarecheckec_got_it),
                requireActivity(),
                false
            )
        }
    }

    /**
     * Only seekers see the button row, and any other session hides ctaView entirely. A custom
     * action replaces the standard buttons.
     */
    private fun updateCTAsView(profileModel: ProviderProfile) {
        if(UserSession.getInstance().isSeeker()){
            if(displayCustomAction()){
                displayCustomButton()
            }else {
                val hasAvailabilityEvents = mViewModel.availabilityEvents().isNotEmpty()
                val bookPermission = profileModel.mContactPermissions?.mBookPermission
                if (hasAvailabilityEvents && (bookPermission == ContactPermission.ALLOW || bookPermission == ContactPermission.PAY_WALL)) {
                    with(binding) {
                        // The outline message button shows only in PROFILE mode.
                        this.messageCTA.visibility = if (isProfileViewType()) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                        // Book shows only for CHILD_CARE in PROFILE mode: an OTC child-care
                        // profile, or a PROFILE of another service, hides it. The filled message
                        // and custom buttons stay hidden.
                        val isChildCare = profileModel.mServiceType == ServiceType.CHILD_CARE
                        this.bookCTA.visibility =
                            if (!isChildCare || !isProfileViewType()) View.GONE else View.VISIBLE
                        this.messageFilledCTA.visibility = View.GONE
                        this.customButtonCTA.visibility = View.GONE
                    }
                } else {
                    with(binding) {
                        this.messageCTA.visibility = if (isProfileViewType()) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                        val isChildCare = profileModel.mServiceType == ServiceType.CHILD_CARE
                        this.bookCTA.visibility =
                            if (!isChildCare || !isProfileViewType()) View.GONE else View.VISIBLE
                        this.messageFilledCTA.visibility = View.GONE
                        this.customButtonCTA.visibility = View.GONE
                    }
                }
            }
            // Listeners are attached even when the custom button is showing, in which case they
            // sit on buttons that are hidden.
            setUpCtaClickListeners()
        }else{
            binding.ctaView.visibility = View.GONE
        }
    }

    /**
     * Both message buttons share one listener that starts onMessageItemClicked and logs the CTA.
     */
    private fun setUpCtaClickListeners() {
        val messageClickListener = View.OnClickListener {
            onMessageItemClicked()
            AnalyticsTracker.getInstance().trackProfileCta(
                mViewModel.providerProfileModel?.mServiceType?.apiValue(),
                mViewModel.providerProfileModel?.mIsPremium?.toString(),
                "message"
            )
        }
        with(binding){
            this.messageFilledCTA.setOnClickListener(messageClickListener)
            this.messageCTA.setOnClickListener(messageClickListener)
            this.bookCTA.setOnClickListener {
                // With no date picked yet, the first tap seeds a default selection for today from
                // hour 8 to hour 17 before booking. Later taps keep whatever is already selected.
                if (mViewModel.selectedDate == null) {
                    // Start of today in the system time zone, converted to a Date.
                    mViewModel.selectedDate = Date.from(LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant())
                    val today = LocalDate.now()
                    val startTime = LocalDate.now().atStartOfDay().withHour(8)
                    val endTime = LocalDate.now().atStartOfDay().withHour(17)
                    // A one-entry map whose iterator yields the single entry for today. Its event
                    // runs from 8:00 to 17:00, with null as the fourth value.
                    val defaultAvailability = mapOf(
                        today to arrayListOf(
                            AvailabilityEvent(
                                today,
                                LocalTime.of(startTime.hour, startTime.minute, startTime.second),
                                LocalTime.of(endTime.hour, endTime.minute, endTime.second),
                                null
                            )
                        )
                    ).entries.iterator()
                    // Replaces any previous selection with the slots for that one entry.
                    mViewModel.selectedAvailability.clear()
                    mViewModel.selectedAvailability.addAll(mViewModel.toAvailabilitySlots(defaultAvailability.next()))
                    // Formats as a date followed by "T08:00" and "T17:00", in the pattern
                    // onBookItemClicked parses back. The pattern has no seconds, so only hour and
                    // minute survive.
                    mViewModel.startDateTime = startTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm"))
                    mViewModel.endDateTime = endTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm"))
                }
                // true marks this as an invite booking, unlike the paywall retry, which passes
                // false.
                onBookItemClicked(true)
                AnalyticsTracker.getInstance().trackProfileCta(
                    mViewModel.providerProfileModel?.mServiceType?.apiValue(),
                    mViewModel.providerProfileModel?.mIsPremium?.toString(),
                    "book_now"
                )
            }
        }
    }

    /**
     * Binds the recommendations section in the given mode and also hands it the view type.
     */
    private fun updateRecommendation(profileModel: ProviderProfile, isViewMode: Boolean) {
        view?.findViewById<RecommendationsView>(R.id.recommendationsView)?.update(
            this,
            profileModel,
            if (isViewMode) RecommendationsView.Mode.VIEW else RecommendationsView.Mode.EDIT,
            viewType
        )
    }

    /**
     * Injection runs before super.onCreate and before the lazy view models are touched, because
     * they need the injected factories. After that, the arguments fill the view model and the
     * fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        mComponent.inject(this)
        super.onCreate(savedInstanceState)
        ScreenLifecycleLogger.onCreated(CLASS_NAME)
        screenImpressionLogged = savedInstanceState?.getBoolean(STATE_SCREEN_IMPRESSION_LOGGED) ?: false
        otcJobDetails = arguments?.let {
            BundleCompat.getParcelable(it, ARG_OTC_JOB, OTCJobDetails::class.java)
        }
        // The check passes whenever arguments exist, because getLong returns 0L for a missing key,
        // so a bundle without the id sets providerId to 0.
        if (arguments?.getLong(PROVIDER_ID) != null) {
            mViewModel.providerId = arguments?.getLong(PROVIDER_ID) ?: 0L
        }
        // API 33 and above use the typed getSerializable, while older versions cast the untyped
        // result. A missing or mismatched value leaves the view model's serviceType unchanged.
        arguments?.let { args ->
            val serviceType =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    args.getSerializable(SERVICE_TYPE, ServiceType::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    args.getSerializable(SERVICE_TYPE) as? ServiceType
                }
            serviceType?.let { mViewModel.serviceType = it }
        }
        customAction = arguments?.getInt(CUSTOM_ACTION, -1) ?: -1
        bookingId = arguments?.getString(BOOKING_ID)
        // Must run before isOTCViewType below, which reads viewType.
        restoreState(savedInstanceState)
        mViewModel.isOtcView = isOTCViewType()
        // Listens for favorite changes from other screens until onDestroy.
        CareBroadcastManager.register(mReceiver, CareBroadcastAction.FAVORITE_PROVIDER)
    }

    /**
     * Saved state wins only when it holds a scroll target; viewType is then also taken from it
     * when present. Otherwise both come from the arguments, which also overwrite a viewType read
     * from state that lacked a target. onSaveInstanceState always writes scrollToView, so a
     * recreated fragment keeps NONE after its scroll ran instead of scrolling to the argument's
     * target again.
     */
    private fun restoreState(savedInstance: Bundle?){
        var restoredFromState = false
        if(savedInstance != null){
            val viewTypeIntent: ViewType?
            val scrollToViewIntent: ScrollToView?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                viewTypeIntent = savedInstance.getSerializable(TYPE, ViewType::class.java)
                scrollToViewIntent = savedInstance.getSerializable(SCROLL_TO_VIEW, ScrollToView::class.java)
            } else {
                @Suppress("DEPRECATION")
                viewTypeIntent = savedInstance.getSerializable(TYPE) as? ViewType
                @Suppress("DEPRECATION")
                scrollToViewIntent = savedInstance.getSerializable(SCROLL_TO_VIEW) as? ScrollToView
            }
            viewTypeIntent?.let { viewType = it }

            scrollToViewIntent?.let {
                scrollToView = it
                restoredFromState = true
            }
        }

        if(!restoredFromState){
            arguments?.let {
                val viewTypeIntent: ViewType?
                val scrollToViewIntent: ScrollToView?
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    viewTypeIntent = it.getSerializable(TYPE, ViewType::class.java)
                    scrollToViewIntent = it.getSerializable(SCROLL_TO_VIEW, ScrollToView::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    viewTypeIntent = it.getSerializable(TYPE) as? ViewType
                    @Suppress("DEPRECATION")
                    scrollToViewIntent = it.getSerializable(SCROLL_TO_VIEW) as? ScrollToView
                }
                viewTypeIntent?.let { type -> viewType = type }
                scrollToViewIntent?.let { target -> scrollToView = target }
            }
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent and returned as the fragment's view.
        binding = FragmentHooplaProviderProfileBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Unregisters before super.onDestroy, so no later broadcast reaches this fragment through the
     * receiver.
     */
    override fun onDestroy() {
        CareBroadcastManager.unregister(mReceiver)
        super.onDestroy()
        ScreenLifecycleLogger.onDestroyed(CLASS_NAME)
    }

    /**
     * Stores the three values that onCreate and restoreState read back after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(STATE_SCREEN_IMPRESSION_LOGGED, screenImpressionLogged)
        outState.putSerializable(TYPE, viewType)
        outState.putSerializable(SCROLL_TO_VIEW, scrollToView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Breadcrumbs.log(CLASS_NAME)
        // Each reviews emission rebuilds the profile's review items. Each review becomes a
        // ReviewData tagged with the profile's service type, the old items are replaced, and the
        // recommendations section is rebound, always in view mode.
        mViewModel.reviewsLiveData.observe(viewLifecycleOwner){ reviews ->
            val localSitterReviewInfoModel = mViewModel.requireProviderProfile()

            val resultList = mutableListOf<ReviewData>()
            for(review in reviews.reviews){
                val list = arrayListOf(localSitterReviewInfoModel.mServiceType)
                resultList.add(ReviewData().also {
                    it.id = review.id
                    it.mReviewText = review.text
                    it.mDisplayName = review.reviewerName
                    it.mRating = review.rating
                    it.mServiceTypesList = list
                })
            }

            localSitterReviewInfoModel.reviews.items.clear()
            localSitterReviewInfoModel.reviews.items.addAll(resultList)
            updateRecommendation(localSitterReviewInfoModel, true)
        }
    }

    /**
     * Reacts only to FAVORITE_PROVIDER. It acts when the fragment is still reachable, the
     * broadcast's provider id equals the view model's and the state differs, and then it updates
     * the view model and the toolbar. A payload without the id reads 0L, and a missing payload
     * gives null and is ignored.
     */
    class ProviderProfileReceiver (private val mHooplaProviderProfileFragmentWeakReference: WeakReference<HooplaProviderProfileFragment>): BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent or action is looked up as "".
            val careBroadcastAction = CareBroadcastAction.fromAction(intent?.action ?: "")
            val payLoadIntent =
                if (intent != null) {
                    IntentCompat.getParcelableExtra(intent, "CareBroadcastPayloadSignature", Intent::class.java)
                } else {
                    null
                }

            if(CareBroadcastAction.FAVORITE_PROVIDER == careBroadcastAction){
                val favoriteState = payLoadIntent?.getBooleanExtra(CareBroadcastKey.FAVORITED.key, false)
                val providerId = payLoadIntent?.getLongExtra(CareBroadcastKey.PROVIDER_ID.key, 0L)
                mHooplaProviderProfileFragmentWeakReference.get()?.let {
                    val providerId2 = it.mViewModel.providerId
                    if(providerId != null && providerId == providerId2){
                        if(favoriteState != it.mViewModel.isFavorite) {
                            it.mViewModel.isFavorite = favoriteState ?: false
                            it.mViewModel.updateFavorite(it.mViewModel.isFavorite)
                            val toolbarView = it.view?.findViewById<ToolbarView>(R.id.toolbarView)
                            toolbarView?.setFavorite(it.mViewModel.isFavorite)
                        }
                    }
                }
            }
        }

    }

    /**
     * handleOtherResult tells results apart only by number, so these request codes must stay
     * distinct from the literal codes 1000, 1001, 2000 and 4001 used elsewhere in this class.
     * REVIEW_COMPLETED and FAVORITE_STATUS_CHANGED are result codes rather than request codes.
     */
    companion object {
        private const val CLASS_NAME = "HooplaProviderProfileFragment"
        private const val REPORT_MEMBER = 7000
        private const val POST_JOB_REQUEST_CODE = 4000
        private const val INVITE_PROVIDER_REQUEST_CODE = 5000
        private const val DISMISS_PROFILE_REQUEST_CODE = 6000
        private const val FAVORITE_STATUS_CHANGED = 300
        private const val PROVIDER_ID = "providerId"
        private const val SCROLL_TO_VIEW = "scrollToView"
        private const val CUSTOM_ACTION = "customAction"
        private const val BOOKING_ID = "bookingId"
        private const val SERVICE_TYPE = "serviceType"
        private const val VIEW_PHOTO = 10007
        private const val VIEW_VIDEO = 10008
        private const val VIEW_CONVERSATION = 10009
        private const val FAVORITE_STATUS = "favoriteChangedStatus"
        private const val ADD_VIDEO = 10010
        private const val ADD_PHOTO = 10011
        /**
         * The only public code. handleOtherResult re-fetches for it only in its last branch, for
         * provider sessions whose result is neither OK nor 100.
         */
        const val SHOW_ONE_TIME_AVAILABILITY = 10015
        private const val REVIEW_COLLECT = 4
        private const val REVIEW_COMPLETED = 125
        private const val ADD_PROFILE = 10012
        private const val SHOW_VIDEOS = 10013
        private const val SHOW_PHOTOS = 10014
        private const val BOOK_PROVIDER = 10005
        private const val BOOK_SLOT = 10006
        private const val TYPE = "Type"
        private const val SHOW_PROGRESS = "showProgress"
        private const val ARG_OTC_JOB = "argOTCJob"
        private const val STATE_SCREEN_IMPRESSION_LOGGED = "screenImpressionLogged"

        /**
         * The default customAction is -1, so callers that leave it out get no custom button
         * unless they pass a string resource id.
         */
        @JvmStatic
        fun show(
            type: ViewType,
            providerId: Long,
            serviceType: ServiceType,
            scrollToView: ScrollToView = ScrollToView.NONE,
            otcJob: OTCJobDetails? = null,
            showProgress: Boolean = true,
            @StringRes customAction: Int = -1, // -1 is off
            bookingId: String?
        ): HooplaProviderProfileFragment {
            // Every key except BOOKING_ID and ARG_OTC_JOB is always written. Those two are written
            // only when non-null, and onCreate then reads them back as null.
            val fragment = HooplaProviderProfileFragment()
            val args = Bundle()
            args.putSerializable(TYPE, type)
            args.putLong(PROVIDER_ID, providerId)
            args.putSerializable(SERVICE_TYPE, serviceType)
            args.putSerializable(SCROLL_TO_VIEW, scrollToView)
            args.putInt(CUSTOM_ACTION, customAction)
            if (bookingId != null) {
                args.putString(BOOKING_ID, bookingId)
            }
            otcJob?.let { args.putParcelable(ARG_OTC_JOB, it) }
            args.putBoolean(SHOW_PROGRESS, showProgress)
            fragment.arguments = args
            return fragment
        }
    }
}
