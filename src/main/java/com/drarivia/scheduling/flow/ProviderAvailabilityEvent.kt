package com.drarivia.scheduling.flow

import android.os.Bundle

/**
 * What an availability flow tells its host when it ends: Finished opens the member's experience, and
 * BackToScheduleProviderAvail hands the availability in bundle back to the screen that opened the flow.
 */
sealed class ProviderAvailabilityEvent(var bundle: Bundle? = null) {

    fun setArguments(args: Bundle?): ProviderAvailabilityEvent {
        bundle = args
        return this
    }

    object Finished : ProviderAvailabilityEvent()

    object BackToScheduleProviderAvail : ProviderAvailabilityEvent()
}
