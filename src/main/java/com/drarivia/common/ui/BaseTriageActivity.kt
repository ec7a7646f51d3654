package com.drarivia.common.ui

import android.content.Intent
import android.os.Bundle
import app.base.BaseActivity
import app.care.bookings.navigation.BookingNavigatorImpl
import app.featureflags.FeatureFlag2 as FeatureFlag
import com.drarivia.booking.common.BookingUiHelper
import com.drarivia.scheduling.bookingDetail.hoopla.HooplaBookingDetailsActivity
import com.drarivia.scheduling.presentation.ui.ProviderBookingDetailsActivity
import coredi.FeatureFlagHolder as ComponentRegistry

/**
 * The base of the booking details triage (LDBookingDetailsTriageActivity adds nothing to it): it picks the details
 * screen for the booking in the "bookingId" extra and finishes. A family gets its view of the booking with the
 * caregiver (the booking navigator's screen); a caregiver gets the compose details when the
 * PROVIDER_APP_SHOW_BOOKING_DETAILS_IN_COMPOSE variation is "TEST", else the Hoopla details, as the lead invitation
 * picks them. With no booking id (a caregiver's own bookings have no screen here) it only finishes.
 */
abstract class BaseTriageActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bookingId = intent.getStringExtra("bookingId")
        if (!bookingId.isNullOrEmpty()) {
            if (BookingUiHelper.isSeekerApp()) {
                BookingNavigatorImpl().openBooking(this, bookingId)
            } else if (ComponentRegistry.featureFlagComponent.featureFlagManager()
                    .getVariant(FeatureFlag.PROVIDER_APP_SHOW_BOOKING_DETAILS_IN_COMPOSE) == "TEST") {
                startActivity(Intent(this, ProviderBookingDetailsActivity::class.java)
                    .putExtra("intent_extra_booking_id", bookingId).putExtra("intent_extra_timezone", null as String?))
            } else {
                startActivity(HooplaBookingDetailsActivity.newIntent(this, bookingId, null))
            }
        }
        finish()
    }
}
