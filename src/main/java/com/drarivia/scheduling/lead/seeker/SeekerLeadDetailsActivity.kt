/*
 * Shows booking details for one job id taken from the intent. onCreate first records a "Booking
 * Viewed" event, then starts the map lifecycle delegate and wires the FAQ, cancel and back actions
 * to LeadDetailsHandler by index. It seeds the screen state, asks the view model to load details,
 * and binds nine view model streams to LeadObserver, each under its own index.
 */
package com.drarivia.scheduling.lead.seeker

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.drarivia.scheduling.lead.common.CareMapLifecycleDelegate
import app.base.BaseActivity
import d9.ActivitySeekerLeadDetailsBinding
import go.EventTracker
import ro.CareRequestGroup
import ro.LeadDetailsHandler
import ro.LeadDetailsPresenter
import ro.LeadObserver
import ro.ScreenState
import ro.SeekerLeadDetailsViewModel
import un.DaggerSeekerComponent
import un.SeekerComponent
import wm.R
import java.lang.ref.WeakReference

class SeekerLeadDetailsActivity : BaseActivity() {

    private lateinit var binding: ActivitySeekerLeadDetailsBinding
    private val component: SeekerComponent by lazy { DaggerSeekerComponent.create() }
    /**
     * The extra is required: its first read, in the tracking call in onCreate, throws a
     * NullPointerException if the intent lacks it.
     */
    private val jobId: String by lazy { intent.getStringExtra(LocalIntentParam.EXTRA_JOB_ID)!! }
    private val viewModel: SeekerLeadDetailsViewModel by viewModels { SeekerLeadDetailsViewModelFactory(this) }
    private lateinit var presenter: LeadDetailsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = LeadDetailsPresenter(component.dependencies.leadApi(), component.source())
        binding = ActivitySeekerLeadDetailsBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        // Inside run the screen name is `this`. The event always reports status "Request sent" and
        // type "lead", whatever the loaded details turn out to be.
        getScreenName().run {
            EventTracker.tracker.trackEvent(
                "Booking Viewed", mapOf(
                    "screen_name" to this,

                    "booking_id" to jobId,
                    "booking_status" to "Request sent",
                    "booking_type" to "lead"
                )
            )
        }
        // The delegate holds only weak references, so it keeps neither the map view nor the
        // activity alive. It receives the saved state to restore the map.
        CareMapLifecycleDelegate(WeakReference(binding.mapView), WeakReference(this)).onCreate(savedInstanceState)
        hideActionBar()
        showHooplaTitle(true)
        setHooplaTitle(R.string.booking_details)
        // LeadDetailsHandler indexes: 2 for back press, 0 for the FAQ link, and 1 for the cancel
        // button.
        setHooplaBackPressListener(LeadDetailsHandler(this, 2))
        binding.cancelPolicyLabel.updatePolicyText(null, true)
        binding.faqLink.setOnClickListener(LeadDetailsHandler(this, 0))
        // The cancel button sits inside the header view, so it is found by id there instead of
        // through the binding.
        binding.dpHeader.findViewById<View>(R.id.cancelCta).setOnClickListener(
            LeadDetailsHandler(this, 1)
        )
        // The state is set directly to ScreenState(true) before the detail load is requested.
        viewModel.screenState.value = ScreenState(true)
        viewModel.loadDetails()
        // Each handler index selects the screen update for the observed value
        viewModel.uiState.observe(this, CareRequestGroup(LeadObserver(this, 0), 2))
        viewModel.cancelResult.observe(
            this,
            CareRequestGroup(LeadObserver(this, 1), 2)
        )
        viewModel.providerHeader.observe(
            this,
            CareRequestGroup(LeadObserver(this, 2), 2)
        )
        viewModel.mapLocation.observe(
            this,
            CareRequestGroup(LeadObserver(this, 3), 2)
        )
        viewModel.bookingMeta.observe(
            this,
            CareRequestGroup(LeadObserver(this, 4), 2)
        )
        viewModel.message.observe(
            this,
            CareRequestGroup(LeadObserver(this, 6), 2)
        )
        viewModel.orderSummary.observe(
            this,
            CareRequestGroup(LeadObserver(this, 7), 2)
        )
        viewModel.dialogState.observe(
            this,
            CareRequestGroup(LeadObserver(this, 8), 2)
        )
        viewModel.navigationEvent.observe(
            this,
            CareRequestGroup(LeadObserver(this, 9), 2)
        )


    }

    /**
     * This value becomes the screen_name field of the tracked event.
     */
    override fun getScreenName(): String {
        return "Booking Details"
    }
}
