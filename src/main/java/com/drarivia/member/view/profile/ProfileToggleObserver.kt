/*
 * Shows or hides the profile toggle icon from the view model's toggle state. When the icon is
 * shown, it also fills the profile switcher with the view model's additional profiles, marks the
 * current service category, and attaches a listener that writes picks back into the same view
 * model and activity.
 */
package com.drarivia.member.view.profile

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import com.drarivia.member.R
import com.drarivia.member.state.ProfileToggleState
import com.drarivia.member.viewmodel.ProfileViewModel
import com.drarivia.patternlib.CareProfileSwitcher

internal class ProfileToggleObserver(val activity: ProviderProfileViewActivity, val viewModel: ProfileViewModel) : Observer<ProfileToggleState> {
    override fun onChanged(state: ProfileToggleState?) {
        // A null state or any other state changes nothing on screen.
        if (state == ProfileToggleState.Hidden) {
            activity.findViewById<ImageView>(R.id.provider_profile_toggle).visibility = View.GONE
        } else if (state == ProfileToggleState.Shown) {
            activity.findViewById<ImageView>(R.id.provider_profile_toggle).visibility = View.VISIBLE

            activity.findViewById<CareProfileSwitcher>(R.id.provider_profile_switcher).setItems(viewModel.additionalProfiles, viewModel.serviceCategory?.name)
            // The listener gets this observer so it can reach the shared activity and view model.
            // A new listener is attached each time the state is Shown.
            activity.findViewById<CareProfileSwitcher>(R.id.provider_profile_switcher).setListener(ProfileSwitcherListener(this))
        }
    }
}
