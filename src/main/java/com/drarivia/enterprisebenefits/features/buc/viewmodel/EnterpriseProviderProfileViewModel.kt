package com.drarivia.enterprisebenefits.features.buc.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drarivia.android.careview.R
import com.drarivia.enterprisebenefits.domain.models.BucInputObject
import com.drarivia.enterprisebenefits.domain.models.InstantBookProvider
import vf.ProviderRepository

class EnterpriseProviderProfileViewModel(private val repository: ProviderRepository) : ViewModel() {

    private val profileLiveData = MutableLiveData<Any>()
    val profileLiveDataView: LiveData<Any> = profileLiveData
    private val statusLiveData = MutableLiveData<Any>()
    private val providerLiveData = MutableLiveData<Any>()
    val providerLiveDataView: LiveData<Any> = providerLiveData

    /**
     * Set by the caller. It stays null until assigned.
     */
    var bucInput: BucInputObject? = null

    /** Takes the booking as the screen it opened handed it back. */
    fun updateBucInput(input: BucInputObject) {
        bucInput = input
    }

    /** Books [provider]: the booking, with them as its caregiver, is handed on; without a booking the screen says so. */
    fun onActionClicked(provider: InstantBookProvider) {
        val booking = bucInput
        if (booking == null) {
            profileLiveData.value = R.string.something_went_wrong
            return
        }
        booking.selectedProviders = mutableListOf(provider)
        providerLiveData.value = booking
    }
}
