package com.drarivia.member.view.profile

import androidx.lifecycle.Observer
import com.drarivia.common.media.MediaViewerActivity
import platform.helper.host
import platform.helper.isDebugBuild
import platform.helper.isReviewsEnabled
import platform.helper.navigateTo
import shared.app.profile.StringRes
import shared.app.profile.event.ProfileEvent
import shared.app.profile.viewmodel.ProfileViewModel
import shared.app.sdk.SdkApplication
import shared.app.sdk.model.ProviderReviews
import shared.app.sdk.model.Session
import care.model.ProviderProfile
import com.drarivia.sdk.caremodules.provider.ServiceType
import analytics.AnalyticsTracker

/**
 * Events are compared by identity for object events and by type for data-carrying ones; a value
 * matching no branch, or null, is ignored.
 */
class ProfileEventObserver(val activity: ProviderProfileViewActivity, private val viewModel: ProfileViewModel) : Observer<ProfileEvent> {

    override fun onChanged(value: ProfileEvent?) {
        when {
            value is ProfileEvent.ReviewsMore -> {
                AnalyticsTracker.getInstance().track("Reviews", "", "link", "Body", "See more reviews")
                // A null profile or null tag list counts as zero tags, so inviting is offered only
                // with two or more tags.
                val tagCount = viewModel.providerProfile?.tags?.size ?: 0
                val canInviteProvider = tagCount > 1
                (activity.application as SdkApplication).experience
                    .providerNavigation()
                    .launchReviews(
                            activity,
                            viewModel.providerProfile,
                            if (Session.singleton().hasReviewsAccess() or isReviewsEnabled()) {
                                // true only when no service type is flagged
                                (viewModel.providerProfile?.reviewSummary?.serviceTypes?.values
                                        ?: HashMap<ServiceType, Boolean>().values).none { it == true }
                            } else {
                                false
                            },
                            canInviteProvider,
                            false,
                            value.jobId,
                            true,
                            false,
                            1001
                    )
            }
            // Availability is shown for the activity's provider id, not the profile held by the
            // view model.
            value === ProfileEvent.ViewAvailability -> {
                AnalyticsTracker.getInstance().track("View availability", "", "link", "Body", "View availability")
                (activity.application as SdkApplication).experience
                        .availabilityNavigation()
                        .showAvailability(
                                activity,
                                false,
                                activity.mProviderId
                        )
            }
            value === ProfileEvent.PayItem -> {
                activity.onPayItemClicked()
            }
            value === ProfileEvent.HomePay -> {
                activity.navigateTo("/homepay", 0)
            }
            value === ProfileEvent.Message -> {
                AnalyticsTracker.getInstance().track("Messaging", "Button", "icon", "Bottom", "Message")
                activity.onMessageItemClicked()
            }
            value === ProfileEvent.Book -> {
                AnalyticsTracker.getInstance().track("Booking", "Button", "icon", "Bottom", "Book")
                activity.onBookItemClicked()
            }
            value === ProfileEvent.Invite -> {
                (activity.application as SdkApplication).experience
                    .providerNavigation()
                    .launchRequest(
                        activity,
                        activity.mProviderId,
                        viewModel.providerProfile,
                        0.0f,
                        0,
                        4,
                        ProviderReviews.Source.PROVIDER_PROFILE,
                        ProviderReviews.Mode.STANDALONE_FORM
                    )
            }
            // Opens the viewer at an index equal to the media count, one past the last media item;
            // with no media list this is zero. Without a loaded profile the tracking still fires
            // but nothing opens.
            value === ProfileEvent.ViewVideo -> {
                AnalyticsTracker.getInstance().track("view video", "", "Button", "Body", "")
                val providerProfile: ProviderProfile = viewModel.providerProfile ?: return
                val position = providerProfile.mediaItems?.size ?: 0
                MediaViewerActivity.show(activity, providerProfile, position)
            }
            // Tracking happens before the profile check, so a click is recorded even when no
            // profile is loaded and the viewer never opens.
            value === ProfileEvent.ViewPhoto -> {
                AnalyticsTracker.getInstance().track("view photo", "", "Picture", "Body", "")
                val providerProfile: ProviderProfile = viewModel.providerProfile ?: return
                MediaViewerActivity.show(activity, providerProfile, 0)
            }
            value is ProfileEvent.BackgroundCheck -> {
                AnalyticsTracker.getInstance().track("Background Check", "", "button", "Body", value.source)
                activity.onBackgroundCheckItemClicked(viewModel.backgroundCheck)
            }
            // Unlike the other branches this asserts the profile is loaded and throws if it is
            // still null.
            value === ProfileEvent.CheckInformation -> CareCheckInformationActivity.showWithCompletionNotification(
                    activity,
                    viewModel.providerProfile!!,
                    activity.SHOW_CARE_CHECK_INFO
            )
            value === ProfileEvent.SafetyMatters -> {
                // Debug builds use plain http with a www prefix, release builds https on the bare
                // host; the path and nonav flag are the same in both.
                val baseUrl = if (isDebugBuild) "http://www." else "https://"
                val url = "$baseUrl$host/vis/safetyMatters?nonav=true"
                (activity.application as SdkApplication).experience
                    .webNavigation()
                    .openWebView(
                        activity,
                        url,
                        StringRes.safty_center,
                        true
                    )
            }
            value is ProfileEvent.OpenRequest -> {
                (activity.application as SdkApplication).experience
                    .requestNavigation()
                    .openRequest(
                        activity,
                        value.providerId,
                        false,
                        value.jobId
                    )
            }
            // The observer captures the caregiver so the fragment can update that specific entry
            // once the favorite result arrives.
            value is ProfileEvent.FavoriteSimilar -> {
                val caregiver = value.caregiver
                viewModel.favoriteSimilarProvider(
                    activity.backgroundCareRequestGroup(),
                    value.caregiver
                ).observe(activity, FavoriteSimilarProviderObserver(this, caregiver))
            }
            value === ProfileEvent.Badges -> {
                activity.showBadgesPopup()
            }
            value is ProfileEvent.HiredContact -> {
                // Hiring flow opens only when the session can hire and the service category is
                // childcare, compared ignoring case; every other case, including null service
                // info, shows the hired contact.
                val caReader = Session.singleton().canHire
                val serviceInfo = value.serviceInfo

                val category = serviceInfo?.categoryCode

                // The non-short-circuit and still evaluates the null checks even when hiring is
                // not allowed, which is harmless because they have no side effects.
                if (caReader and (serviceInfo != null && category != null && category.compareTo("CHILDCARE", true) == 0)) {
                    (activity.application as SdkApplication).experience.hireNavigation().openHire(activity, activity.mProviderId, activity.mJobId, "PROVIDER_PROFILE")
                } else {
                    (activity.application as SdkApplication).experience.hireNavigation().showHiredContact(activity, serviceInfo)
                }

            }
            value === ProfileEvent.Bio -> AnalyticsTracker.getInstance().track("Bio", "", "carrot", "Body", "")
        }
    }
}
