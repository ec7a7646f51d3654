/*
 * Shows the screen confirming that a booking request was sent, naming the provider from the
 * launching intent's extras. onCreate inflates and binds the layout, builds the presenter from the
 * lazily created provider, and wires the FAQ, report and close buttons. onResume then checks
 * notification permission each time the screen returns to the foreground and, if notifications are
 * off, builds a dialog asking the user to allow them.
 */
package com.drarivia.scheduling.bookingCreate.hoopla

import android.os.Bundle

import cn.BookingTracking as AnalyticsInit
import appcore.CancelListener

import app.base.BaseActivity

import databinding.BillingType

import bookinghoopla.BookingPreviewRepositoryFactory
import bookinghoopla.ClickListenerFactory

import no.NotificationHelper as ImageLoader

import listeners.AllowListener

import pn.BookingRequestPresenter as ScreenPresenter

import un.BookingComponent as LeadsDetailsDialog

import reports.ReportListener

import scheduling.R
import commonui.R as CommonR

class HooplaBookingRequestSentConfirmationActivity : BaseActivity() {

    private val provider: LeadsDetailsDialog by lazy(
        BookingPreviewRepositoryFactory.INSTANCE
    )

    private lateinit var presenter: ScreenPresenter
    private lateinit var binding: BillingType

    override fun getScreenName(): String {
        return "Booking request sent confirmation"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_hoopla_booking_request_confirmation, null, false)
        binding = BillingType.bind(view)
        setContentView(view)
        AnalyticsInit.initialize()

        presenter = provider.createPresenter()

        setOnScreenLoadAmplitudeEvent("Screen Viewed")
        hideActionBar()

        // Missing extras fall back to empty strings, so the report listener and the formatted
        // message always receive non-null values.
        val bookingId = getIntent().getStringExtra("bookingId") ?: ""
        val providerId = getIntent().getStringExtra("providerId") ?: ""
        val providerName = getIntent().getStringExtra("providerName") ?: ""

        binding.bookingFaq.setOnClickListener(ClickListenerFactory(this, 0))
        binding.reportCta.setOnClickListener(ReportListener(8, this, bookingId, providerId))
        // The provider name fills the placeholder in the message resource; with no extra this
        // gives the message with an empty name.
        binding.infoMessage.text = getString(R.string.booking_req_sent_message, providerName)
        binding.closeButton.setOnClickListener(ClickListenerFactory(this, 1))
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume rather than once in onCreate, so coming back from system settings
        // checks the notification state again.
        if (!ImageLoader.areNotificationsEnabled(this)) {
            ImageLoader.createMessageDialog(
                getString(R.string.notification_care_enable),
                getString(R.string.notification_enable_message),
                CommonR.string.ok,
                R.string.dont_allow,
                this,
                true,
            ).apply {
                // With both flags off, neither back nor an outside tap closes the dialog, so it
                // ends only through the allow or cancel listener.
                isCancelable = false
                cancelableOnTouchOutside = false
                positiveListener = AllowListener(this@HooplaBookingRequestSentConfirmationActivity, 2)
                negativeListener = CancelListener(1)
            }
        }
    }
}
