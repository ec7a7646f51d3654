package com.drarivia.scheduling.navigation

import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import com.drarivia.scheduling.flow.ProviderAvailabilityEvent
import com.drarivia.scheduling.models.RouteDestination
import com.drarivia.scheduling.utils.AvailabilityFlow
import com.drarivia.scheduling.utils.ViewState
import com.drarivia.sdk.util.Event

/**
 * The availability flows' one navigation: the flow under way, the steps it posts for the host's NavController
 * (navigationEvent) and how the flow ends (resultEvent).
 */
class AvailabilityNavigation private constructor() {

    var flow: AvailabilityFlow? = null

    var nthDayDefault: Int? = null

    val navigationEvent = MutableLiveData<Event<(NavController) -> Unit>>()

    val resultEvent = MutableLiveData<ProviderAvailabilityEvent>()

    /**
     * Moves the flow under way on from step to the screen of the step that follows it (RouteDestination's); false
     * when step is the flow's last, or not one of its steps.
     */
    fun next(step: ViewState): Boolean {
        val steps = flow?.viewStates ?: return false
        val index = steps.indexOf(step)
        if (index == -1 || index + 1 == steps.size) return false
        val destination = when (steps[index + 1]) {
            is ViewState.OneTimeCalender -> RouteDestination.OneTimeAvailabilityNav.OneTimeAvailability
            is ViewState.PriceAndDistanceCollection -> RouteDestination.OneTimeAvailabilityNav.PriceAndDistance
            is ViewState.SMSOptIn -> RouteDestination.OneTimeAvailabilityNav.SMSOptIn
            is ViewState.RecurringAvailabilityCollection -> RouteDestination.RecurringAvailabilityNav.RecurringAvailability
            is ViewState.JobHourCollection -> RouteDestination.RecurringAvailabilityNav.JobSelection
            is ViewState.Exit -> return false
        }
        navigationEvent.postValue(Event { controller: NavController -> controller.navigate(destination.destination, destination.bundle) })
        return true
    }

    fun clearPendingResult() {
        resultEvent.value = null
    }

    companion object {
        private val instance = AvailabilityNavigation()

        fun get() = instance
    }
}
