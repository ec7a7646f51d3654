package app.common.scheduling.booking.di

/** The module the booking confirmation's component is made with (DaggerSchedulingComponent.bookingComponent). */
class ComponentModule
