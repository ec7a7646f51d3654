package app.shared.scheduling.common.di

import app.shared.scheduling.cancel.di.CancellationComponent
import app.shared.scheduling.cancel.di.CancellationModule

/** The scheduling screens' component, built over the app's network component; hands out the cancellation one. */
class DaggerSchedulingComponent private constructor(val networkComponent: Any?) {
    fun cancellationComponent(module: CancellationModule) = CancellationComponent(module)

    /** The booking details' module, which injects its screen. */
    fun plus(module: com.drarivia.scheduling.bookingDetail.di.BookingDetailModule) = module

    /** The booking confirmation's component. */
    fun bookingComponent(module: app.common.scheduling.booking.di.ComponentModule) = component.BookingComponent.create()

    class Builder {
        private var network: Any? = null
        fun networkComponent(component: Any?) = apply { network = component }
        fun build() = DaggerSchedulingComponent(network)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
