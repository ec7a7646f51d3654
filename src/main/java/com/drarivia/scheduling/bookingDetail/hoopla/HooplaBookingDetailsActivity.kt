/*
 * Hosts the caregiver's booking-details fragment with the action bar hidden. `newIntent` writes
 * the booking id and time zone under the same private keys that `onCreate` reads back.
 */
package com.drarivia.scheduling.bookingDetail.hoopla

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.base.BaseActivity
import lp.ProviderBookingDetailsFragment
import wm.R

/** The caregiver's booking details in the Hoopla style: the booking (intent_extra_booking_id) in the details fragment. */
class HooplaBookingDetailsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_provider_booking_details)
        hideActionBar()
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the one already present, so adding again would put a second one into the
        // container.
        if (savedInstanceState == null) {
            // A missing id, or a time zone that was passed as null to `newIntent`, reaches the
            // fragment as empty text. The two booleans are passed exactly as they stand.
            val fragment = ProviderBookingDetailsFragment.newInstance(
                intent.getStringExtra(EXTRA_BOOKING_ID).orEmpty(), true, false,
                intent.getStringExtra(EXTRA_TIMEZONE).orEmpty()
            )
            supportFragmentManager.beginTransaction()
                .replace(R.id.bookingdetailsfragmentContainer, fragment, "tag_provider_booking_details").commit()
        }
    }

    companion object {
        private const val EXTRA_BOOKING_ID = "intent_extra_booking_id"
        private const val EXTRA_TIMEZONE = "intent_extra_timezone"

        fun newIntent(context: Context, bookingId: String, timezoneId: String?): Intent =
            Intent(context, HooplaBookingDetailsActivity::class.java)
                .putExtra(EXTRA_BOOKING_ID, bookingId)
                .putExtra(EXTRA_TIMEZONE, timezoneId)
    }
}
