/*
 * Holds the state for a review-request screen: a fixed category, a Compose counter and four
 * private mutable holders, each exposed through a read-only State or LiveData so that only this
 * class can write them.
 */
package com.drarivia.reviews.common.viewmodels

import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drarivia.reviews.common.repository.ReviewsRepository
import yl.ActionClickListener

class RequestReviewsViewModel(
    private val api: ActionClickListener,
    private val repository: ReviewsRepository
) : ViewModel() {
    val category = "Child Care"

    /**
     * The private setter only stops reassigning this property; callers can still change the count
     * through counter.value, because it is a MutableState.
     */
    var counter = mutableStateOf(0)
        private set

    private val mutableQuery = MutableLiveData("")
    val query: LiveData<String> = mutableQuery

    private val mutableText = mutableStateOf("")
    val input: State<String> = mutableText

    private val mutableResult = MutableLiveData<Any?>()
    val result: LiveData<Any?> = mutableResult

    private val mutableError = MutableLiveData<Any?>()
    val error: LiveData<Any?> = mutableError
}
