/*
 * Confirms to the provider that their lead request was accepted, and offers to turn on SMS
 * updates. onCreate logs a booking event, fills the screen from intent extras, and uses the passed
 * SMS opt-in state to choose between a back-to-bookings button and the opt-in call to action. The
 * opt-in click goes to the view model. Each index the view model emits through
 * flushMobileNumberWaitingForIndex opens a new SMSOptInPopover, and any state that popover reports
 * is passed back as dismissDialogWithSuccessState.
 */
package com.drarivia.scheduling.lead.provider

import android.os.Bundle
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.core.view.isVisible
import com.drarivia.scheduling.lead.common.sms.SMSCommonModel.NotificationsSMSOptInState
import com.drarivia.scheduling.lead.common.sms.popover.SMSOptInPopover
import app.base.BaseActivity
import go.EventTracker
import po.HooplaOptInViewModel
import po.HooplaOptInViewModelFactory
import un.SchedulingComponent
import wm.R
import zc.ActivityHooplaProviderLeadInvitationOptinBinding

class HooplaProviderLeadInvitationOptInActivity : BaseActivity() {
    companion object {
        /**
         * Index used for the popover when the view model emits null.
         */
        const val DEFAULT_INDEX = 0
    }

    private val smsOptInLazy = lazy { SMSOptInPopover() }

    lateinit var binding: ActivityHooplaProviderLeadInvitationOptinBinding

    // region Injected dependencies

    private val appComponent = lazy { SchedulingComponent.get() }

    /**
     * Must be assigned in onCreate before viewModel is first read, because the viewModels delegate
     * asks for this factory on first access; an earlier read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: HooplaOptInViewModelFactory

    // endregion

    private val viewModel by viewModels<HooplaOptInViewModel> { presenter }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val appContainer = appComponent.value.leadDependencies
        // The factory is built here, ahead of any viewModel access further down.
        presenter = HooplaOptInViewModelFactory(appContainer.optInRepository())

        // Request Accepted: [Screen Name: OTC Request Accepted]
        EventTracker.tracker.trackEvent(
            "Booking Requested",
            mapOf(
                "screen_name" to "OTC Request Accepted",
                "service_id" to "Childcare",
                "sub_service_id" to "Babysitter",
                "booking_step" to "request accepted",
                "final_step" to "true",
                "booking_type" to "lead",
                "sms_opt_in" to "true"
            )
        )

        binding = ActivityHooplaProviderLeadInvitationOptinBinding.inflate(layoutInflater)

        setContentView(binding.root)

        binding.requestSentOptInCloseImg.setOnClickListener {
            finish()
        }

        binding.requestSentOptInCtaGoBack.setOnClickListener {
            finish()
        }

        // If the seeker name extra is missing, an empty string is put into the formatted text.
        binding.requestSentOptInSubheader.text = getString(
            R.string.provider_optin_waiting_confirmation_from_job_owner,
            intent.getStringExtra("KEY_TYPE_SEEKER_NAME").orEmpty()
        )

        // This is null when the extra is absent, and null takes the else branch below.
        val smsOptInState =
            IntentCompat.getParcelableExtra(
                intent,
                "KEY_TYPE_SMS_OPT_IN",
                NotificationsSMSOptInState::class.java
            )

        // Only this state hides the opt-in card and shows the go-back button, and the CTA then
        // gets no click listener.
        if (smsOptInState == NotificationsSMSOptInState.ShowBackButtonToBookings) {
            binding.requestSentOptInCardOrganizer.isVisible = false

            binding.requestSentOptInCtaGoBack.isVisible = true
        } else {
            binding.requestSentOptInCta.setOnClickListener {
                viewModel.onOptInClicked()
            }
        }

        binding.requestSentOptInItemTwo.apply {
            val text = getString(R.string.provider_optin_what_next_item_two)
            setText(text)
            setUnderlineFlag(true)
            // Colour is resolved against the activity theme so themed attributes apply.
            setLinkColor(resources.getColor(ii.R.color.brand_blue_700, theme))
            setLinkedText(
                SpannedString(text),
                listOf(getString(R.string.provider_optin_what_next_item_two_link))
            )
            setOnTextLinkClickListener { _, _, _ ->
                viewModel.onPrivacyPolicyClicked()
                true
            }

            // the link will not be clickable without this:
            movementMethod = LinkMovementMethod.getInstance()
        }

        binding.requestSentOptInCardPhoneInput.apply {
            // Clears any error at setup and again on every text change, so an old error disappears
            // as soon as the user edits the number.
            setError(null)
            addOnTextChangedListener {
                setError(null)
            }
        }

        // Each emission shows a fresh popover; for example, a null value opens it at index 0.
        viewModel.flushMobileNumberWaitingForIndex.observe(this) { index ->
            observeOptInPopover(
                SMSOptInPopover.newInstance(index ?: DEFAULT_INDEX)
            )
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // Posting defers the focus request until the input has been attached and laid out.
        binding.requestSentOptInCardPhoneInput.post {
            binding.requestSentOptInCardPhoneInput.requestFocus()
        }
    }

    /**
     * Every call adds a new observer on that popover's stateHolder, tied to this activity's
     * lifecycle.
     */
    fun observeOptInPopover(optInPopover: SMSOptInPopover) {
        optInPopover.show(
            supportFragmentManager,
            SMSOptInPopover::class.java.simpleName
        )

        // The emitted value is ignored; any emission counts as success.
        optInPopover.stateHolder.observe(this) {
            viewModel.dismissDialogWithSuccessState()
        }
    }
}
