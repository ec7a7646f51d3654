/*
 * Names navigation targets as singleton objects that each carry a destination id and an optional
 * argument bundle. Nested sealed groups hold fragment ids for the two availability flows.
 * Top-level objects use negative ids for actions that are not fragments.
 */
package com.drarivia.scheduling.models

import android.os.Bundle
import androidx.annotation.IdRes
import wm.R

sealed class RouteDestination(
    val destination: Int,
    var bundle: Bundle? = null
) {
    /**
     * Each subclass is a singleton object, so this bundle stays attached to it for every later use
     * until it is set again.
     */
    fun setArguments(args: Bundle?): RouteDestination {
        bundle = args
        return this
    }

    sealed class RecurringAvailabilityNav(@IdRes destination: Int) :
        RouteDestination(destination) {

        object JobSelection : RecurringAvailabilityNav(R.id.providerJobHoursFragment)

        object RecurringAvailability : RecurringAvailabilityNav(R.id.providerScheduleFragment)

    }

    sealed class OneTimeAvailabilityNav(@IdRes destination: Int) : RouteDestination(destination) {

        object SMSOptIn : OneTimeAvailabilityNav(R.id.providerOnBoardingSMSOptIn)

        object PriceAndDistance : OneTimeAvailabilityNav(R.id.pricingFragment)

        object OneTimeAvailability : OneTimeAvailabilityNav(R.id.addOneTimeAvailabilityFragment)
    }

    /**
     * Negative values keep these action markers apart from the fragment ids above.
     */
    object Back : RouteDestination(-1)

    object ResumeEnrollment : RouteDestination(-2)

    object SaveGeneralSchedule : RouteDestination(-3)
}
