/*
 * Decides which step the provider profile screen should take once the fragment's activity exists,
 * then runs that step. The step is stored in a fresh LiveData. Without a profile, it fetches
 * either the member or the visitor profile, depending on login. With a profile, a seeker who lacks
 * a result fetches the background check unless the check is hidden, and everyone else sees the
 * profile. Observing the LiveData on the activity delivers the stored step. Steps that run to the
 * end of the observer also refresh the additional profiles.
 */
package com.drarivia.member.view.profile

import android.os.Handler
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.core.profile.state.ProfileStep
import g.a.a.w.Session
import com.drarivia.sdk.careui.common.FragmentActivityCreatedNotifier

class ProfileFragmentCallback(private val activity: ProviderProfileActivity,
                              private val activityRecreated: Boolean)
    : FragmentActivityCreatedNotifier {

    override fun onFragmentActivityCreated(f: Fragment) {
        val vm = activity.mViewModel

        val stepEvent = vm.providerProfile?.let { profile ->
            val session = Session.singleton()
            MutableLiveData<ProfileStep>().apply {
                if (session.isLoggedIn()) {
                    value = ProfileStep.UpdateFab
                }
                if (session.isSeeker() && vm.verificationResult == null) {
                    // A hidden check skips the fetch even when no result exists yet.
                    if (!profile.backgroundCheckHidden) {
                        // Check the provider's background status.
                        value = ProfileStep.FetchBackgroundCheck
                    } else {
                        value = ProfileStep.ShowProfile
                    }
                } else {
                    value = ProfileStep.ShowProfile
                }
            }
        } ?: MutableLiveData<ProfileStep>().apply {
            // The initial profile hasn't been fetched yet.
            val session = Session.singleton()
            value = if (session.isLoggedIn()) {
                ProfileStep.FetchProfile
            } else {
                ProfileStep.FetchVisitorProfile
            }

        }

        // The call to set the profile view should be delayed when the activity is recreated.
        stepEvent.observe(activity, Observer { event ->
            when (event) {
                is ProfileStep.FetchVisitorProfile -> {
                    activity.fetchVisitorProfile()
                    return@Observer
                }
                is ProfileStep.FetchProfile -> {
                    activity.fetchProfile()
                    return@Observer
                }
                is ProfileStep.UpdateFab -> {
                    activity.updateFAB()
                    return@Observer
                }
                is ProfileStep.FetchBackgroundCheck -> {
                    activity.fetchBackgroundCheckReport()
                }
                is ProfileStep.ShowProfile -> {
                    if (activityRecreated) {
                        // A no-argument Handler binds to the calling thread's looper. The update
                        // therefore runs after the messages already queued there. For example,
                        // after a rotation with activityRecreated true, the update is posted
                        // instead of run inline.
                        Handler().post {
                            // Mode follows mEditable: true gives edit mode and false gives view
                            // mode.
                            activity.updateProfileView(if (activity.mEditable) ProfileActivity.Mode.EDIT_MODE else ProfileActivity.Mode.VIEW_MODE, null)
                        }
                    } else {
                        activity.updateProfileView(if (activity.mEditable) ProfileActivity.Mode.EDIT_MODE else ProfileActivity.Mode.VIEW_MODE, null)
                    }
                }
                else -> {
                    return@Observer
                }
            }

            // Reached only after the background check and show-profile steps.
            activity.updateAdditionalProfiles()
        })
    }
}
