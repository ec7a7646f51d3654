package cn

import un.BookingComponent

/** Builds the booking request confirmation's component. */
object BookingComponentInit {
    operator fun invoke(): BookingComponent =
        BookingComponent(BookingComponent.Dependencies("Booking request sent confirmation"))
}
