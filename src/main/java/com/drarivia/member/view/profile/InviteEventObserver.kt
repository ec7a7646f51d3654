/*
 * Acts on the jobs state when the user invites a provider. When the state holds a single job, the
 * activity invites the provider directly. When it holds a list, a selection dialog appears first,
 * and the chosen job's id starts the invite screen for the event's provider. The loading state
 * does nothing. A single-job state without a job only resolves the navigator through the
 * application's experience.
 */
package com.drarivia.member.view.profile

import androidx.lifecycle.Observer
import com.drarivia.android.careview.CareApplication
import com.drarivia.prematch.ui.payfi.InviteProviderActivity
import g.a.h.b.d.ExperienceImpl
import com.drarivia.member.navigation.ProfileNavigators.JobNavigator as InviteNavigatorImpl
import app.core.profile.R
import app.core.profile.state.JobsState
import app.resources.CareBaseApplication as SdkApplication
import app.core.sdk.ui.dialog.StringSelectedListener as StringSelectionListener
import app.core.util.DateUtil

class InviteEventObserver<T>(private val activity: ProviderProfileActivity)
    : Observer<JobsState> {

    override fun onChanged(event: JobsState) {
        when (event) {
            is JobsState.Loading -> {
                // Nothing to do while loading.
            }
            is JobsState.SingleJob -> {
                if (event.job != null) {
                    activity.inviteProvider(5000)
                } else {
                    // The casts throw if the application is not both an SdkApplication and a
                    // CareApplication, or if its experience is not an ExperienceImpl.
                    val application = activity.application as SdkApplication
                    val careApplication = application as CareApplication
                    val experience = careApplication.experience
                    // Only the navigator is checked here; no screen is opened.
                    val bookingViewModel = (experience as ExperienceImpl).inviteNavigator() as InviteNavigatorImpl
                }
            }
            is JobsState.JobList -> {
                // The selected index is read from event.jobs, so the titles and the jobs must
                // share the same order and length. An index past the end of jobs throws.
                DateUtil.showListDialog(activity.getString(R.string.select_job), event.titles, 0, activity,
                        object : StringSelectionListener {
                            override fun onStringSelected(label: String, index: Int) {
                                val job = event.jobs[index]

                                val application = activity.application as SdkApplication
                                val careApplication = application as CareApplication
                                val experience = careApplication.experience
                                val bookingViewModel = (experience as ExperienceImpl).inviteNavigator() as InviteNavigatorImpl
                                // The provider comes from the event, not from the view model.
                                InviteProviderActivity.start(activity, event.provider, job.id,
                                        5000)
                            }
                        })
            }
        }
    }
}
