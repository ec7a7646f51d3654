package com.drarivia.enterprisebenefits.features.buc.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drarivia.enterprisebenefits.domain.models.InHomeBucObject
import com.drarivia.enterprisebenefits.domain.models.MemberAddressObject
import vf.InHomeBucRepository

/**
 * Each public LiveData val points at the same MutableLiveData as its private field, so callers can
 * set values on it too.
 */
class InHomeViewBucViewModel(val repository: InHomeBucRepository) : ViewModel() {

    private val addressLive = MutableLiveData<MemberAddressObject>()
    val addressLiveData = addressLive

    private val serviceAddressLive = MutableLiveData<MemberAddressObject>()
    val serviceAddressLiveData = serviceAddressLive

    private val bucLive = MutableLiveData<InHomeBucObject>()
    val bucLiveData = bucLive

    private val detailsLive = MutableLiveData<Any>()
    val detailsLiveData = detailsLive

    private val errorLive = MutableLiveData<Any>()
    val errorLiveData = errorLive

    var address: MemberAddressObject? = null
    var bucObject: InHomeBucObject? = null
}
