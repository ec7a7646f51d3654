/*
 * Shows the screen where a user gives a reason for canceling or declining a booking, adds notes
 * and submits. onCreate copies the booking details from the intent extras into the view model. It
 * then builds one radio button per reason option and observes resultLiveData. submitCancellation
 * attaches the notes to the chosen option and sends either submitRequest or cancelBooking,
 * depending on RequestFlags, the recurring ids and the cancel type. On a successful result the
 * confirmation screen opens, RESULT_OK is set and this screen finishes; any other result shows the
 * settings' error message as a toast.
 */
package com.drarivia.scheduling.bookingCancel

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.widget.RadioGroup
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.drarivia.graphql.type.BookingStatus
import booking.InstantBookingType
import cancel.BookingCancelType
import cancel.CancelDependencyProvider
import cancellation.BookingCancelSettings
import cancellation.BookingCancelViewModel
import cancellation.CancelReasonOption
import cancellation.CancelReasonOptions
import cancellation.ResultState
import com.drarivia.patternlib.hoopla.HooplaRadioButton
import com.drarivia.sdk.caremodules.UserSession
import app.base.BaseActivity
import databinding.BookingCancellationBinding
import dimens.Spacing
import flags.RequestFlags
import kotlinx.coroutines.launch
import patternlib.R

class BookingCancellationActivity : BaseActivity() {
    lateinit var binding: BookingCancellationBinding
    lateinit var settings: BookingCancelSettings

    /**
     * Nothing is built until value is first read in onCreate, which then calls createSettings
     * once.
     */
    private val lazyDependency = lazy { CancelDependencyProvider.settingsFactory() }
    /**
     * The viewModels delegate creates the view model on first access, through the provider's
     * factory, and keeps it scoped to this activity.
     */
    val viewModel by viewModels<BookingCancelViewModel> { CancelDependencyProvider.viewModelFactory(this) }

    /**
     * Three titles are possible: REQUESTED with the cancellation flag gives "Request
     * Cancellation", REQUESTED without it gives "Booking Decline", and any other status gives
     * "Booking Cancellation".
     */
    override fun getScreenName(): String = if (viewModel.status() == BookingStatus.REQUESTED) {
        if (RequestFlags.isCancellation()) "Request Cancellation" else "Booking Decline"
    } else {
        "Booking Cancellation"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = BookingCancellationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This must run before any result is observed, because the failure branch of the observer
        // reads settings.
        settings = lazyDependency.value.createSettings()

        // The view model is filled here, before the header, the texts and the reason list below
        // read its status and names.
        viewModel.apply {
            // From API 33 on, serializable extras are read with their expected class.
            bookingCancelType = intent?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializableExtra("bookingCancelType", BookingCancelType::class.java)
                } else {
                    it.getSerializableExtra("bookingCancelType") as? BookingCancelType
                }
            } ?: BookingCancelType.NONE
            bookingStatus = intent?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializableExtra("bookingStatus", BookingStatus::class.java)
                } else {
                    it.getSerializableExtra("bookingStatus") as? BookingStatus
                }
            } ?: BookingStatus.INVALID
            // A missing bookingId becomes an empty string, while the contract and other-member
            // extras stay null.
            bookingId = intent?.getStringExtra("bookingId") ?: ""
            bookingContractId = intent?.getStringExtra("bookingContractId")
            instantBookingType = intent?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializableExtra("instantBookingType", InstantBookingType::class.java)
                } else {
                    it.getSerializableExtra("instantBookingType") as? InstantBookingType
                }
            } ?: InstantBookingType.INVALID
            otherMemberId = intent?.getStringExtra("otherMemberId")
            otherMemberName = intent?.getStringExtra("otherMemberName")
            bookingStartTime = intent?.getStringExtra("bookingStartTime") ?: ""
            // The extra key carries an "ib" prefix that the field name lacks; a missing list
            // becomes empty, which sends submitCancellation to the cancelBooking path.
            recurringBookingIds = intent?.getStringArrayListExtra("ibRecurringBookingIds") ?: arrayListOf()
        }

        // Only a REQUESTED booking without the cancellation flag uses the "declining" wording;
        // every other case says "canceling".
        val hooplaHeader = if (viewModel.status() == BookingStatus.REQUESTED && !RequestFlags.isCancellation()) {
            "Tell ${viewModel.otherMemberName} why you are declining"
        } else {
            "Tell ${viewModel.otherMemberName} why you are canceling"
        }
        binding.notesHint.text = hooplaHeader

        binding.apply {

            // For example, a CONFIRMED booking gets "Cancel booking" as the button text and "Why
            // are you canceling the booking?" as the header.
            fun getCancelTexts(): Pair<String, String> = when (viewModel.status()) {
                BookingStatus.REQUESTED -> if (RequestFlags.isCancellation()) Pair(
                    "Cancel request",
                    "Why are you canceling the request?"
                ) else Pair(
                    "Decline request",
                    "Why are you declining the request?"
                )
                else -> Pair("Cancel booking", "Why are you canceling the booking?")
            }

            // Caregivers on a REQUESTED booking get the caregiver request list. On a CONFIRMED
            // booking seekers get the seeker list. Any other status uses bookingCancellationReason
            // whatever the role.
            fun getCancelReasonOptions(): List<CancelReasonOption> = when (viewModel.status()) {
                BookingStatus.REQUESTED -> if (UserSession.getInstance().isCareGiver) CancelReasonOptions.requestCancellationForCaregiverReason else CancelReasonOptions.requestCancelReason
                BookingStatus.CONFIRMED -> if (UserSession.getInstance().isCareGiver) CancelReasonOptions.bookingCancellationReason else CancelReasonOptions.bookingCancellationForSeekerReason
                else -> CancelReasonOptions.bookingCancellationReason
            }

            val cancelTexts = getCancelTexts()

            hideActionBar()
            setOnScreenLoadAmplitudeEvent("Screen Viewed")

            cancelReqCta.text = cancelTexts.first
            header.text = cancelTexts.second
            header.setTextAppearance(R.style.hoopla_headline_1)

            val themedContext = ContextThemeWrapper(this@BookingCancellationActivity, R.style.hoopla_body_2)

            // Each reason becomes a radio button tagged with its option.
            getCancelReasonOptions().forEach { cancelOption ->
                val cancelRadioButton = HooplaRadioButton(themedContext, null, 0).apply {
                    // The default background and check drawable are removed, and the selector
                    // drawable is placed in the right-hand compound slot instead.
                    setBackgroundDrawable(null)
                    buttonDrawable = null
                    setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        resources.getDrawable(R.drawable.hoopla_radio_selector, null),
                        null
                    )
                    text = cancelOption.label
                    // The listener below reads the option back from this tag, so the tag must stay
                    // a CancelReasonOption.
                    tag = cancelOption
                    setTextAppearance(R.style.hoopla_body_2)
                    // Only the top padding is replaced; the other sides keep their current values.
                    setPadding(paddingLeft, Spacing.radioButtonTopPadding, paddingRight, paddingBottom)
                }
                hooplaReasonRadioGroup.addView(
                    cancelRadioButton,
                    RadioGroup.LayoutParams(
                        RadioGroup.LayoutParams.MATCH_PARENT,
                        RadioGroup.LayoutParams.WRAP_CONTENT
                    )
                )
            }
            // Each check stores the tagged option on the view model, and submitCancellation later
            // reads it from there.
            hooplaReasonRadioGroup.setOnCheckedChangeListener { _, checkedId ->
                val selectedRadioButton = hooplaReasonRadioGroup.findViewById<HooplaRadioButton>(checkedId)
                selectedRadioButton.getTag()?.let { selectedTag ->
                    viewModel.selectedOption = selectedTag as CancelReasonOption
                }
            }

            cancelReqCta.setBackgroundResource(R.drawable.primary_cta_2_background)
            notesHint.setTextAppearance(R.style.hoopla_headline_3)

            cancelReqCta.setOnClickListener {
                submitCancellation()
            }
            // The observer is tied to this activity's lifecycle. Every emission toggles the
            // loader, but success or failure is handled only when getIfExecuted returns a
            // response.
            viewModel.resultLiveData.observe(
                this@BookingCancellationActivity,
                Observer { result ->
                    if (result.shouldLoad()) showLoader()
                    else hideLoader()

                    result.getIfExecuted()?.let { response ->
                        when {
                            response.isSuccess() -> {
                                startActivity(
                                    Intent(
                                        this@BookingCancellationActivity,
                                        CaregiverBookingCancelConfirmationActivity::class.java
                                    )
                                )
                                // RESULT_OK is set before finish, so the screen that started this
                                // one receives it.
                                setResult(Activity.RESULT_OK)
                                finish()
                            }
                            else -> showToast(settings.getErrorMessage())
                        }
                    }
                }
            )
        }
    }

    /**
     * The routing depends on three things. With the flag off, it always cancels a single booking.
     * With the flag on, a non-empty recurring list goes through submitRequest, a series cancel
     * uses the contract id, and anything else uses bookingIdForCancel.
     */
    fun submitCancellation() {
        // The notes are copied onto the option before any branch runs, so each submission path
        // sees the current text.
        viewModel.selectedOption?.notes = binding.hooplaNotesView.text

        if (RequestFlags.isEnabled()) {
            if (viewModel.recurringBookingIds.isNotEmpty()) {
                // The recurring path does nothing when no reason is selected. When one is,
                // resultState is set to ResultState(true) before the coroutine starts.
                viewModel.selectedOption?.let { cancelOption ->
                    viewModel.resultState.value = ResultState(true)
                    viewModel.viewModelScope.launch {
                        viewModel.submitRequest()
                    }
                }
            } else {
                when (viewModel.bookingCancelType) {
                    // A series cancel is skipped entirely when no contract id was passed.
                    BookingCancelType.CANCEL_IB_BOOKING_SERIES -> viewModel.bookingContractId?.let {
                        viewModel.cancelBooking(it)
                    }
                    else -> viewModel.bookingId?.let { viewModel.cancelBooking(viewModel.bookingIdForCancel()) }
                }
            }
        } else {
            // With the flag off, both the recurring ids and the cancel type are ignored.
            viewModel.bookingId?.let { viewModel.cancelBooking(viewModel.bookingIdForCancel()) }
        }
    }
}
