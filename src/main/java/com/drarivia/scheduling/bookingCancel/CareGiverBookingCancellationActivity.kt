/*
 * Shows a screen where the user picks a reason to cancel or decline a booking, optionally adds
 * notes, and submits. onCreate first injects dependencies. It then copies the intent extras into
 * the view model, builds the reason list in one of two layouts chosen by the theme extra, and
 * wires the submit button. Submitting may first post a fee Alert through the view model's
 * viewState, and the user must confirm it. Otherwise submitCancellation starts the request in
 * viewModelScope. The viewState observer turns each state into a loading dialog, an alert, an
 * error dialog, or a confirmation screen followed by finishing with RESULT_OK.
 */
package com.drarivia.scheduling.bookingCancel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import app.db.AppComponentHolder as NetworkComponentHolder
import app.base.BaseActivity
import flags.RequestFlags as FeatureFlags
import app.shared.design.dialog.AlertDialogFragment
import app.shared.scheduling.R
import app.shared.scheduling.booking.BookingDetail
import app.shared.scheduling.cancel.di.CancellationComponent
import app.shared.scheduling.cancel.di.CancellationModule
import app.shared.scheduling.cancel.viewmodel.BookingCancellationViewModel
import app.shared.scheduling.cancel.viewmodel.BookingCancellationViewModelFactory
import app.shared.scheduling.cancel.viewmodel.BookingCancellationViewState
import app.shared.scheduling.cancel.viewmodel.CancellationReason
import app.shared.scheduling.common.DialogOkListener
import app.shared.scheduling.common.HooplaDismissObserver
import app.shared.scheduling.common.di.DaggerSchedulingComponent
import app.shared.scheduling.type.CaregiverBookingStatus
import app.core.util.DateUtil
import app.shared.widget.SimpleDialog
import xi.Dimens
import app.shared.widget.popup.HooplaErrorDialog
import com.drarivia.patternlib.CareRadioButton
import com.drarivia.patternlib.CustomTextView
import com.drarivia.patternlib.hoopla.HooplaRadioButton
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import com.rengwuxian.materialedittext.MaterialEditText
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The activity keeps selection and notes in the view model and only reads views, renders states
 * and navigates.
 */
class CareGiverBookingCancellationActivity : BaseActivity() {

    /**
     * Built lazily, so the component graph is created on first access, which is the inject call in
     * onCreate.
     */
    private val injector: CancellationComponent by lazy {
        DaggerSchedulingComponent.builder()
                .networkComponent(NetworkComponentHolder.networkComponent)
                .build()
                .cancellationComponent(CancellationModule())
    }

    /**
     * Filled by injector.inject(this). Reading it earlier throws because it is lateinit.
     */
    @Inject
    lateinit var bookingCancellationViewModelFactory: BookingCancellationViewModelFactory
    /**
     * The viewModels delegate reads the factory only on first access, so any use of viewModel must
     * come after injection in onCreate.
     */
    private val viewModel: BookingCancellationViewModel by viewModels { bookingCancellationViewModelFactory }
    /**
     * Defaults to true when the extra is absent, so an intent without the flag gets the Hoopla
     * layout and a hidden action bar.
     */
    private val isHooplaTheme: Boolean by lazy { intent.getBooleanExtra(ARGS_HOOPLA_THEME, true) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_caregiver_booking_cancellation)
        // Must run before the with(viewModel) block below, because that block is the first access
        // to viewModel and needs the injected factory.
        injector.inject(this)

        with(viewModel) {
            // Callers must put a CaregiverBookingStatus under this key; createIntent puts
            // booking.bookingStatus there.
            bookingStatus = intent.getSerializableExtra(EXTRA_BOOKINGSTATUS) as CaregiverBookingStatus
            // A missing booking id or start time becomes an empty string, while the member id and
            // name are passed through as they come.
            bookingId = intent.getStringExtra(EXTRA_BOOKINGID) ?: ""
            otherMemberId = intent.getStringExtra(EXTRA_OTHERMEMBERID)
            otherMemberName = intent.getStringExtra(EXTRA_OTHERMEMBERNAME)
            bookingStartTime = intent.getStringExtra(EXTRA_BOOKINGSTARTTIME) ?: ""
        }

        val activityNotesHintTextView = findViewById<CustomTextView>(R.id.notes_hint)
        // Only REQUESTED with the flag off says declining; REQUESTED with the flag on and every
        // other status say canceling.
        activityNotesHintTextView.text = when (viewModel.bookingStatus) {
            CaregiverBookingStatus.REQUESTED -> if (FeatureFlags.isHooplaEnabled()) {
                "Tell ${viewModel.otherMemberName} why you are canceling"
            } else {
                "Tell ${viewModel.otherMemberName} why you are declining"
            }
            else -> "Tell ${viewModel.otherMemberName} why you are canceling"
        }
        // Title and subtitle come from the same status and flag split as the hint. For example,
        // ACCEPTED gives "Cancel booking" and "Why are you canceling the booking?".
        val (title, subtitle) = when (viewModel.bookingStatus) {
            CaregiverBookingStatus.REQUESTED -> if (FeatureFlags.isHooplaEnabled()) {
                "Cancel request" to "Why are you canceling the request?"
            } else {
                "Decline request" to "Why are you declining the request?"
            }
            else -> "Cancel booking" to "Why are you canceling the booking?"
        }
        // With the Hoopla theme the action bar is hidden, so the title appears only on the submit
        // button set below.
        if (isHooplaTheme) {
            hideActionBar()
        } else {
            setTitle(title)
        }
        setOnScreenLoadAmplitudeEvent("Screen Viewed")
        findViewById<CustomTextView>(R.id.cancel_req_cta).text = title
        findViewById<CustomTextView>(R.id.header).text = subtitle

        if (isHooplaTheme) {
            findViewById<CustomTextView>(R.id.header).setTextAppearance(R.style.hoopla_headline_1)
            // The wrapped context applies the body style when each radio button is constructed,
            // which also covers devices where the per-button call below is skipped.
            val dialogContext = ContextThemeWrapper(this, R.style.hoopla_body_2)
            // One radio button per reason. Its tag holds the reason object, so the group's
            // checked-change listener can map the checked view back to the reason.
            viewModel.reasons().forEach {
                val radioButton = HooplaRadioButton(dialogContext).apply {
                    text = it.label
                    tag = it
                    // TextView.setTextAppearance(int) exists only from API 23, so older devices
                    // rely on the themed context alone.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        setTextAppearance(R.style.hoopla_body_2)
                    }
                    // Only the top padding is replaced; the other sides keep the button's own
                    // values.
                    setPadding(paddingLeft, Dimens.reasonRadioPadding, paddingRight, paddingBottom)
                }
                findViewById<RadioGroup>(R.id.hoopla_reason_radio_group)
                        .addView(radioButton, RadioGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
            }
            // If the checked view cannot be found or its tag is not a CancellationReason, for
            // example checkedId -1 after the check is cleared, selectedReason becomes null. The
            // notes field is still shown in that case.
            findViewById<RadioGroup>(R.id.hoopla_reason_radio_group).setOnCheckedChangeListener { group, checkedId ->
                viewModel.selectedReason = group.findViewById<View>(checkedId)?.tag as? CancellationReason
                showNotesField()
            }
            findViewById<CustomTextView>(R.id.cancel_req_cta).setBackgroundResource(R.drawable.primary_cta_2_background)
            findViewById<CustomTextView>(R.id.notes_hint).setTextAppearance(R.style.hoopla_headline_3)
        } else {
            // The classic layout inflates each row into a plain LinearLayout. The chosen reason is
            // recorded only by each row's click listener, so the last clicked row wins.
            viewModel.reasons().forEach { reason ->
                val radioButton = LayoutInflater.from(this).inflate(R.layout.caregiver_booking_cancellation_item, null) as CareRadioButton
                radioButton.setLeftText(reason.label)
                radioButton.setDrawable(0)
                radioButton.tag = reason
                findViewById<LinearLayout>(R.id.radio_group_ll).addView(radioButton, RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
                val onClickListener = View.OnClickListener {
                    viewModel.selectedReason = reason
                    showNotesField()
                }
                radioButton.setOnClickListener(onClickListener)
            }
        }

        // Analytics is logged on every tap, before the view model is checked for a reason.
        findViewById<CustomTextView>(R.id.cancel_req_cta).setOnClickListener {
            logCancelClick()
            // A late cancellation of an accepted booking is confirmed first because of the fee
            val showFeeDialog = viewModel.run {
                // The fee check runs only when a reason is selected and the flag is on. With no
                // reason selected, submitCancellation runs directly, posts Loading(false), and
                // sends nothing.
                if (selectedReason != null && FeatureFlags.isHooplaEnabled()) {
                    // Example: status ACCEPTED, isLateCancellation() true and isFeeApplicable()
                    // true post an Alert. Submission then waits for the dialog's positive button,
                    // and any other combination submits at once.
                    val showAlertDialog = if (bookingStatus == CaregiverBookingStatus.ACCEPTED && isLateCancellation() && isFeeApplicable()) {
                        val msg = "The booking starts in less than 24 hours. If you cancel now, you’ll pay a \$20 cancellation fee to $otherMemberName"
                        // Setting the value on the main thread delivers it to the observer
                        // registered below, which opens the confirm dialog.
                        viewState.value = BookingCancellationViewState.Alert(msg)
                        true
                    } else {
                        false
                    }
                    showAlertDialog
                } else {
                    false
                }
            }
            if (!showFeeDialog) {
                submitCancellation()
            }
        }

        // Tied to this activity's lifecycle, so states posted while it is stopped are delivered
        // when it becomes active again.
        viewModel.viewState.observe(this) { viewState ->
            when (viewState) {
                is BookingCancellationViewState.Loading -> {
                    // Loading(true) shows the progress dialog fragment, and any other value clears
                    // it. submitCancellation posts false when it does not start a request.
                    when (viewState.showLoading) {
                        true -> showDialogFragment()
                        else -> resetDialogFragment()
                    }
                }
                is BookingCancellationViewState.Alert -> viewState.message.let { showCancelConfirmDialog(it) }
                is BookingCancellationViewState.Confirmation -> {
                    with(viewState) {
                        // After launching the confirmation screen, the activity sets RESULT_OK and
                        // finishes, so the caller that used launch with a requestCode receives
                        // success.
                        CaregiverBookingCancelConfirmationActivity.launchScreen(this@CareGiverBookingCancellationActivity,
                                otherMemberId, header, reportAbuse, viewModel.bookingId, isHooplaTheme)
                    }
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                is BookingCancellationViewState.SeekerConfirmation -> {
                    with(viewState) {
                        SeekerBookingCancelConfirmationActivity.launchScreen(this@CareGiverBookingCancellationActivity, header, message, reportAbuse, showOkCta, otherMemberId, isHooplaFlow = isHooplaTheme)
                    }
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                is BookingCancellationViewState.Error -> {
                    viewState.message.let {
                        // Errors use a HooplaErrorDialog under the Hoopla theme and a SimpleDialog
                        // otherwise, both with a single OK button.
                        if (isHooplaTheme) {
                            val err = HooplaErrorDialog().apply {
                                title(this@CareGiverBookingCancellationActivity.getString(R.string.error))
                                body(it)
                                button(this@CareGiverBookingCancellationActivity.getString(R.string.ok))
                                result.observe(this@CareGiverBookingCancellationActivity,
                                        HooplaDismissObserver(this, false, this@CareGiverBookingCancellationActivity))
                            }
                            err.show(supportFragmentManager, "hoopla_error_popup")
                        } else {
                            with(SimpleDialog.create(this)) {
                                message = it
                                okText = this@CareGiverBookingCancellationActivity.getString(R.string.ok)
                                onActionListener = DialogOkListener(false, this@CareGiverBookingCancellationActivity)
                                show()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Labels follow the same status and flag split as the title. For example, REQUESTED with the
     * flag off tracks flow "Decline Booking" with option "Decline Booking".
     */
    private fun logCancelClick() {
        val isRequested = viewModel.bookingStatus == CaregiverBookingStatus.REQUESTED
        val lblFlowType = when {
            isRequested -> when {
                FeatureFlags.isHooplaEnabled() -> "Cancel Booking Request"
                else -> "Decline Booking"
            }
            else -> "Cancel Booking"
        }
        val lblSelectedOption = when {
            isRequested -> when {
                FeatureFlags.isHooplaEnabled() -> "Cancel request"
                else -> "Decline Booking"
            }
            else -> "Cancel booking"
        }
        AnalyticsTracker.getInstance().track(lblFlowType, "Button", "", "Bottom", lblSelectedOption)
    }

    /**
     * Gives three names: "Request Cancellation" for REQUESTED with the flag on, "Booking Decline"
     * for REQUESTED with the flag off, and "Booking Cancellation" for any other status.
     */
    override fun getScreenName(): String
        = if (viewModel.bookingStatus == CaregiverBookingStatus.REQUESTED) {
            when {
                FeatureFlags.isHooplaEnabled() -> "Request Cancellation"
                else -> "Booking Decline"
            }
        } else "Booking Cancellation"

    /**
     * In both branches the positive button submits the cancellation, and declining only closes the
     * dialog without changing state.
     */
    private fun showCancelConfirmDialog(message: String) {
        if (isHooplaTheme) {
            AlertDialogFragment().apply {
                setHeader(this@CareGiverBookingCancellationActivity.getString(R.string.seeker_booking_cancellation_dialog_header))
                setMessage(message)
                params.primaryCtaStyle = R.style.hoopla_primary_cta_1
                setPositiveButton(this@CareGiverBookingCancellationActivity.getString(R.string.yes_cancel)) {
                    dismiss()
                    submitCancellation()
                }
                params.linkCtaStyle = R.style.hoopla_link_1_inline
                setNegativeButton(this@CareGiverBookingCancellationActivity.getString(R.string.no_dont_cancel)) {
                    dismiss()
                }
            }.show(supportFragmentManager, "popup_cancellation")
        } else {
            // The classic branch builds the dialog through DateUtil.buildDialog, submits from
            // onActionListener, and does nothing on dismiss.
            DateUtil.buildDialog(getString(R.string.seeker_booking_cancellation_dialog_header), message,
                    R.string.yes_cancel, R.string.no_dont_cancel, this).apply {
                onActionListener = { submitCancellation() }
                onDismissListener = { }
            }
        }
    }

    /**
     * Runs on each reason selection and refills the visible notes field from viewModel.savedNotes
     * every time.
     */
    private fun showNotesField() {
        findViewById<CustomTextView>(R.id.notes_hint).visibility = View.VISIBLE
        if (isHooplaTheme) {
            findViewById<CareTextInput>(R.id.hoopla_notes_view).visibility = View.VISIBLE
            findViewById<CareTextInput>(R.id.hoopla_notes_view).setText(viewModel.savedNotes)
        } else {
            findViewById<MaterialEditText>(R.id.notes_view).visibility = View.VISIBLE
            findViewById<MaterialEditText>(R.id.notes_view).setText(viewModel.savedNotes)
        }
    }

    /**
     * Reads the notes from whichever field the current theme shows, since only that one was made
     * visible.
     */
    private fun submitCancellation() {
        with(viewModel) {
            // The notes are stored on the selected reason object before the request is launched,
            // so cancelBookingRequest can read them from there.
            selectedReason?.apply { text = if (isHooplaTheme) findViewById<CareTextInput>(R.id.hoopla_notes_view).text else findViewById<MaterialEditText>(R.id.notes_view).text.toString() }
            // The loading state is shown only when the request below is started.
            viewState.value = BookingCancellationViewState.Loading(bookingId != null && selectedReason != null)
            if (bookingId != null && selectedReason != null) {
                // Launched in viewModelScope, so the request belongs to the view model rather than
                // to this activity instance, and its outcome arrives through viewState.
                viewModelScope.launch { cancelBookingRequest() }
            }
        }
    }

    /**
     * These keys are the contract between createIntent and onCreate; renaming one side alone
     * breaks the lookup.
     */
    companion object {
        const val EXTRA_BOOKINGID = "bookingId"
        const val EXTRA_BOOKINGSTATUS = "bookingStatus"
        const val EXTRA_OTHERMEMBERID = "otherMemberId"
        const val EXTRA_OTHERMEMBERNAME = "otherMemberName"
        const val EXTRA_BOOKINGSTARTTIME = "bookingStartTime"
        const val ARGS_HOOPLA_THEME = "hooplaTheme"

        fun createIntent(context: Context, booking: BookingDetail, hooplaTheme: Boolean) =
                Intent(context, CareGiverBookingCancellationActivity::class.java).apply {
                    putExtra(EXTRA_BOOKINGID, booking.bookingId)
                    putExtra(EXTRA_BOOKINGSTATUS, booking.bookingStatus)
                    // With the flag on, the other member's id and name come from the session's
                    // member profile; otherwise they come from the seeker's member account.
                    val otherMemberId = when {
                        FeatureFlags.isHooplaEnabled() ->
                            booking.session.member.profile.id
                        else -> booking.seeker.member.account.id
                    }
                    val otherMemberName = when {
                        FeatureFlags.isHooplaEnabled() ->
                            booking.session.member.profile.name
                        else -> booking.seeker.member.account.name
                    }
                    putExtra(EXTRA_OTHERMEMBERID, otherMemberId)
                    putExtra(EXTRA_OTHERMEMBERNAME, otherMemberName)
                    // The start time always comes from the session schedule, whatever the flag.
                    putExtra(EXTRA_BOOKINGSTARTTIME, booking.session.schedule.startTime)
                    putExtra(ARGS_HOOPLA_THEME, hooplaTheme)
                }

        /**
         * The context comes from the fragment's activity, and requireActivity throws if the
         * fragment is not attached. The activity is started through the fragment, so the result
         * and requestCode return to that fragment.
         */
        fun launch(fragment: Fragment, booking: BookingDetail, hooplaTheme: Boolean, requestCode: Int) {
            fragment.requireActivity().let { context ->
                fragment.startActivityForResult(createIntent(context, booking, hooplaTheme), requestCode)
            }
        }
    }
}
