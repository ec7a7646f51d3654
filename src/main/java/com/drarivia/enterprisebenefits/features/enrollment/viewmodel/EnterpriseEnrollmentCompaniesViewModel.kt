package com.drarivia.enterprisebenefits.features.enrollment.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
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

    constructor() : this(EnrollmentRepository())

    /** The member's last tap (back, log in, the benefits), which the screen carries out. */
    val action = MutableLiveData<EnterpriseEnrollmentAction>()

    private var lookup: Job? = null

    fun trackCompanyView() {
        AnalyticsTracker.getInstance().trackEvent("Screen Viewed", mapOf("screen_name" to "Enterprise enrollment companies", "user_flow" to "Enterprise enrollment"))
    }

    fun handleActionClicked(clicked: EnterpriseEnrollmentAction) {
        action.value = clicked
    }

    /** Looks up the employers whose name holds the query; a blank query lists none. A newer query replaces an older one. */
    fun lookupCompanies(query: String) {
        lookup?.cancel()
        if (query.isBlank()) {
            companies.value = emptyList()
            _loadingState.value = false
            return
        }
        _loadingState.value = true
        lookup = viewModelScope.launch {
            repository.lookupCompanies(query.trim())
                .onSuccess { companies.value = it }
                .onFailure { error.value = Error(it.message) }
            _loadingState.value = false
        }
    }
}
