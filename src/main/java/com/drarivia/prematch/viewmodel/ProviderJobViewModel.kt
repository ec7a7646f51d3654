package com.drarivia.prematch.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import app.attribute.result.ServerStatus
import app.care.core.service.profile.ServiceCategory
import careapp.core.main.data.Jobs
import com.drarivia.sdk.caremodules.JobRequests
import com.drarivia.sdk.caremodules.provider.ProviderProfile
import com.drarivia.sdk.models.JobDetails
import network.CareRequestGroup

/**
 * The job a caregiver looks at, by the "jobId" its screen was opened with: [jobData] hears it each time it is loaded
 * (job/view), [detailsData] keeps it, [profileData] the caregiver's profile the screen kept, and [stateData] the
 * server's reason when it can't be loaded.
 */
class ProviderJobViewModel(private val handle: SavedStateHandle) : ViewModel() {
    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
            ProviderJobViewModel(extras.createSavedStateHandle()) as T
    }

    val stateData = MutableLiveData<String?>()
    val jobData = MutableLiveData<JobDetails>()
    val detailsData = MutableLiveData<JobDetails?>()
    val profileData = MutableLiveData<ProviderProfile?>()

    /** Loads the job for the caregiver [userId]; answers whether it came. */
    fun loadJob(group: CareRequestGroup, userId: String?, category: ServiceCategory, refresh: Boolean): LiveData<Boolean> {
        val loaded = MutableLiveData<Boolean>()
        val jobId = handle.get<Long>("jobId") ?: -1L
        JobRequests.getJob(jobId, group) { response, status, _, message ->
            val data = response?.optJSONObject("data")
            if (status == ServerStatus.OK && data != null) {
                val details = Jobs.details(data)
                detailsData.value = details
                jobData.value = details
                loaded.value = true
            } else {
                stateData.value = message
                loaded.value = false
            }
        }
        return loaded
    }
}
