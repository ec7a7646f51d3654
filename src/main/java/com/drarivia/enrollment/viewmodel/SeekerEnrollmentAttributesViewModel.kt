package com.drarivia.enrollment.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** A seeker's enrollment steps: on the sign-up map, the number of caregivers near the ZIP code entered. */
class SeekerEnrollmentAttributesViewModel : ViewModel() {
    /** Set when the steps are reached from the sign-up map. */
    var isMapFlow = false

    val repository = Repository()

    /** The number of caregivers near the ZIP code, as the map shows it. */
    val providerCount = MutableLiveData<Int>()

    class Repository {
        val dataSource = DataSource()
    }

    /** What the server answered: the caregiver count (ProviderCountCallback). */
    class DataSource {
        val providerCountData = MutableLiveData<Int>()
    }
}
