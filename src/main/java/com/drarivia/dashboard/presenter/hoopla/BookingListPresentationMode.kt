/*
 * Lists the two presentation modes a booking list can take.
 */
package com.drarivia.dashboard.presenter.hoopla

enum class BookingListPresentationMode {
    MHP_CARDS,
    BOOKING_LIST
}
