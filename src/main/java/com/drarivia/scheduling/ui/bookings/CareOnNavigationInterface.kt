package com.drarivia.scheduling.ui.bookings

import androidx.lifecycle.MutableLiveData

/** The classic booking steps' way on: each asks for the next step by its fragment's class name; the screen hosting them moves its pane there. */
object CareOnNavigationInterface {
    class Change(val fragmentName: String, val containerId: Int, val destination: StartDestination)

    val changes = MutableLiveData<Change>()

    @JvmStatic
    fun onChangeFragment(fragmentName: String, containerId: Int, destination: StartDestination) {
        changes.value = Change(fragmentName, containerId, destination)
    }
}
