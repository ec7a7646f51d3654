/*
 * Names navigation graphs as singleton objects, each holding a graph id and an optional bundle
 * that can be set fluently.
 */
package com.drarivia.scheduling.models

import android.os.Bundle
import androidx.annotation.IdRes
import wm.R

sealed class RouteSection(
    @IdRes
    val graph: Int,
    var bundle: Bundle? = null
){
    /**
     * The bundle is stored on the shared object, so it persists across every route that uses the
     * same section.
     */
    fun setArguments(args: Bundle?): RouteSection{
        bundle = args
        return this
    }

    object CollectRecurringAvailabilityNav : RouteSection(R.id.recurring_availability_nav_graph)
    object CollectOneTimeAvailabilityNav : RouteSection(R.id.one_time_availability_nav_graph)
    object CollectPriceAndDistanceNav : RouteSection(R.id.collect_price_and_distance_nav_graph)
    object UpdateRecurringAvailabilityNav : RouteSection(R.id.update_recurring_availability_nav_graph)
    object UpdateOneTimeAvailabilityNav : RouteSection(R.id.update_one_time_time_availability_nav_graph)
}
