package com.drarivia.enterprisebenefits.features.specialist.location.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import com.drarivia.enterprisebenefits.domain.models.specialist.SpecialistRequestModel
import com.drarivia.patternlib.SingleLiveEvent as LiveDataHolder
import com.drarivia.sdk.caremodules.CareSdkClient

class SpecialistLocationViewModel(
    private val caremodules: CareSdkClient,
) : ViewModel() {
    /**
     * Must be assigned before updateAddress is called; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var specialistRequestModel: SpecialistRequestModel
    val address: MutableState<String> = mutableStateOf("")
    val addressError: MutableState<Boolean> = mutableStateOf(false)
    val isLoading: MutableState<Boolean> = mutableStateOf(false)
    val valid: MutableState<Boolean> = mutableStateOf(false)
    val showProgress: MutableState<Boolean> = mutableStateOf(false)
    private val _events = LiveDataHolder<SpecialistLocationEvent>()
    val eventSource: LiveDataHolder<SpecialistLocationEvent> = _events

    /**
     * The field keeps the raw text while the request stores it trimmed. Typing clears a shown
     * error, but blank input never sets it.
     */
    fun updateAddress(address: String) {
        this.address.value = address
        specialistRequestModel.recipient.address = address.trim()
        if (address.trim().isNotEmpty()) {
            addressError.value = false
        }
    }

    /**
     * Reflects only the valid flag; updateAddress never changes it.
     */
    fun isValid(): Boolean {
        return valid.value
    }
}
