/*
 * Runs the pricing screen of provider availability: a child-count picker, a rate picker per
 * position, a minimum-hours picker and a travel-distance picker. Each picker sends the user's pick
 * to PricingViewModel, whose LiveData streams in turn drive the labels, the save button, toasts
 * and closing. onCreate builds the view-model factory, so it has to run before anything reads
 * viewModel. After that, onCreateView inflates the binding, onActivityCreated wires listeners and
 * observers to it, and onDestroyView drops it. The three barrel pickers share one pattern: the
 * dialog lists strings and reports a selected index, with -1 handled as no pick, and the fragment
 * maps that index back to a number.
 */
package com.drarivia.scheduling.ui.providerAvailability

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import analytics.AnalyticsTracker
import availability.PricingViewModel
import availability.PricingViewModelFactory
import com.drarivia.patternlib.BarrelSelectorParams as BarrelSelectorConfig
import com.drarivia.patternlib.BarrelSelectorDialog
import com.drarivia.patternlib.BarrelMode as BarrelType
import com.drarivia.patternlib.BarrelStyle as HeaderType
import com.drarivia.patternlib.StyleResources as StyleRes
import com.drarivia.scheduling.lead.common.sms.SMSCommonModel.NotificationsSMSOptInState
import com.drarivia.sdk.caremodules.UserSession
import app.base.BaseActivity
import component.AvailabilityComponent
import core.AppComponent
import app.resources.StringResources as ServiceStringIds
import databinding.FragmentAvailabilityPricingBinding as BookingCancellationBinding
import dialogs.BarrelDialogFactory as BarrelSelectorLauncher
import factories.AppComponentFactory
import app.featureflags.FeatureFlag2 as FeatureFlag
import coredi.FeatureFlagHolder
import repository.AvailabilityRepository
import scheduling.R
import analytics.AnalyticsScreen

@SuppressLint("FragmentLiveDataObserve")
class PricingFragment : Fragment() {
  /**
   * Non-null only between onCreateView and onDestroyView; every binding!! in this class relies on
   * being called inside that window.
   */
  private var binding: BookingCancellationBinding? = null
  /**
   * Assigned in onCreate; the viewModels delegate reads it only on the first access to viewModel,
   * so that access must come after the assignment.
   */
  private lateinit var pricingController: PricingViewModelFactory
  private lateinit var optInState: NotificationsSMSOptInState

  private val appConfig = AppComponent

  /**
   * Nothing is built until onCreate first reads value.
   */
  private val lazyComponent = lazy { AvailabilityComponent() }

  private val viewModel by viewModels<PricingViewModel> { pricingController }

  /**
   * Read once when the fragment object is constructed, so a flag change later does not affect this
   * instance.
   */
  private val smsOptInEnabled: Boolean = FeatureFlagHolder.featureFlagComponent
    .featureFlagClient()
    .isEnabled(FeatureFlag.PROVIDER_AVAILABILITY_SMS_OPT_IN)

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    (requireActivity() as BaseActivity).displayActionBar()
    requireActivity().title = getString(R.string.avail_title_pricing)

    // Non-null here because onCreateView has already run when onActivityCreated is called.
    with(binding!!) {
      with(childCountPicker) {
        setValue(viewModel.childCount)
        // Child count is kept within 1..4 by the picker.
        setValueMinimum(1)
        setValueMaximum(4)
        // Tapping a position opens its rate picker, prefilled with the view model's current rate
        // for that position.
        pricingLayout.setValueClickListener { position -> showRatePicker(position, viewModel.hourlyRateFor(position)) }
        setValueChangeListener { newValue -> viewModel.onClickPricePicker(newValue) }
      }
      marketRateLabel.setOnClickListener { showMinHoursPicker() }
      // Starts with the placeholder text in the lighter style until travelDistance delivers a
      // value.
      updateDistanceText(null)
      distanceLabel.setOnClickListener { showDistancePicker() }
    }

    with(viewModel) {
      // These observers use viewLifecycleOwner and are removed with the view.
      uiState.observe(viewLifecycleOwner, Observer {
        // The picker is disabled while uiState emits true and enabled again on false.
        binding!!.childCountPicker.isEnabled = !it
      })
      // A rateWarning emission reopens the rate picker for the emitted position.
      rateWarning.observe(viewLifecycleOwner, Observer { showRatePicker(it, viewModel.hourlyRateFor(it)) })
      travelDistance.observe(viewLifecycleOwner, Observer { distance -> updateDistanceText(distance) })
      radioValue.observe(viewLifecycleOwner, Observer { value ->
        with(binding!!) {
          // The picker is only written when it shows a different value, so an echo of its own
          // change is not set again.
          if (value != childCountPicker.value) childCountPicker.value = value
        }
      })
      saveEnabled.observe(viewLifecycleOwner, Observer { binding!!.saveButton.isEnabled = it })
      errorMessage.observe(viewLifecycleOwner, Observer {
        Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
      })
      closeEvent.observe(viewLifecycleOwner, Observer { requireActivity().onBackPressed() })
      // Shown as a bare number in the dark style.
      minHours.observe(viewLifecycleOwner, Observer { hours -> binding!!.marketRateLabel.setValueText(StyleRes.NavigationItemText_Dark, "$hours") })
    }

    if (smsOptInEnabled) {
      viewModel.smsOptInState.observe(viewLifecycleOwner, Observer { optInState = it })
    }
  }


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // First read of the lazy creates the component that supplies api, context and tracker below.
    val value = lazyComponent.value
    // This assignment has to precede the viewModel access below, because the viewModels factory
    // lambda reads pricingController.
    pricingController = PricingViewModelFactory(
      AvailabilityRepository(value.api()),
      (UserSession.getInstance() as UserSession).getMemberId(),
      AppComponentFactory.create(value.appContext),
      value.tracker()
    )

    if (smsOptInEnabled) {
      // The fetch starts in onCreate; its result is only observed once onActivityCreated
      // subscribes to smsOptInState.
      viewModel.fetchSmsOptInState(null)
    }

    appConfig.services().analyticsHub.trackScreen(AnalyticsScreen.PROVIDER_OT_AVAILABILITY_PRICE_AND_DISTANCE)

    AnalyticsTracker.getInstance().trackEvent("Screen Viewed", "Custom availability preferences")
  }

  override fun onCreateView(
    inflater: LayoutInflater, parent: ViewGroup?,
    savedInstanceState: Bundle?
  ) = BookingCancellationBinding.inflate(inflater, parent, false).also { binding = it }.root

  override fun onDestroyView() {
    super.onDestroyView()
    // After this any binding!! throws, so observers and pickers must not touch the view past this
    // point.
    binding = null
  }

  /**
   * position is 1-based; rate is the stored hourly rate for it, with null or 0 meaning none.
   */
  private fun showRatePicker(position: Int, rate: Int?) {
    with(binding!!.pricingLayout) {
      // Focuses the matching row, e.g. position 3 focuses child index 2, but only when the layout
      // has more than position - 1 children.
      if (position - 1 < childCount) getChildAt(position - 1).requestFocus()
    }

    // Items run $10/hr to $100/hr, so a selected index plus this offset is the rate: index 5 gives
    // 15.
    val prefix = 10
    BarrelSelectorConfig().run {
      setHeaderType(HeaderType.NAVIGATION)
      // position is used both to pick the plural form and as the format argument.
      title = resources.getQuantityString(R.plurals.avail_rate_picker_title, position, position)
      doneText = getString(ServiceStringIds.action_done)
      closeOnDone = true
      setBarrelType(BarrelType.SINGLE_BARREL)

      items.addAll((prefix..100).map { "$" + it + "/hr" })
      values.add(BarrelSelectorDialog.Value().apply {
        // A null or zero rate preselects nothing.
        selectLabel(rate?.let { if (it != 0) "$" + it + "/hr" else "" } ?: "")
      })

      BarrelSelectorLauncher.show(activity, this@PricingFragment, this)?.run {
        // The first position waits 300 ms before showing, later positions 100 ms.
        setDelay(if (position > 1) 100 else 300)
        selectionEvent.observe(this@PricingFragment, Observer<Int> { num ->
          viewModel.updateRateWarning(if (num != -1) false else null)
          viewModel.onSelectHourlyRate(position, num.takeIf { it != -1 }?.let { it + prefix })
        })
        // A cancel value of 1 sets the warning to false; any other value sets it to null.
        cancelEvent.observe(this@PricingFragment, Observer<Int> { viewModel.updateRateWarning(if (it == 1) false else null) })
      }
    }
  }

  private fun showMinHoursPicker() {
    BarrelSelectorConfig().run {
      setHeaderType(HeaderType.NAVIGATION)
      title = getString(R.string.avail_caption_min_hours)
      doneText = getString(ServiceStringIds.action_done)
      closeOnDone = true
      setBarrelType(BarrelType.SINGLE_BARREL)

      unitLabel = getString(R.string.hours).toUpperCase()
      // Items are "1" to "12", so index i means i + 1 hours: index 3 gives 4 hours.
      items.addAll((1..12).map { it.toString() })
      // Preselects the current minimum hours, or nothing when minHours has no value.
      values.add(BarrelSelectorDialog.Value().apply { label = viewModel.minHours.value?.toString() ?: "" })

      BarrelSelectorLauncher.show(activity, this@PricingFragment, this)?.run {
        setDelay(200)
        selectionEvent.observe(this@PricingFragment, Observer<Int> { if (it != -1) viewModel.onSelectMinHours(it + 1) })
        cancelEvent.observe(this@PricingFragment, Observer<Int> { viewModel.keepCurrentMinHours() })
      }
    }
  }

  private fun showDistancePicker() {
    BarrelSelectorConfig().run {
      setHeaderType(HeaderType.NAVIGATION)
      title = getString(R.string.avail_distance_picker_title)
      doneText = getString(ServiceStringIds.action_done)
      closeOnDone = true
      setBarrelType(BarrelType.SINGLE_BARREL)

      unitLabel = getString(R.string.avail_miles)

      // 1 to 4 miles, then 5 to 60 in steps of 5, giving 16 entries; index 4 is 5 miles and index
      // 5 is 10 miles.
      items.addAll(
          arrayListOf<Int>().apply {
            addAll(arrayOf(1, 2, 3, 4))
            addAll(5..60 step 5)
          }.map { it.toString() + " miles" }
      )
      values.add(BarrelSelectorDialog.Value().apply {
        // A null or zero distance preselects nothing.
        selectLabel(viewModel.travelDistance.value?.let { if (it != 0) it.toString() + " miles" else "" } ?: "")
      })

      BarrelSelectorLauncher.show(activity, this@PricingFragment, this)?.run {
        // The delay depends on the view model's childCount: 100 ms when it is above 0, otherwise
        // 300 ms.
        setDelay(if (viewModel.childCount > 0) 100 else 300)
        selectionEvent.observe(this@PricingFragment, Observer<Int> {
          // Only a real pick clears deepLinkEdit; -1 leaves it as is.
          if (it != -1) viewModel.deepLinkEdit = false
          // The mileage of the entry chosen is sent. A -1 selection is sent as 0.
          viewModel.onSelectTravelDistance(it.takeIf { it != -1 }?.let { items[it].removeSuffix(" miles").toInt() } ?: 0)
        })
        // Cancelling tells the view model to keep the current distance.
        cancelEvent.observe(this@PricingFragment, Observer<Int> { viewModel.keepCurrentTravelDistance() })
      }
    }
  }

  /**
   * Writes into minHoursNav: null shows the "select" text in the lighter style, and a number is
   * shown in the dark style.
   */
  private fun updateDistanceText(value: Int?) {

    with(binding!!) {
      minHoursNav.run {
        setValueText(
            if (value != null) StyleRes.NavigationItemText_Dark
            else StyleRes.NavigationItemText,
            (value?.let{ "$it" } ?: getString(R.string.select))
        )
        // Replaces the right-view listener on every call, so repeated updates do not stack
        // listeners.
        setOnRightViewClickListener { showDistancePicker() }
      }
    }
  }
}
