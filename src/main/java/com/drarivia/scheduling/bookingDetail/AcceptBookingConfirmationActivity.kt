/*
 * Tells the caregiver the request was accepted, naming the family from the `seekerName` extra;
 * Done closes the screen.
 */
package com.drarivia.scheduling.bookingDetail

import android.os.Bundle
import android.widget.TextView
import app.base.BaseActivity
import com.drarivia.scheduling.R

/** The caregiver accepted a family's request: says so, with the family's name (seekerName). */
class AcceptBookingConfirmationActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_accept_booking_confirmation)
        // Without a `seekerName` extra, the string's placeholder is filled with empty text instead
        // of failing.
        findViewById<TextView>(R.id.accept_confirmation_message).text =
            getString(R.string.booking_accepted_message, intent.getStringExtra("seekerName").orEmpty())
        findViewById<TextView>(R.id.accept_confirmation_done).setOnClickListener { finish() }
    }

    override fun getScreenName(): String = "Booking Accepted"
}
