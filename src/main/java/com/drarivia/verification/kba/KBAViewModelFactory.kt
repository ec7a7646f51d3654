package com.drarivia.verification.kba

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drarivia.verification.ebureau.service.KBAQuestionnaireService

/** Makes the KBA view model on the screen's questionnaire service. */
class KBAViewModelFactory(private val service: KBAQuestionnaireService) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = KBAViewModel(service) as T
}
