/*
 * Routes profile screen events to navigation, analytics and activity handlers. onChanged picks one
 * branch per event: singleton events are matched by identity with ===, and events that carry data
 * are matched by type with is. Most branches log an AnalyticsTracker event first, then call one of
 * the application's experience navigators or a handler on ProviderProfileActivity. ToggleFavorite
 * instead starts a view model request and attaches a FavoriteSimilarProviderObserver, which
 * reaches the profile fragment through this observer's activity. Events with no branch, and null,
 * do nothing.
 */
package com.drarivia.member.view.profile

import androidx.lifecycle.Observer
import com.drarivia.common.media.MediaViewerActivity
import com.bumptech.glide.e_2
import app.resources.AppContextHolder
import no.ImageLoader
import y2.x.l
import shared.app.profile.StringRes
import app.core.profile.events.ProfileEvent
import shared.app.profile.viewmodel.ProfileViewModel
import app.resources.CareBaseApplication
import app.care.core.service.ProviderReviews
import g.a.a.w.Session
import care.model.ProviderProfile
import com.drarivia.sdk.caremodules.provider.ServiceType
import com.drarivia.sdk.caremodules.ReviewSource
import analytics.AnalyticsTracker

/**
 * activity is public so that FavoriteSimilarProviderObserver can reach the fragment manager
 * through it.
 */
class ProfileEventObserver(val activity: ProviderProfileActivity, private val viewModel: ProfileViewModel) : Observer<ProfileEvent?> {

    override fun onChanged(value: ProfileEvent?) {
        when {
            value is ProfileEvent.MoreReviews -> {
                AnalyticsTracker.getInstance().track("Reviews", "", "link", "Body", "See more reviews")
                // The highlight count sets the invite flag: two or more highlights give true,
                // while one highlight or a missing list (counted as 0) gives false.
                val tagCount = viewModel.providerProfile?.mHighlights?.size ?: 0
                val canInviteProvider = tagCount > 1
                (activity.application as CareBaseApplication).experience
                    .providerNavigation()
                    .launchReviews(
                            activity,
                            viewModel.providerProfile,
                            if (Session.singleton().hasReviewsAccess() or ImageLoader.canShowReviews()) {
                                // true only when no service type is flagged
                                (viewModel.providerProfile?.reviewSummary?.categoryVisibility?.values
                                        ?: HashMap<ServiceType, Boolean>().values).none { it == true }
                            } else {
                                // This branch is reached only when both access checks fail, and
                                // `or` evaluates both checks. In the other branch, a missing
                                // review summary falls back to an empty map, and none() on an
                                // empty collection yields true.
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
            value === ProfileEvent.ViewAvailability -> {
                AnalyticsTracker.getInstance().track("View availability", "", "link", "Body", "View availability")
                (activity.application as CareBaseApplication).experience
                        .availabilityNavigation()
                        .showAvailability(
                                activity,
                                false,
                                activity.mProviderId
                        )
            }
            value === ProfileEvent.PayNow -> {
                activity.onPayItemClicked()
            }
            value === ProfileEvent.LearnMoreAboutTaxes -> {
                l.openWebPageForResult(activity, "/homepay", 0)
            }
            value === ProfileEvent.MessageCta -> {
                AnalyticsTracker.getInstance().track("Messaging", "Button", "icon", "Bottom", "Message")
                activity.onMessageItemClicked()
            }
            value === ProfileEvent.BookCta -> {
                AnalyticsTracker.getInstance().track("Booking", "Button", "icon", "Bottom", "Book")
                activity.onBookItemClicked()
            }
            // Opens the standalone review form for this provider with
            // ReviewSource.PROVIDER_PROFILE; unlike most branches, no analytics event is tracked
            // here.
            value === ProfileEvent.OpenReviews -> {
                (activity.application as CareBaseApplication).experience
                    .providerNavigation()
                    .startReview(
                        activity,
                        activity.mProviderId,
                        viewModel.providerProfile,
                        0.0f,
                        0,
                        4,
                        ReviewSource.PROVIDER_PROFILE,
                        ProviderReviews.Type.STANDALONE_FORM
                    )
            }
            value === ProfileEvent.Video -> {
                AnalyticsTracker.getInstance().track("view video", "", "Button", "Body", "")
                // The tracking call above runs even when no profile is loaded; the return then
                // leaves onChanged without opening the viewer.
                val providerProfile: ProviderProfile = viewModel.providerProfile ?: return
                // The start position is the photo count, so with 3 photos the viewer opens at
                // index 3, while the Photos branch always opens at 0.
                val position = providerProfile.mPhotos?.size ?: 0
                MediaViewerActivity.show(activity, providerProfile, position)
            }
            value === ProfileEvent.Photos -> {
                AnalyticsTracker.getInstance().track("view photo", "", "Picture", "Body", "")
                val providerProfile: ProviderProfile = viewModel.providerProfile ?: return
                MediaViewerActivity.show(activity, providerProfile, 0)
            }
            value is ProfileEvent.ShowBackgroundCheckOptions -> {
                AnalyticsTracker.getInstance().track("Background Check", "", "button", "Body", value.checkType)
                // The analytics label comes from the event's checkType, but the activity receives
                // the view model's selectedCheckType.
                activity.onBackgroundCheckItemClicked(viewModel.selectedCheckType)
            }
            // Requires viewModel.providerProfile to be non-null at this point.
            value === ProfileEvent.ShowScreeningsInfo -> CareCheckInformationActivity.showWithCompletionNotification(
                    activity,
                    viewModel.providerProfile!!,
                    activity.SHOW_CARE_CHECK_INFO
            )
            value === ProfileEvent.ShowSafetyCenter -> {
                val baseUrl = if (AppContextHolder.isDebugEnabled()) "http://www." else "https://"
                val url = "$baseUrl${e_2.webHost()}/vis/safetyMatters?nonav=true"
                (activity.application as CareBaseApplication).experience
                    .webNavigation()
                    .openWebPage(
                        StringRes.safty_center,
                        activity,
                        url,
                        true
                    )
            }
            value is ProfileEvent.OpenRequest -> {
                (activity.application as CareBaseApplication).experience
                    .requestNavigation()
                    .openRequest(
                        activity,
                        value.providerId,
                        false,
                        value.jobId
                    )
            }
            value is ProfileEvent.ToggleFavorite -> {
                val caregiver = value.caregiver
                // Each toggle starts a new request and attaches a new observer tied to the
                // activity lifecycle; that observer keeps the caregiver so the fragment knows
                // whose favorite state to update.
                viewModel.favoriteSimilarProvider(
                    activity.backgroundCareRequestGroup(),
                    value.caregiver
                ).observe(activity, FavoriteSimilarProviderObserver(this, caregiver))
            }
            value === ProfileEvent.Badges -> {
                activity.showBadgesPopup()
            }
            value is ProfileEvent.HiredContact -> {
                val caReader = Session.singleton().canHire
                val serviceInfo = value.serviceInfo

                val category = serviceInfo?.categoryCode

                // Opens the hire flow only when the session can hire and the category equals
                // CHILDCARE ignoring case, so "childcare" qualifies. A null serviceInfo or
                // category, or any other category such as SENIORCARE, shows the hired contact
                // instead, possibly with a null serviceInfo.
                if (caReader and (serviceInfo != null && category != null && category.compareTo("CHILDCARE", true) == 0)) {
                    (activity.application as CareBaseApplication).experience.hireNavigation().openHire(activity, activity.mProviderId, viewModel.jobId, "PROVIDER_PROFILE")
                } else {
                    (activity.application as CareBaseApplication).experience.hireNavigation().showHiredContact(activity, serviceInfo)
                }

            }
            // ReadMore only records an analytics event.
            value === ProfileEvent.ReadMore -> AnalyticsTracker.getInstance().track("Bio", "", "carrot", "Body", "")
        }
    }
}
