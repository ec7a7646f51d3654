package com.drarivia.enterprisebenefits.features.buc.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drarivia.enterprisebenefits.domain.models.InHomeBucObject
import com.drarivia.enterprisebenefits.domain.models.MemberAddressObject
import vf.InHomeBucRepository

class InHomeEditBucViewModel(val repository: InHomeBucRepository) : ViewModel() {

    private val addressLive = MutableLiveData<MemberAddressObject>()
    val addressLiveData = addressLive

    private val serviceAddressLive = MutableLiveData<MemberAddressObject>()
    val serviceAddressLiveData = serviceAddressLive

    private val bucLive = MutableLiveData<InHomeBucObject>()
    val bucLiveData = bucLive

    private val isValidLive = MutableLiveData<Boolean>()
    val isValidLiveData = isValidLive

    var address: MemberAddressObject? = null
    var serviceAddress: MemberAddressObject? = null
    var bucObject: InHomeBucObject? = null



    /**
     * A null address counts as invalid. Only addressLine1 and zip are checked; serviceAddress and
     * the other fields are not.
     */
    fun validateInputs() {
        val valid = !address?.addressLine1.isNullOrEmpty() && !address?.zip.isNullOrEmpty()
        isValidLive.value = valid
    }
}
