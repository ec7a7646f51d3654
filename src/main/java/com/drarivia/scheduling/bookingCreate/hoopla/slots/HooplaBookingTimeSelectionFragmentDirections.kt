package com.drarivia.scheduling.bookingCreate.hoopla.slots

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drarivia.scheduling.R

/** Where the Hoopla booking's time step goes next (the navigation compiler's generated directions, written by hand). */
class HooplaBookingTimeSelectionFragmentDirections private constructor() {
    companion object {
        fun actionHooplaBookingTimeSelectionFragmentToOrderPaymentFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_hooplaBookingTimeSelectionFragment_to_orderPaymentFragment)
    }
}
