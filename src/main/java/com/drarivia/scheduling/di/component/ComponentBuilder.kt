package com.drarivia.scheduling.di.component

import app.network.NetworkEntryPoint

/**
 * Builds the scheduling screens' component. The network component is handed in as the screens have it; the
 * availability calls go through ServerRequest, which takes its client from the same component.
 */
class ComponentBuilder {
    fun networkComponent(component: NetworkEntryPoint?): ComponentBuilder = this

    fun build(): SchedulingComponent = SchedulingComponent()

    companion object {
        @JvmStatic
        fun builder(): ComponentBuilder = ComponentBuilder()
    }
}
