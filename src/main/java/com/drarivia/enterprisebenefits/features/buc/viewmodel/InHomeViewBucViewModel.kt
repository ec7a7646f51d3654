package com.drarivia.enterprisebenefits.features.buc.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drarivia.enterprisebenefits.domain.models.InHomeBucObject
import com.drarivia.enterprisebenefits.domain.models.MemberAddressObject
import com.drarivia.android.careview.R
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

    private val errorLive = MutableLiveData<Int>()
    val errorLiveData = errorLive

    var address: MemberAddressObject? = null
    var bucObject: InHomeBucObject? = null

    constructor() : this(InHomeBucRepository())

    private val isMemberLive = MutableLiveData<Boolean>()
    /** Whether the member has a backup-care plan, so the details can be edited. */
    val isMember: LiveData<Boolean> = isMemberLive

    private val isLoadingLive = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = isLoadingLive

    /** The details as the server keeps them, which cancel goes back to. */
    private var kept: InHomeBucRepository.Details? = null

    /** Loads the member's address and in-home details; a failure is told as a string resource. */
    fun loadDetails() {
        isLoadingLive.value = true
        repository.load { details, _ ->
            isLoadingLive.value = false
            if (details == null) {
                errorLive.value = R.string.something_went_wrong
                return@load
            }
            kept = details
            isMemberLive.value = details.isMember
            show(details)
        }
    }

    /** The notes typed for the caregiver go with the in-home details. */
    fun onNotesChanged(notes: String) {
        bucObject?.caregiverNotes = notes
    }

    /** Drops what was changed here and shows the details as kept again. */
    fun onCancelClicked() {
        kept?.let { show(it) }
    }

    private fun show(details: InHomeBucRepository.Details) {
        address = details.address.let { MemberAddressObject(it.addressLine1, it.addressLine2, it.city, it.state, it.zip) }
        bucObject = details.inHome.copy()
        addressLive.value = address
        bucLive.value = bucObject
    }
}
