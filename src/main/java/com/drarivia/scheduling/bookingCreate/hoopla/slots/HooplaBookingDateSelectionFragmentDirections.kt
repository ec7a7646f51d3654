package com.drarivia.scheduling.bookingCreate.hoopla.slots

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drarivia.scheduling.R

/** Where the Hoopla booking's date step goes next (the navigation compiler's generated directions, written by hand). */
class HooplaBookingDateSelectionFragmentDirections private constructor() {
    companion object {
        fun actionHooplaBookingDateSelectionFragmentToHooplaBookingTimeSelectionFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_hooplaBookingDateSelectionFragment_to_hooplaBookingTimeSelectionFragment)
    }
}
