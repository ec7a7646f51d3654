package com.drarivia.enterprisebenefits.features.specialist.location

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.drarivia.enterprisebenefits.features.specialist.location.viewmodel.SpecialistLocationEvent

/** The base of the specialist request's location step: carries out the events its view model sends. */
abstract class BaseFragment : Fragment() {
    protected fun onEvent(event: SpecialistLocationEvent) {
        when (event) {
            is SpecialistLocationEvent.Navigate -> findNavController().navigate(event.directions)
        }
    }
}
