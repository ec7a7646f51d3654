package com.drarivia.reviewcenter.ui

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.attribute.result.ServerStatus
import com.drarivia.android.inbox.MessageComposeActivity
import com.drarivia.member.view.profile.SeekerProfileActivity
import com.drarivia.reviewcenter.data.di.ReviewComponent
import com.drarivia.reviewcenter.data.result.ApiResult
import com.drarivia.reviewcenter.data.viewmodel.ReviewCenterViewModel
import com.drarivia.reviews.center.ReviewCenterActivity
import com.drarivia.reviews.common.repository.Seeker
import kotlinx.coroutines.launch

/**
 * What a row of the review centre does with its seeker: the row names the seeker (onSeekerAction) and then the action;
 * asking for a review and leaving the seeker out go to the server, and the row hears the answer through its status.
 */
internal open class ContactsListener(
    private val activity: ReviewCenterActivity,
    private val source: String = "REVIEW_CENTER_CONTACTS"
) : ReviewCenterActivity.ContactActionListener {
    private var seeker: Seeker? = null
    private var status: ReviewCenterActivity.RequestStatusListener? = null

    // The screen's own view model (made when the centre loaded its first page).
    private val viewModel: ReviewCenterViewModel
        get() = ViewModelProvider(activity, ReviewComponent.builder().build().viewModelFactoryProvider.get())
            .get(ReviewCenterViewModel::class.java)

    override fun onSeekerAction(seeker: Seeker, status: ReviewCenterActivity.RequestStatusListener) {
        this.seeker = seeker
        this.status = status
    }

    override fun onViewProfile() {
        seeker?.let { SeekerProfileActivity.show(activity, it.seekerId) }
    }

    override fun onMessage() {
        seeker?.let { MessageComposeActivity.start(activity, it.seekerId, false) }
    }

    override fun onRequestReview() {
        val seeker = seeker ?: return
        send { viewModel.repository.requestReview(seeker.seekerId, source) }
    }

    override fun onRemove() {
        val seeker = seeker ?: return
        send { viewModel.repository.ignoreSeeker(seeker.seekerId) }
    }

    override fun onCancel() {
        seeker = null
        status = null
    }

    private fun send(call: suspend () -> ApiResult<*>) {
        val status = status
        activity.lifecycleScope.launch {
            when (call()) {
                is ApiResult.Success -> status?.onSuccess(ServerStatus.OK)
                is ApiResult.Failure -> status?.onFailure(ServerStatus.GENERAL_ERROR)
            }
        }
    }
}
