package com.drarivia.scheduling.flow

import androidx.annotation.IdRes
import com.drarivia.scheduling.R

/** Where the availability graph starts for each flow: the flow's own nested graph (RouteSection's graphs). */
sealed class StartDestination(@IdRes val destinationId: Int) {

    object UpdateRecurring : StartDestination(R.id.update_recurring_availability_nav_graph)

    object UpdateOneTime : StartDestination(R.id.update_one_time_time_availability_nav_graph)

    object CollectRecurring : StartDestination(R.id.recurring_availability_nav_graph)

    object PriceAndDistance : StartDestination(R.id.collect_price_and_distance_nav_graph)

    object CollectOneTime : StartDestination(R.id.one_time_availability_nav_graph)
}
