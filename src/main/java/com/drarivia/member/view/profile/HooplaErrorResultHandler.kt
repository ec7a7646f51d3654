/*
 * Turns a TimeSheetState result into UI on the profile fragment. TimeSheetEntry reloads the
 * profile. TimeSheetStatus shows an error dialog whose OK button closes the whole host activity.
 */
package com.drarivia.member.view.profile

import android.view.View
import com.drarivia.common.ui.HooplaNotificationDialog
import profilestate.TimeSheetEntry
import profilestate.TimeSheetStatus
import profilestate.TimeSheetState

internal class HooplaErrorResultHandler(private val fragment: HooplaProviderProfileFragment) :
    (TimeSheetState) -> Unit {
    override fun invoke(state: TimeSheetState) {
        when (state) {
            TimeSheetEntry -> fragment.fetchProfile(false)

            is TimeSheetStatus -> {
                HooplaNotificationDialog().apply {
                    setTitle(fragment.getString(commonres.R.string.error))
                    setMessage(state.message)
                    val okText = fragment.getString(commonres.R.string.ok)
                    setPositiveButton(okText, View.OnClickListener {
                        dismiss()
                        // Finishing the activity, not just dismissing the dialog, means any status
                        // error here ends the screen. The activity is null-checked because a
                        // detached fragment has none.
                        fragment.activity?.finish()
                    })
                }.show(fragment.childFragmentManager, "Error")
            }
        }
    }
}
