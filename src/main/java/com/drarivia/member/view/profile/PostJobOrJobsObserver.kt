/*
 * Reacts to profile events from the view model. A selection that carries a job asks the activity
 * to invite the provider. A choice event opens a job-picker dialog whose answer goes to a
 * JobSelectionCallback built from this observer and the event. A selection without a job reaches
 * the booking detail view model through the application's experience, so the application and
 * experience must be those concrete types at runtime.
 */
package com.drarivia.member.view.profile

import androidx.lifecycle.Observer
import com.drarivia.app.core.experience.ExperienceImpl
import com.drarivia.booking.flow.BookingFlow
import com.drarivia.member.R
import com.drarivia.member.state.ProfileEvent
import com.drarivia.member.viewmodel.ProfileViewModel
import com.drarivia.sdk.CareSDKApplication
import com.drarivia.sdk.model.JobRequest
import com.drarivia.util.showChoiceDialog

internal class PostJobOrJobsObserver(private val activity: ProviderProfileViewActivity, private val viewModel: ProfileViewModel) : Observer<ProfileEvent> {
    override fun onChanged(event: ProfileEvent?) {
        // A null event or any other event type matches no branch and is ignored.
        when (event) {
            is ProfileEvent.Selected -> if (event.job != null) {
                activity.inviteProvider(5000)
            } else {
                val experience = (activity.application as CareSDKApplication).experience
                val vm = (experience as ExperienceImpl).getBookingDetailViewModel()
                val profile = viewModel.providerProfile
                val job = event.job as JobRequest.Job?
                // throws when no booking detail view model is available
                if ((vm as BookingFlow?) == null) throw NullPointerException()
            }
            is ProfileEvent.Choice -> showChoiceDialog(activity.getString(R.string.select_job), event.options, 0, activity, JobSelectionCallback(this, event))
        }
    }
}
