/*
 * Handles the outcome of fetching a provider profile. The loading flag is cleared first in both
 * cases. A loaded profile refreshes the additional profiles, the menu and the action button. It
 * then either starts the background check fetch or renders the profile directly. A failure shows
 * an error dialog, and dismissing that dialog closes the activity.
 */
package com.drarivia.member.view.profile

import androidx.lifecycle.Observer
import app.core.profile.R
import app.core.profile.state.ProfileFetchState
import g.a.a.w.Session
import app.core.util.DateUtil
import com.drarivia.patternlib.PopoverView
import com.drarivia.patternlib.ResultListener

class FetchProfileObserver<T>(private val activity: ProviderProfileActivity)
    : Observer<ProfileFetchState> {

    override fun onChanged(event: ProfileFetchState) {
        activity.mIsLoading = false
        when (event) {
            is ProfileFetchState.Loaded -> {
                activity.updateAdditionalProfiles()

                activity.invalidateMenu()
                activity.updateFAB()

                val session = Session.singleton()

                // Fetch the background check report if it is still missing.
                if (session.isSeeker() && activity.mViewModel.verificationResult == null && !activity.mViewModel.providerProfile!!.backgroundCheckHidden) {
                    activity.fetchBackgroundCheckReport()
                } else {
                    // Reached for non-seekers, when a result is already held, or when the check is
                    // hidden. An editable activity renders in edit mode and any other in view
                    // mode.
                    activity.updateProfileView(if (activity.mEditable) ProfileActivity.Mode.EDIT_MODE else ProfileActivity.Mode.VIEW_MODE, null)
                }
            }
            is ProfileFetchState.Failed -> {
                DateUtil.showMessageDialog(activity.getString(R.string.error_loading_provider),
                        event.message, activity).dismissListener = object : ResultListener {
                    override fun onResult(dialog: PopoverView) {
                        activity.finish()
                    }
                }
            }
        }
    }
}
