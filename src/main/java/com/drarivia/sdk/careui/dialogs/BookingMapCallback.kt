package com.drarivia.sdk.careui.dialogs

import com.drarivia.sdk.careui.views.ViewsBookingMiniCard
import viewmodels.ProfileViewModel

/** Fills a booking card once its map is ready: the caregiver's arrival time on the card. */
class BookingMapCallback(
    val kind: Int,
    private val card: ViewsBookingMiniCard,
    val booking: ProfileViewModel.Booking,
    private val location: ProfileViewModel.Location,
) {
    fun onMapReady() {
        card.setThirdLabel(location.eta ?: "")
    }
}
