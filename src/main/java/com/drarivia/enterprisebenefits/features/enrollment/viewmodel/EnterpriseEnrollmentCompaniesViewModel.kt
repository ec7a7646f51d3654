package com.drarivia.enterprisebenefits.features.enrollment.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import repository.EnrollmentRepository

/**
 * Companies are exposed as a mutable list of untyped items; only the loading state is kept
 * read-only behind a private backing field.
 */
class EnterpriseEnrollmentCompaniesViewModel(
    private val repository: EnrollmentRepository
) : ViewModel() {

    val companies = MutableLiveData<List<Any>>()

    private val _loadingState = MutableLiveData<Any>()
    val loadingState: LiveData<Any> = _loadingState

    val error = MutableLiveData<Error>()
}
