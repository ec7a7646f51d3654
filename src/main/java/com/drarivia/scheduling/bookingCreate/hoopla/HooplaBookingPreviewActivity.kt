/*
 * Shows a booking request preview (provider, schedule, estimated total, payment) and submits it.
 * On each creation the activity wires its dependencies, then seeds the view model from the launch
 * intent or from saved state under the same keys that onSaveInstanceState writes. refreshBookingUi
 * derives the total from the duration and a per-child-count hourly rate, and it runs again after
 * each date/time result. Child and date/time edits go out through startActivityForResult and come
 * back through onActivityResult by request code. A sent booking opens the confirmation screen and
 * finishes this one with RESULT_OK.
 */
package com.drarivia.scheduling.bookingCreate.hoopla

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.viewModelScope
import bookingpreview.BookingAnalytics
import bookingpreview.BookingDependencies
import bookingpreview.BookingPreviewViewModel
import bookingpreview.BookingRepository
import com.bumptech.glide.c_2
import com.drarivia.scheduling.bookingCreate.children.BookingChildPickerActivity
import com.drarivia.scheduling.bookingCreate.children.ChildPickerPayload
import com.drarivia.scheduling.segments.BookingProviderProfileChunk
import care.model.ProviderProfile
import app.base.BaseActivity
import compat.SerializableCompat
import component.BookingComponent
import app.db.AppComponentHolder as FeatureFlagHolder
import database.AppDatabaseFactory
import databinding.HooplaBookingPreviewBinding
import datetime.DateTimePickerIntents
import app.featureflags.FeatureFlag2 as FeatureFlag
import app.featureflags.FeatureFlagManager as FeatureFlagClientImpl
import interests.findInterest
import io.sentry.android.core.internal.util.g_2
import kotlinx.coroutines.launch
import payments.PaymentMethodListener
import scheduling.R
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

/**
 * Displays a preview of the booking details that the seeker
 * has selected (provider, schedule, estimated total, and payment info)
 * before the request is submitted.
 *
 * Responsibilities:
 *  • Display booking details (provider header, meta preview, totals, payment)
 *  • Support child selection and date/time picking (editable cards).
 */

class HooplaBookingPreviewActivity : BaseActivity(),
    PaymentMethodListener {

    /**
     * Created lazily on first access, which is the appComponent lookup in onCreate.
     */
    private val bookingComponent by lazy {
        BookingComponent.create()
    }

    /**
     * The factory lambda reads bookingDependencies, so the view model must not be touched before
     * onCreate assigns it; otherwise the lateinit access throws.
     */
    private val viewModel by viewModels<BookingPreviewViewModel> {
        bookingDependencies
    }

    // Feature flag : Allows editing the care location
    private val editCareLocationEnabled: Boolean =
        (FeatureFlagHolder.featureFlagComponent.featureFlagClient() as FeatureFlagClientImpl)
            .isEnabled(FeatureFlag.SKR_ANDROID_OTC_EDIT_CARE_LOCATIONSKR)

    /**
     * Assigned in onCreate before any view access; every later method depends on it.
     */
    private lateinit var binding: HooplaBookingPreviewBinding

    // Supplies the view model factory
    lateinit var bookingDependencies: BookingDependencies

    /**
     * The order matters: the dependencies are built before the first viewModel access at the
     * intent/bundle seeding, and the observers are attached before refreshBookingUi pushes values.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HooplaBookingPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs on every onCreate, including recreation after a configuration change, so the event
        // is logged again each time.
        BookingAnalytics.tracker.logEvent(
            "Booking Requested",
            mapOf(
                "screen_name" to "Confirm Request Details",
                "service_id" to "Childcare",
                "sub_service_id" to "Babysitter",
                "booking_step" to "request details",
                "final_step" to "false"
            )
        )
        hideActionBar()
        showHooplaTitle(true)
        setHooplaTitle(getString(R.string.hoopla_booking_preview_title))
        val appComponent = bookingComponent.appComponent
        val api = appComponent.api()
        // A new repository is built on each onCreate. It only reaches a newly created view model,
        // because the factory is consulted only when none exists.
        val repository = BookingRepository(
            appComponent.ioScheduler(),
            appComponent.api(),
            AppDatabaseFactory.provideDatabase(appComponent.appModule)
        )
        bookingDependencies = BookingDependencies().apply {
            this.api = api
            this.repository = repository
        }

        setOnScreenLoadAmplitudeEvent("Screen Viewed")
        // Seed the ViewModel from the launch intent or from the saved state.
        if (savedInstanceState == null) {
            // Pre-TIRAMISU paths read the same keys with safe casts, so a missing or mistyped
            // extra yields null.
            viewModel.providerProfile = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                SerializableCompat.profileFromIntent(intent) as ProviderProfile?
            } else {
                intent.getSerializableExtra("profile") as? ProviderProfile
            }
            val location = intent.getStringExtra("location")
            viewModel.location = location
            if (location != null) {
                // Launched in viewModelScope, so the load runs again on every seeding, whether
                // from the intent or from saved state.
                viewModel.viewModelScope.launch { viewModel.loadLocation(location) }
            }
            viewModel.startDateTime = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                g_2.getStartDateTime(intent) as LocalDateTime?
            } else {
                intent.getSerializableExtra("startDateTime") as? LocalDateTime
            }
            viewModel.endDateTime = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                g_2.getEndDateTime(intent) as LocalDateTime?
            } else {
                intent.getSerializableExtra("endDateTime") as? LocalDateTime
            }
            // Defaults to 1 child when the launcher omits the extra.
            viewModel.childrenCount = intent.getIntExtra("childrenCount", 1)
            viewModel.eventList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                g_2.getEventList(intent) as ArrayList<*>?
            } else {
                intent.getSerializableExtra("eventList") as? ArrayList<*>
            }

        } else {
            viewModel.providerProfile = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                SerializableCompat.profileFromBundle(savedInstanceState) as ProviderProfile?
            } else {
                savedInstanceState.getSerializable("profile") as? ProviderProfile
            }
            val location = savedInstanceState.getString("location")
            viewModel.location = location
            if (location != null) {
                viewModel.viewModelScope.launch { viewModel.loadLocation(location) }
            }

            viewModel.startDateTime = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                g_2.getStartDateTime(savedInstanceState) as LocalDateTime?
            } else {
                savedInstanceState.getSerializable("startDateTime") as? LocalDateTime
            }
            viewModel.endDateTime = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                g_2.getEndDateTime(savedInstanceState) as LocalDateTime?
            } else {
                savedInstanceState.getSerializable("endDateTime") as? LocalDateTime
            }

            // No default is given, but onSaveInstanceState always writes this key.
            viewModel.childrenCount = savedInstanceState.getInt("childrenCount")
            viewModel.eventList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                g_2.getEventList(savedInstanceState) as ArrayList<*>?
            } else {
                savedInstanceState.getSerializable("eventList") as? ArrayList<*>
            }
        }

        // One boolean drives the CTA, the care-credit row, the summary and its divider together.
        viewModel.totalVisibleLiveData.observe(this) { newValue ->
            binding.requestCta.isVisible = newValue
            binding.careCreditLayout.isVisible = newValue
            binding.orderSummaryLayout.isVisible = newValue
            binding.orderSummaryDivider.isVisible = newValue
        }
        // Starts hidden; refreshBookingUi then replaces this value from the computed total.
        viewModel.totalVisibleLiveData.value = false
        // Render provider & pricing initial UI
        refreshBookingUi()
        // Every text change is pushed to notesLiveData, so the view model always holds the latest
        // notes.
        binding.notesView.textInputEditText.addTextChangedListener {
            viewModel.notesLiveData.value = it.toString()
        }
        viewModel.errorLiveData.observe(this) {
            showError(it)
        }
        // A null booking leaves the previous summary binding in place.
        viewModel.bookingLiveData.observe(this) { bookingDetails ->
            bookingDetails?.let { binding.orderSummaryLayout.bind(it) }
        }
        viewModel.paymentMethodLiveData.observe(this) { paymentMethod ->
            binding.paymentLayout.setPaymentMethod(paymentMethod)
        }
        // A request the server keeps goes on to the request-sent page, which names the caregiver; the preview closes.
        viewModel.sentLiveData.observe(this) { bookingId ->
            startActivity(Intent(this, HooplaBookingRequestSentConfirmationActivity::class.java)
                .putExtra("bookingId", bookingId)
                .putExtra("providerId", viewModel.providerProfile?.sourceId?.toString())
                .putExtra("providerName", viewModel.providerProfile?.firstName()))
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * This runs again after every date/time result. Each call adds another profile observer and
     * triggers a refresh.
     */
    private fun refreshBookingUi() {
        // The header is filled only when a profile exists; without one it keeps whatever it showed
        // before.
        viewModel.providerProfile?.let { profile ->
            binding.providerHeader.setProfileData(
                BookingProviderProfileChunk(
                    id = profile.mUserUUID,
                    displayName = profile.mDisplayName,
                    imageUrl = profile.mImageUrl,
                    rating = profile.mRating,
                    hasBgc = profile.mHasBgc || profile.mHasBgcVerified,
                    hasCareCheck = profile.mHasCareCheck,
                    isPremium = profile.mIsPremium,
                    isLeadRequest = false,
                )
            )
        }

        // Turns on the tap targets of the meta card wired just below.
        binding.bookingPreviewMeta.setEditable(true)

        with(binding) {
            // With the care-location flag on, tapping the address opens the care-location sheet. With
            // the flag off, the tap does nothing.
            bookingPreviewMeta.setAddressClickListener {
                if (editCareLocationEnabled) {
                    HooplaBookingEditLocation().show(supportFragmentManager, null)
                }
            }
            bookingPreviewMeta.setDateTimeClickListener { openDateTimePicker() }
            bookingPreviewMeta.setChildInfoClickListener { openChildPicker() }
        }

        // This observer only stores the profile. The header is not redrawn from it until the next
        // refreshBookingUi call.
        viewModel.profileLiveData.observe(this) { profile ->
            profile?.let {
                viewModel.providerProfile = it
            }
        }
        // abs keeps the duration positive whatever the order of the two times; 22:00 to 23:30
        // gives 90.
        val minutes: Long =
            Math.abs(ChronoUnit.MINUTES.between(viewModel.startDateTime, viewModel.endDateTime))
        // With childrenCount 2, the rate is the entry keyed by 2 in ratesByNumberOfChildren.
        val job = findInterest(viewModel.providerProfile)
        viewModel.hourlyRate =
            job?.preferences?.ratesByNumberOfChildren?.get(viewModel.childrenCount) ?: 0
        // Minutes are multiplied by an hourly rate and divided by 60, so 90 minutes at a rate
        // of 20 gives 30. The rate comes from the provider's rates keyed by child count and
        // falls back to 0, in which case the total is 0 and the order summary stays hidden.
        val total: Long = minutes * viewModel.hourlyRate / 60

        var finalTotal = total.toString()
        if (finalTotal.endsWith(".0")) {
            finalTotal = finalTotal.replace(".0", "")
        }
        // The float division keeps the fraction that the Long total drops: 50 minutes at 20 gives
        // 16.67 here but 16 above. Visibility is decided from this float value.
        viewModel.estimatedTotal = minutes * viewModel.hourlyRate / 60f
        viewModel.totalVisibleLiveData.value = viewModel.estimatedTotal > 0
        binding.notesHeader.text = getString(
            R.string.notes_hint,
            viewModel.providerProfile?.firstName()
        )
        binding.notesView.textInputEditText.apply {
            minLines = 4
            gravity = Gravity.TOP or Gravity.LEFT
        }

        // The 100 ms delay lets layout settle before the scroll resets to the top. It is skipped
        // once the activity is finishing.
        binding.notesHeader.postDelayed({
            if (!isFinishing) {
                binding.scrollView.scrollTo(0, 0)
            }
        }, 100)

        with(binding) {
            // setOnClickListener replaces the earlier listener, so repeated refreshes do not stack
            // submit or toggle handlers.
            requestCta.setOnClickListener {
                viewModel.submitBooking()
            }
            careCreditLayout.setOnClickListener {
                viewModel.toggleCareCredits()
            }
        }

        // Asks the view model to reload after the local fields above are updated.
        viewModel.refresh()
    }

    /**
     * Does nothing until bookingLiveData holds a value, because the provider name comes from it.
     */
    private fun openChildPicker() {
        viewModel.bookingLiveData.value?.let { bookingDetails ->
            val numberOfChildren = viewModel.selectedChildCount()
            val providerName = bookingDetails.request.provider.mDisplayName

            val childrenIds = viewModel.children.map { it.childId }

            val payload = ChildPickerPayload(
                childrenIds,
                providerName,
                101,
                numberOfChildren
            )
            // Request code 1003 is matched by the child-picker branch of onActivityResult.
            startActivityForResult(
                Intent(this@HooplaBookingPreviewActivity, BookingChildPickerActivity::class.java)
                    .putExtra("payload", payload),
                1003
            )
        }
    }

    /**
     * Requires a non-null eventList, providerProfile and location; each !! throws
     * NullPointerException when its value is null. The result comes back under request code 4002.
     */
    private fun openDateTimePicker() {
        val launchIntent = DateTimePickerIntents.createIntent(
            this,
            viewModel.startDateTime,
            viewModel.eventList!!,
            viewModel.providerProfile!!,
            viewModel.location!!,
            viewModel.startDateTime,
            viewModel.endDateTime,
            viewModel.childrenCount,
            false,
        )

        startActivityForResult(launchIntent, 4002)
    }

    /**
     * The view model refreshes only when the chosen card's last four digits differ from the
     * current ones. Picking the same card, or null against null, triggers nothing.
     */
    override fun onPaymentMethodSelected(lastFour: String?) {
        if (viewModel.paymentMethodLiveData.value?.lastFour != lastFour) {
            viewModel.refresh()
        }
    }

    override fun getScreenName(): String = "Seeker Confirm Bookings"

    public override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, intent)
        when {
            requestCode == 4002 && resultCode == RESULT_OK -> {
                // A value of -1 marks a missing extra. Both start and end must be present before
                // the dates are replaced, and the UI is re-rendered either way. An end before the
                // start runs past midnight, so it falls on the next day.
                val start = intent?.getLongExtra("start", -1L) ?: -1L
                val end = intent?.getLongExtra("end", -1L) ?: -1L

                if (start > -1 && end > -1) {
                    viewModel.startDateTime = c_2.fromEpochMillis(start)
                    // Start 23:00 and end 01:00 on the same date give end millis below start, so
                    // the end moves to 01:00 the next day.
                    viewModel.endDateTime = c_2.fromEpochMillis(end).let { if (end < start) it.plusDays(1) else it }
                }
                refreshBookingUi()
            }

            // A successful result under 1002 just reloads the view model data.
            requestCode == 1002 && resultCode == RESULT_OK -> {
                viewModel.refresh()
            }

            // This branch handles every result code from the child picker; codes other than 100
            // and RESULT_OK are ignored.
            requestCode == 1003 -> {
                // A result of 100 opens the date/time picker and then closes this preview.
                if (resultCode == 100) {
                    openDateTimePicker()
                    finish()
                } else if (resultCode == RESULT_OK && intent != null) {
                    val selectedChildren = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        g_2.getSelectedChildIds(intent) as Array<String>?
                    } else {
                        intent.getSerializableExtra("result_selected_children") as? Array<String>
                    }
                    // A null array leaves the children unchanged; otherwise the ids go to the view
                    // model in the picker's order.
                    selectedChildren?.let {
                        val selectedChildIds = it.toList()
                        viewModel.updateChildren(selectedChildIds)
                    }
                }
            }
        }

    }

    /**
     * Writes the keys that onCreate reads back when savedInstanceState is non-null. childrenCount
     * is always present, so the restore never falls back to 0.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("profile", viewModel.providerProfile)
        outState.putString("location", viewModel.location)
        outState.putSerializable("startDateTime", viewModel.startDateTime)
        outState.putSerializable("endDateTime", viewModel.endDateTime)
        outState.putSerializable("eventList", viewModel.eventList)
        outState.putInt("childrenCount", viewModel.childrenCount)

        super.onSaveInstanceState(outState)
    }
}
