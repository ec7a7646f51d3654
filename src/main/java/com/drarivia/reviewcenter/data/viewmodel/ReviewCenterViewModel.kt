package com.drarivia.reviewcenter.data.viewmodel

import androidx.lifecycle.ViewModel
import com.drarivia.reviewcenter.data.repository.ReviewCenterRepository
import network.CareRequestGroup

/** The review centre's model: its repository, and the provider's profile the centre's header shows. */
internal class ReviewCenterViewModel(val repository: ReviewCenterRepository) : ViewModel() {
    suspend fun loadProfile(providerId: Long, group: CareRequestGroup) = repository.profile(providerId, group)
}
