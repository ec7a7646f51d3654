/*
 * Backs the contact step of a specialist request. Compose state mirrors the contact fields of the
 * request passed to initialize, and each update or toggle writes both the screen state and that
 * request's recipient. submitRequest hands the request to the repository, and its callback either
 * posts a confirmation navigation on channel or fills the error sheet state, which dismissError
 * clears. initialize must run before any updater or submitRequest, because they all read the
 * lateinit request.
 */
package com.drarivia.enterprisebenefits.features.specialist.contact.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import analytics.AnalyticsTracker
import android.os.Bundle
import androidx.navigation.NavDirections
import com.drarivia.android.careview.R

import com.drarivia.enterprisebenefits.domain.models.specialist.SpecialistRequestModel
import com.drarivia.patternlib.SingleLiveEvent as LiveDataHolder
import com.drarivia.sdk.caremodules.CareSdkClient
import com.drarivia.sdk.caremodules.UserSession

import gestures.GestureListener

class SpecialistContactInfoViewModel(
    private val repository: GestureListener,
    private val sdkModules: CareSdkClient,
) : ViewModel() {

    /**
     * The no-argument constructor lets the default factory behind viewModels() create this view
     * model, supplying a new GestureListener and the UserSession instance.
     */
    constructor() : this(GestureListener(), UserSession.getInstance())

    /**
     * Only initialize sets this. Reading it earlier throws UninitializedPropertyAccessException,
     * so every updater and submitRequest depends on initialize having run first.
     */
    lateinit var specialistRequestModel: SpecialistRequestModel

    val isLoading = mutableStateOf(false)
    val email = mutableStateOf("")
    val emailError = mutableStateOf(false)
    val selectedIndex = mutableStateOf(-1)
    val phone = mutableStateOf("")
    val phoneError = mutableStateOf(false)
    val phoneIndex = mutableStateOf(-1)
    val isSubmitting = mutableStateOf(false)
    val isValid = mutableStateOf(true)
    val placeholder = mutableStateOf("-")
    val isEnabled = mutableStateOf(false)
    val note = mutableStateOf("")


    private val mutableEvents = MutableLiveData<Any>()
    val events: MutableLiveData<Any> = mutableEvents

    private val eventChannel = LiveDataHolder<Any>()
    val channel: LiveDataHolder<Any> = eventChannel


    fun updateEmail(email: String) {
        this.email.value = email
        specialistRequestModel.recipient.email = email.trim()
        if (email.trim().isNotEmpty()) emailError.value = false
    }

    fun updatePhone(phone: String) {
        this.phone.value = phone
        specialistRequestModel.recipient.phoneNumber = phone.trim()
        if (phone.trim().isNotEmpty()) phoneError.value = false
    }

    val isRequestUrgent = mutableStateOf(false)
    val preferContactByPhone = mutableStateOf(false)
    val errorMessage = mutableStateOf<String?>(null)
    val showErrorSheet = mutableStateOf(false)

    /** Takes the request of the earlier steps and shows the contact choices it already holds. */
    fun initialize(request: SpecialistRequestModel) {
        specialistRequestModel = request
        isRequestUrgent.value = request.recipient.isRequestUrgent
        preferContactByPhone.value = request.recipient.preferContactByPhone
        email.value = request.recipient.email
        phone.value = request.recipient.phoneNumber
    }

    fun onRequestUrgentChanged(urgent: Boolean) {
        isRequestUrgent.value = urgent
        specialistRequestModel.recipient.isRequestUrgent = urgent
    }

    fun onPreferContactByPhoneChanged(byPhone: Boolean) {
        preferContactByPhone.value = byPhone
        specialistRequestModel.recipient.preferContactByPhone = byPhone
    }

    fun dismissError() {
        showErrorSheet.value = false
        errorMessage.value = null
    }

    fun screenViewed() {
        AnalyticsTracker.getInstance().logEvent(
            "Screen Viewed",
            mapOf("screen_name" to "LC Specialist Request Intake Contact", "user_flow" to "LC Specialist Request Intake")
        )
    }

    /** Sends the finished request; once the server keeps it the confirmation step opens, else its message shows. */
    fun submitRequest() {
        // The flag goes up before the call and comes down first thing in the callback, on success
        // and failure alike, so the screen leaves its submitting state either way.
        isSubmitting.value = true
        repository.submitRequest(specialistRequestModel) { error ->
            isSubmitting.value = false
            if (error == null) {
                eventChannel.value = ToConfirmation()
            } else {
                errorMessage.value = error
                showErrorSheet.value = true
            }
        }
    }

    /**
     * This is the navigation target posted on channel after a successful submit, and it carries an
     * empty argument bundle.
     */
    private class ToConfirmation(override val arguments: Bundle = Bundle()) : NavDirections {
        override val actionId: Int = R.id.specialist_confirmation_fragment
    }
}
