/*
 * Handles the result of a video update. On VideoUpdateSuccess it clears the view model's pending
 * video and the carousel video's URLs, notifies that the profile changed and reloads. On
 * VideoUpdateError it shows an error dialog that only dismisses itself.
 */
package com.drarivia.member.view.profile

import android.view.View
import com.drarivia.common.ui.HooplaNotificationDialog
import com.drarivia.member.view.profile.widgets.MediaCarouselView
import jobinterests.notifyProfileChanged
import profilestate.VideoUpdateError
import profilestate.VideoUpdateState
import profilestate.VideoUpdateSuccess

internal class VideoUpdateResultHandler(private val fragment: HooplaProviderProfileFragment,
                                        private val video: MediaCarouselView.Video) :
    (VideoUpdateState) -> Unit {
    override fun invoke(state: VideoUpdateState) {
        when (state) {
            VideoUpdateSuccess -> {
                // Clearing happens before fetchProfile, so the reload starts with no stale video
                // or URLs on the shared Video object.
                fragment.mViewModel.mVideo = null
                video.streamingUrl = null
                video.thumbNailUrl = null
                notifyProfileChanged()
                fragment.fetchProfile(false)
            }

            is VideoUpdateError -> {
                HooplaNotificationDialog().apply {
                    setTitle(fragment.getString(commonres.R.string.error))
                    setMessage(state.message ?: "")
                    val okText = fragment.getString(sharedres.R.string.ok)
                    setPositiveButton(okText, View.OnClickListener { dismiss() })
                }.show(fragment.childFragmentManager, "Error")
            }
        }
    }
}
