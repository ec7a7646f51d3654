/*
 * Holds the LiveData state for choosing a reimbursement recipient: options, the selected
 * recipient, loading and submitting flags, and an error message. loadRecipients resets the two
 * flags and starts ReimburseWhoRefreshJob in a coroutine, passing it this view model. The
 * navigationEvent stream is backed by the submitting flag, so setting mutableSubmitting is what
 * signals navigation.
 */
package com.drarivia.enterprisebenefits.features.reimburse.who.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import gf.ReimburseWhoRefreshJob
import kotlinx.coroutines.launch
import vf.ReimburseRepository
import java.util.ArrayList

class ReimburseWhoViewModel(val repository: ReimburseRepository = ReimburseRepository()) : ViewModel() {

    val items = ArrayList<Any>()

    val mutableOptions = MutableLiveData<Any>()
    val recipients: LiveData<Any> = mutableOptions

    val mutableSelected = MutableLiveData<Any>()
    val selectedRecipient: LiveData<Any> = mutableSelected

    val mutableLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = mutableLoading

    val mutableSubmitting = MutableLiveData<Boolean>()
    val navigationEvent: LiveData<Boolean> = mutableSubmitting

    val mutableError = MutableLiveData<String?>()
    val errorMessage: LiveData<String?> = mutableError

    fun loadRecipients() {
        mutableLoading.value = false
        mutableSubmitting.value = false
        // The job runs in viewModelScope, so it is cancelled when this view model is cleared.
        viewModelScope.launch(
            block = ReimburseWhoRefreshJob(this, null)
        )
    }

}
