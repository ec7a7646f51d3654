package com.drarivia.prematch.ui

import androidx.lifecycle.Observer
import com.drarivia.sdk.models.JobDetails

/** A job loaded for the caregiver's job view is shown there. */
class JobDataObserver(private val activity: ProviderViewJobActivity) : Observer<JobDetails> {
    override fun onChanged(value: JobDetails) {
        activity.showJobDetails(value)
    }
}
