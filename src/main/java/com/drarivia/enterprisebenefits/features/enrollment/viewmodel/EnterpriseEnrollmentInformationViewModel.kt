package com.drarivia.enterprisebenefits.features.enrollment.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import forms.EnrollmentForm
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

}
