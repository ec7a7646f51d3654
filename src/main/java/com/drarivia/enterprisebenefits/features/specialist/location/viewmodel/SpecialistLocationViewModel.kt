/*
 * Keeps the address step of a specialist request: the typed address, the "No address associated"
 * choice and the required-address error. Each change is written straight into the shared
 * SpecialistRequestModel. setArgs has to run first, because the update methods and onNextClicked
 * all dereference that model. onNextClicked validates and, when it passes, posts a navigation
 * event on baseEvent that carries the same model to the information step.
 */
package com.drarivia.enterprisebenefits.features.specialist.location.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import com.drarivia.enterprisebenefits.domain.models.specialist.SpecialistRequestModel
import com.drarivia.patternlib.SingleLiveEvent as LiveDataHolder
import com.drarivia.sdk.caremodules.CareSdkClient
import com.drarivia.sdk.caremodules.UserSession
import navargs.InformationArgs
import androidx.navigation.NavDirections
import android.os.Bundle
import com.drarivia.android.careview.R

class SpecialistLocationViewModel(
    private val caremodules: CareSdkClient,
) : ViewModel() {

    /**
     * The no-argument constructor lets the default ViewModel factory build this class, taking the
     * client from UserSession.getInstance().
     */
    constructor() : this(UserSession.getInstance())

    /** The member's session, whose address and phone the screen starts from. */
    val userSession: CareSdkClient get() = caremodules

    private val locationAvailable = mutableStateOf(false)

    /** Whether "No address associated" is checked; then no address is asked for. */
    val isLocationAvailable: Boolean get() = locationAvailable.value

    /** Whether the required-address error shows. */
    val isAddressAvailable: Boolean get() = addressError.value

    /**
     * Set only by setArgs; reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var specialistRequestModel: SpecialistRequestModel
    val address: MutableState<String> = mutableStateOf("")
    val addressError: MutableState<Boolean> = mutableStateOf(false)
    val isLoading: MutableState<Boolean> = mutableStateOf(false)
    val valid: MutableState<Boolean> = mutableStateOf(false)
    val showProgress: MutableState<Boolean> = mutableStateOf(false)
    private val _events = LiveDataHolder<SpecialistLocationEvent>()
    val baseEvent: LiveDataHolder<SpecialistLocationEvent> = _events

    fun updateAddress(address: String) {
        this.address.value = address
        // The field keeps the raw text for the input, while the model gets it trimmed. Blank text
        // never sets the error here; only onNextClicked does.
        specialistRequestModel.recipient.address = address.trim()
        if (address.trim().isNotEmpty()) {
            addressError.value = false
        }
    }

    fun isValid(): Boolean {
        return valid.value
    }

    fun setArgs(request: SpecialistRequestModel) {
        specialistRequestModel = request
    }

    fun setLocationAvailable(checked: Boolean) {
        locationAvailable.value = checked
        specialistRequestModel.recipient.noAddressAssociated = checked
        if (checked) addressError.value = false
    }

    /** Without an address (and "No address associated" unchecked) shows the error; else opens the information step. */
    fun onNextClicked() {
        // Example: box unchecked and address "  " gives valid false, so the error shows and no
        // event is posted. With the box checked, any text passes.
        valid.value = isLocationAvailable || address.value.isNotBlank()
        addressError.value = !valid.value
        if (valid.value) _events.value = SpecialistLocationEvent.Navigate(ToInformation(InformationArgs(specialistRequestModel).toBundle()))
    }

    private class ToInformation(override val arguments: Bundle) : NavDirections {
        override val actionId: Int = R.id.specialist_information_fragment
    }
}
