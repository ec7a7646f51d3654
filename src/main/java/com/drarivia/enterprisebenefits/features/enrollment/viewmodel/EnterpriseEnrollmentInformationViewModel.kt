package com.drarivia.enterprisebenefits.features.enrollment.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import forms.EnrollmentForm
import forms.FormState
import kotlinx.coroutines.launch
import repository.EnrollmentRepository

/**
 * Each field is written only here through its private backing value; views observe the read-only
 * copies. The form must be assigned before any read, or access throws.
 */
class EnterpriseEnrollmentInformationViewModel(
    private val repository: EnrollmentRepository
) : ViewModel() {
    private val _firstName: MutableLiveData<String> = MutableLiveData()
    val firstNameView: LiveData<String> = _firstName

    private val _lastName: MutableLiveData<String> = MutableLiveData()
    val lastNameView: LiveData<String> = _lastName

    private val _birthDate: MutableLiveData<String> = MutableLiveData()
    val birthDateView: LiveData<String> = _birthDate

    private val _employeeId: MutableLiveData<String> = MutableLiveData()
    val employeeIdView: LiveData<String> = _employeeId

    private val _email: MutableLiveData<String> = MutableLiveData()
    val emailView: LiveData<String> = _email

    lateinit var form: EnrollmentForm

    constructor() : this(EnrollmentRepository())

    /** Whether the form is loading or being sent. */
    val isLoading = MutableLiveData<Boolean>()

    /** Emits when the enrollment cannot go on (the employer's form cannot be had). */
    val formUnavailable = MutableLiveData<Any>()

    /** What the employer's form asks for. */
    val formState = MutableLiveData<FormState>()

    /** True once the employee is enrolled. */
    val enrolled = MutableLiveData<Boolean>()

    /** The server's message when it refuses the enrollment. */
    val errorMessage = MutableLiveData<String>()

    private var companyName = ""

    fun trackFormView() {
        AnalyticsTracker.getInstance().trackEvent("Screen Viewed", mapOf("screen_name" to "Enterprise enrollment information", "user_flow" to "Enterprise enrollment"))
    }

    /** Loads the enrollment form of the company picked. */
    fun loadEnrollmentInformation(companyName: String) {
        this.companyName = companyName
        isLoading.value = true
        viewModelScope.launch {
            repository.loadForm(companyName)
                .onSuccess { formState.value = it }
                .onFailure { formUnavailable.value = it }
            isLoading.value = false
        }
    }

    /** Sends the employee's details (each under its name) to enroll with the company; the server's message on refusal. */
    fun enroll(details: Map<String, String>) {
        _firstName.value = details["firstName"]
        _lastName.value = details["lastName"]
        _birthDate.value = details["birthDate"]
        _employeeId.value = details["employeeId"]
        _email.value = details["email"]
        isLoading.value = true
        viewModelScope.launch {
            repository.enroll(details + ("companyName" to companyName))
                .onSuccess { enrolled.value = true }
                .onFailure { errorMessage.value = it.message }
            isLoading.value = false
        }
    }
}
