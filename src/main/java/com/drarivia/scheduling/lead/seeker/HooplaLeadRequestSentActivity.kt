/*
 * Shows the screen that confirms a lead request was sent. It inflates the binding, records a
 * request-sent event with no opt-in, and sends the close, booking-safety and OK taps to
 * IndexClickListener instances told apart by the indexes 0, 1 and 2.
 */
package com.drarivia.scheduling.lead.seeker

import android.os.Bundle
import app.base.BaseActivity
import com.drarivia.sdk.experience.SchedulerInterface
import go.EventTracker
import j8.HooplaLeadRequestSentBinding
import ro.IndexClickListener
import ro.OtcSourceRequestSent

class HooplaLeadRequestSentActivity : BaseActivity() {
    /**
     * Built on first use, which in the shown code is the tracking call in onCreate.
     */
    val otcSource: SchedulerInterface.OTCSource by lazy(OtcSourceRequestSent(this))

    lateinit var binding: HooplaLeadRequestSentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            HooplaLeadRequestSentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        EventTracker.trackLeadRequestSent(
            hasOpted = false,
            otcSource = otcSource,
        )
        binding.ivClose.setOnClickListener(IndexClickListener(this, 0))

        binding.tvBookingSafety.setOnClickListener(IndexClickListener(this, 1))

        binding.btnOk.setOnClickListener(IndexClickListener(this, 2))
    }
}
