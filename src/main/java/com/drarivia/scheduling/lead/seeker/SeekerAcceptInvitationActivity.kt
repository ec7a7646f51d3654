/*
 * Shows an invitation preview and hands the booking action to ScreenActionHandler. onCreate builds
 * the repository from the Dagger component's dependencies, inflates the layout, and routes the
 * back press and booking button through ScreenActionHandler. It then subscribes seven view model
 * streams to AcceptInvitationHandler, each under its own index. Next it resolves the invitation
 * from the intent and asks the view model for a preview for the current user. One boolean crosses
 * activity recreation through the instance state bundle.
 */
package com.drarivia.scheduling.lead.seeker

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import com.drarivia.scheduling.lead.data.SeekerInvitationResponse
import com.drarivia.sdk.caremodules.UserSession
import app.base.BaseActivity
import eo.ActionClickListener
import io.LeadApi
import j8.ActivitySeekerAcceptLeadInvitationBinding
import ro.AcceptInvitationHandler
import ro.AcceptInvitationRepository
import ro.CareRequestGroup
import ro.ScreenActionHandler
import ro.SeekerAcceptInvitationViewModel
import un.DaggerSeekerComponent
import un.SeekerComponent
import wm.R

class SeekerAcceptInvitationActivity : BaseActivity() {

    companion object {
        const val INITIAL_STATE = 0;
    }

    /**
     * Read back in onCreate and written in onSaveInstanceState under the same key, so its value
     * survives recreation.
     */
    private var screenViewEventLogged: Boolean = false
    lateinit var binding: ActivitySeekerAcceptLeadInvitationBinding
    /**
     * Built lazily on first use in onCreate, so each activity instance, including a recreated one,
     * gets its own component.
     */
    private val component: SeekerComponent by lazy { DaggerSeekerComponent.create() }
    private lateinit var repository: AcceptInvitationRepository
    /**
     * viewModels keeps the instance across configuration changes, so the factory runs only when no
     * retained view model exists.
     */
    val viewModel: SeekerAcceptInvitationViewModel by viewModels { SeekerAcceptInvitationViewModelFactory(this) }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1001 closes the screen, and passing zero for both animations makes it
        // disappear without a transition; other codes only get the base handling.
        if (requestCode == 1001) {
            finish()
            overridePendingTransition(0, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bundle is null on first launch, so the flag keeps its default of false.
        savedInstanceState?.let { bundle ->
            screenViewEventLogged = bundle.getBoolean("screen_view_event_logged")
        }
        val dependencies = component.dependencies
        // The repository receives two API objects: the component's leadApi and a new LeadApi that
        // wraps a listener built from the dialog session.
        repository = AcceptInvitationRepository(
            dependencies.leadApi(),
            LeadApi(ActionClickListener(dependencies.dialog.session()))
        )
        binding = ActivitySeekerAcceptLeadInvitationBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        hideActionBar()
        showHooplaTitle(true)
        setHooplaTitle(R.string.lead_seeker_accept_invitation_title)
        // The same handler class serves the back press with index 1 and the booking button with
        // index 0; the index picks the action.
        setHooplaBackPressListener(ScreenActionHandler(this, 1))
        binding.cancelPolicyLabel.updatePolicyText(null, true)
        binding.touLabel.setTermsLabel(isBookingRequest = false)
        binding.bookingPreviewMeta.setEditable(false)
        binding.bookingPreviewMeta.setAddressClickListener(null)
        binding.bookCta.setOnClickListener(
            ScreenActionHandler(this, 0)
        )
        // Each handler index selects the screen update for the observed value
        viewModel.provider.observe(this, CareRequestGroup(AcceptInvitationHandler(this, 0), 1))
        viewModel.message.observe(this, CareRequestGroup(AcceptInvitationHandler(this, 1), 1))
        viewModel.paymentCard.observe(this, CareRequestGroup(AcceptInvitationHandler(this, 2), 1))
        viewModel.bookingMeta.observe(this, CareRequestGroup(AcceptInvitationHandler(this, 3), 1))
        viewModel.events.observe(this, CareRequestGroup(AcceptInvitationHandler(this, 4), 1))
        viewModel.orderSummary.observe(this, CareRequestGroup(AcceptInvitationHandler(this, 5), 1))
        viewModel.loading.observe(this, CareRequestGroup(AcceptInvitationHandler(this, 6), 1))


        // Resolve input: if we only have an invitation id, load it first
        if (intent.hasExtra("arg_invitation_payload")) {
            // The payload extra wins when both extras are present. IntentCompat returns null for a
            // missing or mistyped parcelable, and in that case nothing is prefilled.
            val payload = IntentCompat.getParcelableExtra(
                intent,
                "arg_invitation_payload",
                SeekerInvitationResponse::class.java
            )
            payload?.let { viewModel.prefill(it) }
        } else if (intent.hasExtra("arg_invitation_id")) {
            val invitationId = intent.getStringExtra("arg_invitation_id")
            invitationId?.let { viewModel.loadInvitation(it) }
        } else {
            // An intent with neither extra fails in onCreate rather than opening an empty screen.
            throw IllegalArgumentException("This screen Needs Invitation")
        }
        // Then load the full preview for the current user
        viewModel.refreshPreview(UserSession.getInstance().getUUID())
    }

    /**
     * Uses the same key that onCreate reads, so a rename must change both places.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("screen_view_event_logged", screenViewEventLogged)
    }
}
