/*
 * Makes the review centre's view model over the one repository it was given; any class asked for
 * gets a ReviewCenterViewModel, cast unchecked.
 */
package com.drarivia.reviewcenter.data.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drarivia.reviewcenter.data.repository.ReviewCenterRepository

internal class ReviewCenterViewModelFactory(private val repository: ReviewCenterRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ReviewCenterViewModel(repository) as T
}
