/*
 * Shows the confirm-a-sitter landing page for a lead booking identified by jobId. onCreate builds
 * the tracker from the living-landing dependency's scheduler repository, restores jobId, logs a
 * Booking Viewed analytics event and hides the main content. It then subscribes LandingObserver
 * instances with indexes 0–2 and 6–8 to the view model's loading, details, invitations, status,
 * timer and error data, and only after that asks it to load the request. The expired alert reports
 * back through a LiveDataEvent watched by LandingObserver index 9. A child result of 6004 for
 * request 5224 is passed up before this screen finishes.
 */
package com.drarivia.scheduling.lead.seeker

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import analytics.AnalyticsTracker
import com.drarivia.scheduling.lead.common.LifecycleAwareTimer
import app.base.BaseActivity
import cp.LivingLandingTracker
import cp.LivingLandingViewModel
import eo.LeadsDetailsDialog
import g.HashUtil
import ii.ExpiredAlertDialog
import ii.LiveDataEvent
import j8.HooplaLivingLandingBinding
import o9.ScreenAction
import ro.DependencyProvider
import ro.LandingObserver
import ro.LivingClickListener
import ro.LivingFactory
import un.ProviderSource
import wm.R

class HooplaLivingLandingActivity : BaseActivity(), LeadsDetailsDialog {
    lateinit var tracker: LivingLandingTracker
    var jobId: String? = null
    val lazyDependency: ProviderSource by lazy(DependencyProvider.LIVING_LANDING)
    val viewModel: LivingLandingViewModel by viewModels(factoryProducer = LivingFactory(this))

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored so that a recreated activity reads jobId from the bundle instead of the launching
        // intent; a null jobId is stored as null.
        outState.putString("jobId", jobId)
    }

    override fun showExpiredAlert() {
        val liveDataEvent = LiveDataEvent<Any>()
        liveDataEvent.observe(this, LandingObserver(this, 9))
        val alertDialogFragment: DialogFragment =
            ExpiredAlertDialog(
                "",
                u8.R.string.seeker_req_expired_header,
                "",
                R.string.provider_hold_availability_24_hours,
                17,
                "",
                u8.R.string.ok,
                liveDataEvent,
            )
        // A non-cancelable dialog is not dismissed by back presses or touches outside it.
        alertDialogFragment.isCancelable = false
        alertDialogFragment.show(supportFragmentManager, "ExpiredAlert")
    }

    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the pair of request 5224 and result 6004 is forwarded. This activity sets the same
        // result code and closes with no exit animation.
        if (requestCode == 5224 && resultCode == 6004) {
            setResult(6004)
            finish()
            @Suppress("DEPRECATION") this.overridePendingTransition(0, 0)
        }
    }

    lateinit var binding: HooplaLivingLandingBinding
    var timer: LifecycleAwareTimer? = null

    val invitationList = ArrayList<Any>()

    val providerList = ArrayList<Any>()

    val screenAction = ScreenAction(this, 6)

    override fun onCreate(savedInstanceState: Bundle?) {
        val dependency = lazyDependency
        // The tracker is assigned before super.onCreate, so it is already initialised for anything
        // the base class does while creating.
        tracker = LivingLandingTracker(dependency.dependencies.schedulerRepository())
        super.onCreate(savedInstanceState)
        binding = HooplaLivingLandingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Saved state takes priority over the intent: on recreation jobId comes from the bundle
        // written in onSaveInstanceState, even if that value is null.
        jobId = if (savedInstanceState == null) {
            intent.getStringExtra("jobId")
        } else {
            savedInstanceState.getString("jobId")
        }

        val bookingId = jobId
        // With no jobId, no analytics event is sent and the loadRequestState call at the end of
        // onCreate is skipped.
        if (bookingId != null) {
            AnalyticsTracker.getInstance().track(
                "Booking Viewed",
                HashUtil.jsonObjectOf(
                    "screen_name",
                    "Living Landing Page",
                    "booking_status",
                    "Confirm a sitter",
                ).also {
                    it.put("booking_type", "lead")
                    it.put("booking_id", bookingId)
                },
            )
        }
        val screenHeader = findViewById<TextView>(ii.R.id.tvScreenHeader)
        screenHeader.text = getString(wm.R.string.title_confirm_a_sitter)
        val ivBack = findViewById<ImageView>(ii.R.id.ivBack)
        ivBack.setOnClickListener(LivingClickListener(this, 0))
        binding.svMainContent.visibility =
            View.GONE // hide the content before the data loads
        binding.btnCancelRequest.setOnClickListener(LivingClickListener(this, 1))
        // Each LandingObserver index picks the reaction for one view-model stream. All of them are
        // registered before loadRequestState is called below.
        viewModel.loadingState.observe(this, LandingObserver(this, 0))
        viewModel.landingDetails.observe(this, LandingObserver(this, 1))
        viewModel.invitations.observe(this, LandingObserver(this, 2))
        viewModel.requestStatus.observe(this, LandingObserver(this, 6))
        viewModel.timerState.observe(this, LandingObserver(this, 7))
        viewModel.errorState.observe(this, LandingObserver(this, 8))
        jobId?.let {
            viewModel.loadRequestState(it)
        }
    }
}
