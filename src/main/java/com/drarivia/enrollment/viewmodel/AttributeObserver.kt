package com.drarivia.enrollment.viewmodel

import androidx.lifecycle.Observer
import com.drarivia.sdk.models.AttributePages
import org.json.JSONObject

/** Takes the setup's pages into the view model and shows the first; a refusal makes it not ready, with its message. */
class AttributeObserver(private val viewModel: SeekerEnrollmentAttributesViewModel) : Observer<JSONObject?> {
    override fun onChanged(value: JSONObject?) {
        if (value == null) {
            viewModel.ready.value = false
            viewModel.errorMessage.value = viewModel.setupUseCase.repository.errorMessage
        } else {
            viewModel.restorePages(AttributePages(value))
            viewModel.goToPage(0)
            viewModel.ready.value = true
        }
    }
}
