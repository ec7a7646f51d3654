/*
 * Handles the SMS opt-in step of availability onboarding. onCreate builds the view-model factory
 * and logs a screen view; onViewCreated wires the skip and call-to-action buttons and the phone
 * input, and observes popoverEvent. Skipping, or any emission from a shown popover's stateHolder,
 * runs handleOptInSuccess. That method marks the SMSOptIn view state as completed, stores it and
 * launches the navigator for a result.
 */
package com.drarivia.scheduling.ui.providerAvailability

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import analytics.AnalyticsTracker
import availability.ViewStateStore
import com.drarivia.scheduling.lead.common.sms.popover.SMSOptInPopover
import com.drarivia.scheduling.utils.ViewState
import component.AvailabilityComponent
import core.AppComponent
import databinding.FragmentSmsOptinAvailabilityBinding
import navigation.launchForResult
import smsoptin.SMSOptInViewModel
import smsoptin.SMSOptInViewModelFactory
import tracking.Tracking

@SuppressLint("FragmentLiveDataObserve")
class ProviderAvailabilitySMSOptInFragment : Fragment() {
  private var binding: FragmentSmsOptinAvailabilityBinding? = null
  /**
   * Holds the view-model factory, assigned in onCreate; viewModel must not be read before that.
   */
  private lateinit var tracker: SMSOptInViewModelFactory


  private val lazyComponent = lazy { AvailabilityComponent() }


  private val lazyPopover = lazy { SMSOptInPopover() }

  private val viewModel by viewModels<SMSOptInViewModel> { tracker }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    tracker = SMSOptInViewModelFactory(lazyComponent.value.tracker())

    Tracking.tracker.trackEvent(
      "Screen Viewed",
      mapOf(
        "screen_name" to "OTC Provider Onboarding",
        "service_id" to "Childcare",
        "sub_service_id" to "Babysitter",
        "booking_step" to "distance/pay requirements",
        "final_step" to "true",
        "booking_type" to "lead",
        "sms_opt_in" to "true"
      )
    )
  }

  override fun onCreateView(
    inflater: LayoutInflater, parent: ViewGroup?,
    savedInstanceState: Bundle?
  ) = FragmentSmsOptinAvailabilityBinding.inflate(inflater, parent, false)
    .also { binding = it }.root

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Skipping takes the same path as a completed opt-in.
    binding!!.requestSentOptInSkip.setOnClickListener { handleOptInSuccess() }
    // The call-to-action only asks the view model to update; any popover comes back through
    // popoverEvent.
    binding!!.requestSentOptInCta.setOnClickListener { viewModel.update(null) }
    with(binding!!.requestSentOptInCardPhoneInput) {
      // Focus is requested in a post so it runs after the view is attached.
      post { requestFocus() }
      setError(null)
      // Any text change clears a shown error.
      addOnTextChangedListener { setError(null) }
    }

    // The view lifecycle is the owner, so a recreated view does not keep an earlier observer; null
    // events are ignored.
    viewModel.popoverEvent.observe(viewLifecycleOwner, Observer<SMSOptInPopover?> {
      it?.run(::showOptInPopover)
    })
  }

  /**
   * Can run from both the skip button and the popover; each call logs, stores the state and
   * launches navigation again.
   */
  private fun handleOptInSuccess() {
    AnalyticsTracker.getInstance().trackEvent("Screen Viewed", "Availability onboarding success")
    val store = ViewStateStore.getInstance()
    val state: ViewState = ViewState.SMSOptIn.smsOptIn
    // The shared SMSOptIn state object is changed in place before being handed to the store.
    state.completed = true
    store.update(state)

    AppComponent.services().navigator.launchForResult(requireActivity(), 6001)
  }

  private fun showOptInPopover(popover: SMSOptInPopover) {
    popover.show(childFragmentManager, SMSOptInPopover::class.java.simpleName)
    // Bound to the view lifecycle; any emission, whatever its value, counts as success, and each
    // shown popover adds its own observer.
    popover.stateHolder.observe(
      viewLifecycleOwner,
      Observer {
        handleOptInSuccess()
      })
  }
}
