/*
 * Lets the user adjust the time of an instant-book request to a single slot, then opens
 * BUCFragmentActivity with an updated input object. The provider and input object come from intent
 * extras and seed the view model. The time selector reports each change to the view model. The
 * view model's LiveData then update the time labels, the Book Now button's enabled state, the
 * duration text and the navigation. All observers are registered before the view model is seeded
 * and before Book Now can be pressed.
 */
package com.drarivia.enterprisebenefits.features.buc

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels

import analytics.AnalyticsTracker

import com.drarivia.enterprisebenefits.domain.models.BucInputObject
import com.drarivia.enterprisebenefits.domain.models.InstantBookProvider
import com.drarivia.enterprisebenefits.features.buc.viewmodel.IBAdjustAvailabilityViewModel

import app.base.BaseActivity

import ii.PaymentViewIds

import com.drarivia.enterprisebenefits.databinding.ActivityIbAdjustAvailabilityBinding

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

import rc.StringIds
import rc.ViewIds

class IBAdjustAvailabilityActivity : BaseActivity() {

    private lateinit var binding: ActivityIbAdjustAvailabilityBinding

    private val viewModel: IBAdjustAvailabilityViewModel by viewModels {
        defaultViewModelProviderFactory
    }

    /**
     * Read lazily from the launching intent. It is null if the extra is missing, and then the
     * seeding block below is skipped.
     */
    private val bucInputObject by lazy { intent.getParcelableExtra<BucInputObject>(BUC_INPUT_OBJECT) }

    private val instantBookProvider by lazy { intent.getParcelableExtra<InstantBookProvider>(IB_PROVIDER_OBJECT) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AnalyticsTracker.getInstance().track(
            "Screen Viewed",
            mapOf(
                "screen_name" to "BUC IB Change Availability",
                "user_flow" to "Childcare BUC"
            )
        )

        binding = ActivityIbAdjustAvailabilityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        findViewById<TextView>(PaymentViewIds.tvScreenHeader).text = getString(StringIds.title_adjust_request_time)

        findViewById<ImageView>(ViewIds.ivBack).setOnClickListener { onBackPressed() }

        binding.timeSelector.apply {
            // Only one slot can be selected. Each start/end change goes to updateSlotAvailability,
            // and the result comes back through slotAvailabilityLiveData.
            setSingleSlotMode(true)
            addTimeSlots()
            setTimeChangeListener { startTime, endTime ->
                viewModel.updateSlotAvailability(startTime, endTime)
            }
        }

        viewModel.slotAvailabilityLiveData.observe(this) {
            binding.timeSelector.updateTimeLabels(it.first, it.second)
        }

        viewModel.enableBookNowLiveData.observe(this) {
            binding.btnBookNow.isEnabled = it
        }

        viewModel.durationTextLive.observe(this) {
            binding.tvDuration.text = it
        }

        // The updated input object goes in as a Parcelable extra, with IS_FINAL_APP_KIT set to
        // true. This activity is not finished here, so it stays on the back stack.
        viewModel.navigationToBUC.observe(this) {
            startActivity(Intent(this, BUCFragmentActivity::class.java).apply {
                Bundle().apply {
                    putParcelable(BUC_UPDATED_INPUT_OBJECT, it)
                    putBoolean(IS_FINAL_APP_KIT, true)
                }.run {
                    putExtras(this)
                }
            })
        }

        // Both extras are required. If either is missing, no slots are added and the provider
        // availability text is never set.
        instantBookProvider?.let { provider ->
            bucInputObject?.let { inputObject ->
                viewModel.addNewTimeSlots(
                    provider,
                    inputObject,
                    Pair(getString(StringIds.unit_hour), getString(StringIds.unit_hours)),
                    Pair(getString(StringIds.unit_minute), getString(StringIds.unit_minutes))
                )

                // Shows the provider's name together with the requested service date, e.g. "Jan 5"
                val adjustViewModel = viewModel
                // This reads the view model's copy of the input object, not the extra. serviceDate
                // must match yyyy-MM-dd, or LocalDate.parse throws.
                val bookingTimeDateFormat = LocalDate.parse(
                    adjustViewModel.bucInputObject.serviceDate,
                    DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.US)
                ).format(DateTimeFormatter.ofPattern("MMM d", Locale.US)) ?: ""
                val firstName = adjustViewModel.provider?.firstName
                // The string resource takes the first name first and the formatted date second.
                binding.tvProviderAvailability.text = String.format(getString(StringIds.provider_availability_text), firstName, bookingTimeDateFormat)
            }
        }

        binding.btnBookNow.setOnClickListener {
            // Any navigation that results from processing arrives through the navigationToBUC
            // observer.
            viewModel.processTimeSlots()
        }
    }

    companion object {
        /**
         * Launchers must put their extras under these keys, and the receiving activity reads the
         * last two.
         */
        const val IB_PROVIDER_OBJECT = "IB_PROVIDER_OBJECT"
        const val BUC_INPUT_OBJECT = "BUC_INPUT_OBJECT"
        const val IS_FINAL_APP_KIT = "IS_FINAL_APP_KIT"
        const val BUC_UPDATED_INPUT_OBJECT = "BUC_UPDATED_INPUT_OBJECT"
    }
}
