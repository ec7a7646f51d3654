/*
 * Handles the outcome of a provider profile fetch for HooplaProviderProfileFragment, reading and
 * writing the fragment's view model and binding. On success it fills in the share link and updates
 * share state. It then either shows the OTC view directly or starts the availability fetch and
 * logs analytics by user role. On error it shows a dialog whose OK button closes the activity, and
 * both paths end by stopping the screen trace named after the fragment.
 */
package com.drarivia.member.view.profile

import android.text.TextUtils
import android.view.View
import a00.ShareStateUpdater
import monitoring.DefaultLoadTracker as LoadTracker
import analytics.AnalyticsTracker
import com.drarivia.common.ui.HooplaNotificationDialog
import com.drarivia.sdk.caremodules.UserSession
import app.base.BaseActivity
import mr.ScreenTracer
import wh.ProfileFetchError
import wh.ProfileFetchResult
import wh.ProfileFetchSuccess
import app.resources.StringResources as ServiceStringIds

/**
 * Fetch profile listener.
 */
internal class FetchProfileListener(
    private val fragment: HooplaProviderProfileFragment,
    private val showProgress: Boolean,
    private val activity: BaseActivity
) : Function1<ProfileFetchResult, Unit> {

    override fun invoke(profileFetchStatus: ProfileFetchResult): kotlin.Unit {
        // Cleared before branching, so the flag drops for success, for error and for any other
        // result alike; a result matching neither branch gets only this and the trace stop.
        fragment.mViewModel.loading = false
        when (profileFetchStatus) {
            // Matched by equality rather than by type, so this branch runs only for the single
            // ProfileFetchSuccess value.
            ProfileFetchSuccess -> {
                (fragment.application.component().loadTracker as LoadTracker).logFetchSuccess()
                val provider = fragment.mViewModel.providerProfileModel
                provider?.let { profile ->
                    if (TextUtils.isEmpty(fragment.mViewModel.shareLink)) {
                        // TextUtils.isEmpty treats null and "" alike, so a shareUrl of "" falls
                        // back to shareFallback.
                        val shareUrl = if (TextUtils.isEmpty(profile.shareUrl)) {
                            profile.shareFallback
                        } else {
                            profile.shareUrl
                        }
                        fragment.mViewModel.shareLink = shareUrl
                    }
                    ShareStateUpdater.updateShareState(profile, fragment._showShareMyProfileStateFlow)
                    if (fragment.isOTCViewType()) {
                        fragment.updateProfile(profile, UserSession.current().isProvider)
                        fragment.binding.otcView?.visibility = View.VISIBLE
                        // The fetch hid the profile while it ran; the availability fetch that shows it again is skipped here.
                        fragment.binding.root.visibility = View.VISIBLE
                    } else {
                        // The showProgress flag given at construction is passed straight through
                        // to the availability fetch.
                        fragment.fetchCaregiverAvailabilityEvents(showProgress)
                        val isUserProvider =
                            UserSession.current().isProvider
                        val serviceType =
                            profile.serviceType
                        // Providers log a provider-viewed event that includes the profile's id;
                        // other users log a generic screen view.
                        if (isUserProvider) {
                            AnalyticsTracker.getInstance().logProviderViewed(
                                "Hoopla Provider Profile", serviceType.label,
                                profile.mProviderId.toString()
                            )
                        } else {
                            AnalyticsTracker.getInstance().logScreenViewed(
                                "Screen Viewed", "Hoopla Provider Profile",
                                serviceType.label
                            )
                        }
                    }
                }
                // Runs even when providerProfileModel is null, in which case nothing inside the
                // let block ran.
                fragment.mViewModel.onProfileFetched()
            }
            is ProfileFetchError -> {
                (fragment.application.component().loadTracker as LoadTracker).logFetchError()
                val hooplaNotificationDialog =
                    HooplaNotificationDialog()
                hooplaNotificationDialog.setTitle(
                    fragment.getString(ServiceStringIds.error)
                )
                hooplaNotificationDialog.setMessage(profileFetchStatus.message)
                val str = fragment.getString(ServiceStringIds.ok)
                hooplaNotificationDialog
                    .setPositiveButton(str) {
                        hooplaNotificationDialog.dismiss()
                        activity.finish()
                    }
                hooplaNotificationDialog.show(fragment.childFragmentManager, "Error")
            }
        }
        ScreenTracer.instance.stop("HooplaProviderProfileFragment")
    }


}
