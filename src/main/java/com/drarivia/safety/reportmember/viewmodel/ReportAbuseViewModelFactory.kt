/*
 * Builds the report details view model with the web service this factory holds.
 */
package com.drarivia.safety.reportmember.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drarivia.safety.reportmember.repository.ReportAbuseWebService

/** Makes the report details view model over the report web service. */
class ReportAbuseViewModelFactory(private val webService: ReportAbuseWebService) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Supertypes also pass, so asking for ViewModel itself returns a
        // ReportAbuseDetailsViewModel. Any other class throws IllegalArgumentException.
        require(modelClass.isAssignableFrom(ReportAbuseDetailsViewModel::class.java)) { "Unknown view model $modelClass" }
        return ReportAbuseDetailsViewModel(webService) as T
    }
}
