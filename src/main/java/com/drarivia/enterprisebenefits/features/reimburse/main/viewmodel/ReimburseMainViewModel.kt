/*
 * Holds the main reimbursement screen's state as three LiveData streams, each a private mutable
 * source exposed read-only. The activity writes the loading and submitting flags directly, and
 * loadReimburseMain clears loading inside a viewModelScope coroutine. Errors use the one-shot
 * event type imported under the alias LiveDataHolder.
 */
package com.drarivia.enterprisebenefits.features.reimburse.main.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drarivia.patternlib.SingleLiveEvent as LiveDataHolder
import kotlinx.coroutines.launch
import vf.ReimburseRepository

/**
 * Because the only parameter has a default, Kotlin also emits a no-arg constructor, which the
 * default factory behind viewModels() requires.
 */
class ReimburseMainViewModel(private val repository: ReimburseRepository = ReimburseRepository()):ViewModel() {
    private val loadingState = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingState
    private val errorEvent = LiveDataHolder<Any>()
    val error: LiveDataHolder<Any> = errorEvent
    private val submitting = MutableLiveData<Boolean>()
    val isSubmitting : LiveData<Boolean> = submitting

    /**
     * Setting value must happen on the main thread, and observers are notified synchronously.
     */
    fun loading(loading: Boolean) {
        loadingState.value = loading
    }

    fun isSubmitting(isSubmitting:Boolean){
        submitting.value = isSubmitting
    }

    fun loadReimburseMain() {
        // The coroutine is cancelled if the view model is cleared before it runs.
        viewModelScope.launch {
            loadingState.value = false
        }
    }
}
