package com.drarivia.scheduling.lead.seeker

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ro.LeadDetailsPresenter
import ro.SeekerLeadDetailsViewModel
import un.DaggerSeekerComponent

/** Builds the lead details' model for the job the page was opened with, over the seeker component's lead calls. */
class SeekerLeadDetailsViewModelFactory(private val activity: SeekerLeadDetailsActivity) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val component = DaggerSeekerComponent.create()
        val presenter = LeadDetailsPresenter(component.dependencies.leadApi(), component.source())
        return SeekerLeadDetailsViewModel.Factory(presenter, activity.intent.getStringExtra(LocalIntentParam.EXTRA_JOB_ID)!!)
            .create(modelClass)
    }
}

/** The extras the seeker's lead pages are opened with. */
object LocalIntentParam {
    const val EXTRA_JOB_ID = "jobId"
}
