/*
 * Reacts to a profile save outcome. On ProfileSaveSuccess it broadcasts the change through
 * notifyProfileChanged and then reloads the profile. On ProfileSaveError it shows an error dialog
 * whose OK button only dismisses it.
 */
package com.drarivia.member.view.profile

import android.view.View
import com.drarivia.common.ui.HooplaNotificationDialog
import jobinterests.notifyProfileChanged
import profilestate.ProfileSaveError
import profilestate.ProfileSaveState
import profilestate.ProfileSaveSuccess

internal class ProfileSaveResultHandler(private val fragment: HooplaProviderProfileFragment) :
    (ProfileSaveState) -> Unit {
    override fun invoke(state: ProfileSaveState) {
        when (state) {
            ProfileSaveSuccess -> {
                notifyProfileChanged()
                fragment.fetchProfile(false)
            }

            is ProfileSaveError -> {
                HooplaNotificationDialog().apply {
                    setTitle(fragment.getString(commonres.R.string.error))
                    // A null error message is shown as an empty string rather than passed through
                    // as null.
                    setMessage(state.message ?: "")
                    val okText = fragment.getString(sharedres.R.string.ok)
                    setPositiveButton(okText, View.OnClickListener { dismiss() })
                }.show(fragment.childFragmentManager, "Error")
            }
        }
    }
}
