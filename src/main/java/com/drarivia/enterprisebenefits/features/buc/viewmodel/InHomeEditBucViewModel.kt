package com.drarivia.enterprisebenefits.features.buc.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.resources.CareBaseApplication
import com.drarivia.android.careview.R
import androidx.lifecycle.ViewModel
import com.drarivia.enterprisebenefits.domain.models.InHomeBucObject
import com.drarivia.enterprisebenefits.domain.models.MemberAddressObject
import com.drarivia.enterprisebenefits.domain.models.PetType
import transport.TransportationType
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

    constructor() : this(InHomeBucRepository())

    /** The address as it came in, before it was edited. */
    var originalAddress: MemberAddressObject? = null

    private val addressLine1ErrorLive = MutableLiveData<String?>()
    val addressLine1Error: LiveData<String?> = addressLine1ErrorLive
    private val addressLine2ErrorLive = MutableLiveData<String?>()
    val addressLine2Error: LiveData<String?> = addressLine2ErrorLive
    private val zipCodeErrorLive = MutableLiveData<String?>()
    val zipCodeError: LiveData<String?> = zipCodeErrorLive

    private val saveCompletedLive = MutableLiveData<Unit>()
    /** Told once the server kept the address and details. */
    val saveCompleted: LiveData<Unit> = saveCompletedLive

    /** The details typed for the caregiver. */
    fun onDetailsChanged(details: String) {
        bucObject?.caregiverNotes = details
    }

    /** The pets chosen on the pills, by their ids; none chosen is no pet. */
    fun onPetsSelected(ids: List<String>) {
        bucObject?.pets = PetType.values().filter { it.id in ids }.ifEmpty { listOf(PetType.NO_PET) }
    }

    /** The parking and transport chosen on the pills, by their ids. */
    fun onParkingSelected(ids: List<String>) {
        bucObject?.apply {
            freeParkingNotDesignated = TransportationType.FREE_PARKING.id in ids
            paidParking = TransportationType.PAID_PARKING.id in ids
            isPublicTransportAvailable = TransportationType.PUBLIC_TRANSPORTATION.id in ids
        }
    }

    /** Checks the address (its first line and ZIP code) and has the server keep it with the details. */
    fun save() {
        validateInputs()
        val text = CareBaseApplication.singleton()
        addressLine1ErrorLive.value = if (address?.addressLine1.isNullOrEmpty()) text.getString(R.string.in_home_address_error) else null
        addressLine2ErrorLive.value = null
        zipCodeErrorLive.value = if (address?.zip.isNullOrEmpty()) text.getString(R.string.in_home_zip_error) else null
        val address = address ?: return
        val details = bucObject ?: return
        if (isValidLive.value != true) return
        repository.save(address, details) { kept, error ->
            if (kept == null) {
                zipCodeErrorLive.value = error
            } else {
                saveCompletedLive.value = Unit
            }
        }
    }


    /**
     * A null address counts as invalid. Only addressLine1 and zip are checked; serviceAddress and
     * the other fields are not.
     */
    fun validateInputs() {
        val valid = !address?.addressLine1.isNullOrEmpty() && !address?.zip.isNullOrEmpty()
        isValidLive.value = valid
    }
}
