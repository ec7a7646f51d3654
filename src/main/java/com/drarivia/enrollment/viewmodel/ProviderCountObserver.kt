package com.drarivia.enrollment.viewmodel

import androidx.lifecycle.Observer

/** Passes the caregiver count the server answered on to the view model the map observes. */
class ProviderCountObserver(private val viewModel: SeekerEnrollmentAttributesViewModel) : Observer<Int> {
    override fun onChanged(value: Int) {
        viewModel.providerCount.value = value
    }
}
