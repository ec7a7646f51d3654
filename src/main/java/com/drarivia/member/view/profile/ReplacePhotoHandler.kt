/*
 * Handles the outcome of replacing the profile photo. On PhotoReplaceSuccess it passes the view
 * model's current photo to notifyPhotoReplaced and reloads the profile. On PhotoReplaceError it
 * shows an error dialog, with a null message shown as empty, whose OK button also finishes the
 * host activity.
 */
package com.drarivia.member.view.profile

import android.view.View
import com.drarivia.common.ui.HooplaNotificationDialog
import jobinterests.notifyPhotoReplaced
import profilestate.PhotoReplaceError
import profilestate.PhotoReplaceState
import profilestate.PhotoReplaceSuccess

internal class ReplacePhotoHandler(private val fragment: HooplaProviderProfileFragment) :
    (PhotoReplaceState) -> Unit {
    override fun invoke(state: PhotoReplaceState) {
        when (state) {
            PhotoReplaceSuccess -> {
                // mPhoto is read before the reload starts, so the notification carries the photo
                // held at that moment.
                notifyPhotoReplaced(fragment.mViewModel.mPhoto)
                fragment.fetchProfile(false)
            }

            is PhotoReplaceError -> {
                HooplaNotificationDialog().apply {
                    setTitle(fragment.getString(commonres.R.string.error))
                    setMessage(state.message ?: "")
                    val okText = fragment.getString(sharedres.R.string.ok)
                    setPositiveButton(okText, View.OnClickListener {
                        dismiss()
                        fragment.activity?.finish()
                    })
                }.show(fragment.childFragmentManager, "Error")
            }
        }
    }

}
