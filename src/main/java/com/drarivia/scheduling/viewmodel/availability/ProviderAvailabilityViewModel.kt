/*
 * Keeps one availability for the screens that share this model; it changes only through
 * initProviderAvailability, where null clears it.
 */
package com.drarivia.scheduling.viewmodel.availability

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drarivia.scheduling.models.ProviderAvailability

/** The availability being edited in ProviderAvailabilityActivity's flow, kept across its screens. */
class ProviderAvailabilityViewModel : ViewModel() {

    var providerAvailability: ProviderAvailability? = null
        private set

    fun initProviderAvailability(availability: ProviderAvailability?) {
        providerAvailability = availability
    }

    object Factory : ViewModelProvider.Factory {
        /**
         * create ignores modelClass and returns a new model on each call, so asking for any other
         * class fails the cast.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ProviderAvailabilityViewModel() as T
    }
}
