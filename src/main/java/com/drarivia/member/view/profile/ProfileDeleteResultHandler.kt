/*
 * Handles the result of a profile delete on the fragment. TimeSheetEntry marks the view model's
 * profile as updated and reloads it. TimeSheetStatus shows an error dialog that only dismisses
 * itself and leaves the screen open.
 */
package com.drarivia.member.view.profile

import android.view.View
import com.drarivia.common.ui.HooplaNotificationDialog
import profilestate.TimeSheetState
import profilestate.TimeSheetEntry
import profilestate.TimeSheetStatus

internal class ProfileDeleteResultHandler(private val fragment: HooplaProviderProfileFragment) :
    (TimeSheetState) -> Unit {
    override fun invoke(state: TimeSheetState) {
        when (state) {
            TimeSheetEntry -> {
                // The flag is set before fetchProfile is called, so it is already true when that
                // reload begins.
                fragment.mViewModel.mProfileUpdated = true
                fragment.fetchProfile(false)
            }

            is TimeSheetStatus -> {
                HooplaNotificationDialog().apply {
                    setTitle(fragment.getString(commonres.R.string.error))
                    setMessage(state.message)
                    val okText = fragment.getString(sharedres.R.string.ok)
                    // OK here only closes the dialog; it does not finish the activity.
                    setPositiveButton(okText, View.OnClickListener { dismiss() })
                }.show(fragment.childFragmentManager, "Error")
            }
        }
    }
}
