package com.drarivia.enterprisebenefits.features.buc.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drarivia.enterprisebenefits.domain.models.BucInputObject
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
}
