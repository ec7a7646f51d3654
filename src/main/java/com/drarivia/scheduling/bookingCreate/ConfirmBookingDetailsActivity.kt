/*
 * Shows a booking request for review and sends it. The companion's start packs the provider
 * profile, event list, location, times and child count into intent extras. onCreate copies either
 * those extras or, on recreation, the saved-state bundle into BookingDetailViewModel.
 * bindBookingDetails then fills the views, works out the hours and total, and observes the view
 * model's LiveData. Tapping the request button builds a text message in the view model and calls
 * sendRequest, and bookingEvents then opens the confirmation screen, an error dialog or the child
 * picker. Results from the slot picker, the child picker and other screens update the view model
 * and bind the screen again, and onSaveInstanceState writes the same keys that onCreate reads
 * back.
 */
package com.drarivia.scheduling.bookingCreate

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import analytics.AnalyticsTracker
import care.model.ProviderProfile
import network.networkComponent
import app.base.BaseActivity
import com.drarivia.patternlib.MessageDialog
import com.drarivia.patternlib.TooltipFragment as TooltipPopup
import com.drarivia.patternlib.Corner
import app.ui.MultilineEditDialog as TextInputDialog
import app.common.scheduling.R
import app.common.scheduling.booking.AddressDialogCancelListener
import app.common.scheduling.booking.AddressEditClickListener
import bookingpreview.BookingAnalytics
import app.common.scheduling.booking.BookingDetailViewModel
import app.common.scheduling.booking.BookingEvent
import app.common.scheduling.booking.CancelPolicyLinkClickListener
import app.common.scheduling.booking.ConfirmBookingViewModelFactory
import app.common.scheduling.booking.CreditsIconClickListener
import app.common.scheduling.booking.ErrorDialogListener
import app.common.scheduling.booking.PaymentActionClickListener
import app.common.scheduling.booking.TermsLinkClickListener
import app.common.scheduling.booking.TransactionFeeIconClickListener
import component.BookingComponent
import app.common.scheduling.booking.di.ComponentModule
import app.shared.scheduling.common.di.DaggerSchedulingComponent
import app.core.util.DateUtil
import com.drarivia.patternlib.CalendarEvent
import com.drarivia.scheduling.bookingCreate.children.BookingChildPickerActivity
import com.drarivia.scheduling.bookingCreate.hoopla.HooplaBookingSlotSelectionActivity
import com.drarivia.scheduling.bookingCreate.children.ChildPickerPayload
import kotlinx.android.synthetic.main.activity_confirm_booking_details.*
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlin.math.abs

/**
 * Keeps the booking fields in the view model, so they survive rebinds and recreation; the click
 * listeners hold only the hours computed at bind time.
 */
class ConfirmBookingDetailsActivity : BaseActivity() {

    companion object Launcher {
        /**
         * Launches this screen for a result with the caller's request code. Null profile, location
         * and dates are stored as null extras. onCreate reads them back with safe casts, so a
         * missing value becomes null, while childCount falls back to 1 only when its extra is
         * absent.
         */
        fun start(
            fromActivity: Activity,
            profile: ProviderProfile?,
            eventList: List<CalendarEvent>,
            location: String?,
            startDateTime: Date?,
            endDateTime: Date?,
            childCount: Int,
            requestCode: Int
        ) {
            val intent = Intent(fromActivity, ConfirmBookingDetailsActivity::class.java)
            // The list is copied into an ArrayList because putExtra needs a Serializable value and
            // the List interface is not one; onCreate casts the extra back to ArrayList.
            val mList = ArrayList<CalendarEvent>()
            mList.addAll(eventList)
            intent.putExtra("profile", profile)
            intent.putExtra("location", location)
            intent.putExtra("startDateTime", startDateTime)
            intent.putExtra("endDateTime", endDateTime)
            intent.putExtra("childrenCount", childCount)
            intent.putExtra("eventList", mList)
            fromActivity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Set by componentLazy.inject in onCreate. The viewModel delegate reads it, so the view model
     * must not be touched before injection.
     */
    @Inject
    lateinit var confirmBookingViewModelFactory: ConfirmBookingViewModelFactory

    /**
     * Built on first access, which is the inject call in onCreate, from the shared network
     * component.
     */
    private val componentLazy: BookingComponent by lazy {
        DaggerSchedulingComponent.builder()
            .networkComponent(networkComponent)
            .build()
            .bookingComponent(ComponentModule())
    }

    /**
     * Created lazily on first read, at the first restore step in onCreate. That step runs after
     * injection, so the factory is already initialised.
     */
    private val viewModel: BookingDetailViewModel by viewModels { confirmBookingViewModelFactory }

    override fun getScreenName(): String = "Seeker Confirm Bookings"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_confirm_booking_details)

        componentLazy.inject(this)

        BookingAnalytics.init()
        setOnScreenLoadAmplitudeEvent("Screen Viewed")

        setTitle(R.string.confirm_booking_details)

        // A fresh launch reads the intent extras, and a recreated activity reads the bundle from
        // onSaveInstanceState, which uses the same keys. On recreation a missing childrenCount
        // reads as 0, not 1 as it does from the intent.
        if (savedInstanceState == null) {
            viewModel.providerProfile = intent.getSerializableExtra("profile") as? ProviderProfile
            viewModel.setLocation(intent.getStringExtra("location"))
            viewModel.startDateTime = intent.getSerializableExtra("startDateTime") as? Date
            viewModel.endDateTime = intent.getSerializableExtra("endDateTime") as? Date
            viewModel.childrenCount = intent.getIntExtra("childrenCount", 1)
            viewModel.eventList = intent.getSerializableExtra("eventList") as? ArrayList<CalendarEvent>
        } else {
            viewModel.providerProfile = savedInstanceState.getSerializable("profile") as? ProviderProfile
            viewModel.setLocation(savedInstanceState.getString("location"))
            viewModel.startDateTime = savedInstanceState.getSerializable("startDateTime") as? Date
            viewModel.endDateTime = savedInstanceState.getSerializable("endDateTime") as? Date
            viewModel.childrenCount = savedInstanceState.getInt("childrenCount")
            viewModel.eventList = savedInstanceState.getSerializable("eventList") as? ArrayList<CalendarEvent>
        }

        // The button is enabled only when all four checks hold: the emitted value is true, the
        // price is above zero, the notes are non-empty and card details have arrived. Each set of
        // requestEnabled, whether from the total or from the notes dialog, re-checks all four, so
        // one true value alone never enables it.
        viewModel.requestEnabled.observe(this, { enabled ->
            request_cta.isEnabled = enabled == true && (viewModel.price ?: 0f) > 0f && (viewModel.notes?.isNotEmpty() == true) && (viewModel.cardDetails.value != null)
        })

        // Starts disabled; bindBookingDetails then sets it from the computed total.
        viewModel.requestEnabled.value = false
        bindBookingDetails()
    }

    @SuppressLint("SetTextI18n")
    private fun bindBookingDetails() {

        careLocation.text = viewModel.location
        // Once the city and state resolve, they replace the raw location in both labels and become
        // locationName, which the request message uses.
        viewModel.cityAndState.observe(this, { result ->
            viewModel.locationName = result.toString()
            location.setRightText(result.toString(), R.style.booking_label)
            careLocation.text = result.toString()
        })

        // Clears any earlier image before the name and thumbnail URL are set, so a rebind starts
        // from an empty image.
        confirm_booking_profile_image.setImageBitmap(null)

        confirm_booking_profile_image.setName(viewModel.providerProfile?.name)
        confirm_booking_profile_image.setImageUrl(viewModel.providerProfile?.thumbnailUrl)
        confirm_booking_provider_name.text = viewModel.providerProfile?.name

        (date_and_time.leftView.layoutParams as ConstraintLayout.LayoutParams?)?.constrainedWidth = false

        val date = DateUtil.formatDate(viewModel.startDateTime, "EEE, MMM d")

        val startTime = DateUtil.formatDate(viewModel.startDateTime, "h:mm a").toUpperCase()
        val endTime = DateUtil.formatDate(viewModel.endDateTime, "h:mm a").toUpperCase()
        // Set only when the booking crosses midnight, which shows as an end time earlier than the
        // start. One day is then added to the end for display, so a start at Fri 10:00 PM with an
        // end stored at 2:00 AM of that day reads as Fri 10:00 PM - Sat 2:00 AM.
        var nextDay: String? = null
        val endDateTime = viewModel.endDateTime
        // startDateTime must be non-null whenever endDateTime is, or the !! throws.
        if (endDateTime != null && endDateTime.time < viewModel.startDateTime!!.time) {
            val cal = Calendar.getInstance()
            cal.time = endDateTime
            cal.add(Calendar.DAY_OF_YEAR, 1)
            nextDay = DateUtil.formatDate(cal.time, "EEE, MMM d")
        }
        if (nextDay == null)
            dateTime.text = "$date, $startTime-$endTime"
        else
            dateTime.text = "$date, $startTime - $nextDay, $endTime"

        infoIcon.setOnClickListener {
            showAddressInfoDialog(R.string.seeker_address_info_message)
        }

        // Worked example for the hours below: if the absolute difference between these strings is
        // 20, an overnight booking counts 24 - 20 = 4 hours, and without nextDay it stays 20.
        val startDateInfo = DateUtil.formatDate(viewModel.startDateTime, "h:mm a")
        val endDateInfo = DateUtil.formatDate(viewModel.endDateTime, "h:mm a")
        // The hours come from the "h:mm a" time-of-day strings. abs keeps the count non-negative
        // whatever order hoursBetween returns, and a booking past midnight counts the span through it.
        val hours = abs(DateUtil.hoursBetween(startDateInfo, endDateInfo)).let { if (nextDay != null) 24 - it else it }
        // The hourly rate is looked up by the current child count. With no profile, no rate table
        // or no entry for that count it is 0, which makes the total 0 and keeps the request button
        // disabled.
        viewModel.hourlyRate = DateUtil.providerRate(viewModel.providerProfile)
            ?.rates?.byChildCount?.get(viewModel.childrenCount) ?: 0
        val total = viewModel.hourlyRate.toDouble().times(hours)
        // A trailing ".0" is dropped for display, so 15 * 4.0 = 60.0 shows as "$60" while 62.5
        // stays "62.5". removeSuffix strips only a final ".0", so a value that merely contains
        // ".0" elsewhere is kept as it is.
        var totalPayment = total.toString()
        if (total.toString().contains(".0")) {
            totalPayment = total.toString().removeSuffix(".0")
        }
        // The label shows the rate and the hours as a float, for example "$15 * 4.0 hrs".
        booking_total.setLeftText(
            getString(R.string.total_payment, "$${viewModel.hourlyRate} * ${hours.toFloat()} hrs")
        )
        booking_total.setRightText("$$totalPayment", R.style.booking_label)
        // price feeds the check in the requestEnabled observer.
        viewModel.price = total.toFloat()
        viewModel.requestEnabled.value = (total > 0)

        (care_for.leftView.layoutParams as ConstraintLayout.LayoutParams?)?.constrainedWidth = false

        // The same hint serves as the floating label, the field hint and the hint in the notes
        // dialog.
        val notesHint = getString(
            R.string.notes_hint,
            viewModel.providerProfile?.firstName()
        )
        notes_view.setFloatingLabelText(notesHint)
        notes_view.hint = notesHint

        editDateTime.setOnClickListener {
            AnalyticsTracker.getInstance()
                .trackEvent("Edit booking date", "Button", "", "Body", "Edit")
            startSlotSelection()
        }
        editCareFor.setOnClickListener {
            AnalyticsTracker.getInstance()
                .trackEvent("Edit booking number of children", "Button", "", "Body", "Edit")
            launchChildPicker(this)
        }

        // Posting with no delay defers hideKeyboard to the next pass of the main thread's message
        // queue, after the current setup has finished.
        notes_view.postDelayed({ hideKeyboard() }, 0)

        // Tapping the notes field opens a text input dialog seeded with the current text. The
        // submitted text is written back to both the field and viewModel.notes.
        notes_view.setOnClickListener {
            TextInputDialog.showEditDialog(this,
                getString(R.string.title_notes), notesHint, notes_view.text.toString(),
                object : TextInputDialog.OnTextSubmitListener {
                    override fun onTextSubmitted(result: String) {
                        notes_view.setText(result)
                        viewModel.notes = result
                        if (result.isNotEmpty())
                            notes_view.setSelection(result.length)
                        // An empty result sets requestEnabled to false and a non-empty one sets it
                        // to true; the observer still checks the price and card details.
                        viewModel.requestEnabled.value = (result.isNotEmpty())
                    }
                }, 0, 300, ""
            )
        }

        request_cta.apply {
            setOnClickListener {
                // The notes are read again from the field at tap time, so the message uses what
                // the field shows.
                viewModel.notes = notes_view?.text?.toString()
                val bookingDateTime = DateUtil.formatDate(viewModel.startDateTime, "MMM d, h:mm a") +
                        "-" + DateUtil.formatDate(viewModel.endDateTime, "h:mm a")
                // The singular "1 child" is used only for exactly one child.
                val careFor = if (viewModel.childrenCount == 1) "1 child" else "${viewModel.childrenCount} children"
                // The hours shown above: a change of times binds this screen again.
                val bookedHours = hours
                // Same lookup as hourlyRate above, by the current child count, with 0 when no rate
                // is found.
                val rate = DateUtil.providerRate(viewModel.providerProfile)
                    ?.rates?.byChildCount?.get(viewModel.childrenCount) ?: 0
                val requestTotal = rate.toDouble() * bookedHours
                // The unit is chosen from the whole part of the hours: 1.0 gives "hour" and any
                // other whole part gives "hours".
                val hourUnit = if (bookedHours.toInt() == 1) "hour" else "hours"
                var requestTotalText = requestTotal.toString()
                if (requestTotal.toString().contains(".0")) {
                    requestTotalText = requestTotal.toString().removeSuffix(".0")
                }
                // With rate 15 and 4 hours the total line reads "Total($15*4.0 hours): $60". The
                // notes come first, followed by location, date and time, child count and cash as
                // the payment method.
                viewModel.requestMessage = "\nBook Request\n\n" + viewModel.notes +
                        "\n\nHere are the booking details:\nLocation: " + viewModel.locationName +
                        "\nDate and time: " + bookingDateTime + "\nCare for: " + careFor +
                        "\nPayment method: Cash\nTotal(\$" + rate + "*" + bookedHours.toFloat() + " " + hourUnit +
                        "): \$" + requestTotalText + "\n\nAre you interested?\n"
                // Disabled before sending so a second tap cannot send the request again. It is
                // enabled again only when requestEnabled next emits and all four checks hold.
                isEnabled = false
                viewModel.sendRequest()
                AnalyticsTracker.getInstance()
                    .trackEvent("Booking", "Button", "", "Bottom", "Send request")
            }
        }

        // bindBookingDetails runs again after picker results, so earlier bookingEvents observers
        // are removed first. Otherwise each event, such as Sent, would be handled once per bind.
        viewModel.bookingEvents.removeObservers(this)
        viewModel.bookingEvents.observe(this, { event ->
            when (event) {
                is BookingEvent.Sent -> {
                    // On success the confirmation screen receives the booking id, provider id and
                    // provider name. This screen then finishes, so going back does not return to
                    // the sent request.
                    val intent = Intent(
                        this,
                        BookingRequestSentConfirmationActivity::class.java
                    )
                    intent.putExtra("bookingId", event.bookingId)
                    intent.putExtra("providerId", event.providerId)
                    intent.putExtra("providerName", event.providerName)
                    startActivity(intent)
                    finish()
                }
                is BookingEvent.Error -> showErrorDialog(event.message)
                is BookingEvent.MissingAddressInfo -> showAddressInfoDialog(R.string.seeker_missing_address_info_message)
                is BookingEvent.Loading -> {
                    // A Loading event shows the progress dialog fragment when show is true and
                    // resets it otherwise.
                    if (event.show)
                        showDialogFragment()
                    else
                        resetDialogFragment()
                }
                is BookingEvent.ChildPicker -> launchChildPicker(this)
            }
        })

        // Asks the view model to reload. The results reach the observers registered below, because
        // LiveData delivers its latest value when an observer starts.
        viewModel.refresh()

        // Renders the loaded booking details: address, badge, rating, terms and cancellation
        // links, and the order summary. The amounts here come from details, not from the locally
        // computed total above.
        viewModel.bookingDetails.observe(this, { details ->
            careLocation.text =
                "${details.address.street}\n ${details.address.city} ${details.address.state}, ${details.address.zip}"
            bgc_image.visibility = if (details.provider.showBadge) View.VISIBLE else View.GONE
            details.provider.rating?.let {
                val mRating = it.toFloat()
                rating_bar.setCount(mRating)
            }
            val termOfBookingRequest = getString(R.string.term_of_booking_request)
            termsTv.apply {
                setUnderlineFlag(true)
                setLineSpacing(0f, 1.2f)
                setLinkColor(this@ConfirmBookingDetailsActivity.resources.getColor(R.color.pl_link_color))
                setLinkedText(termOfBookingRequest, listOf(getString(R.string.term_of_booking_request_link_tou)))
                setOnTextLinkClickListener(TermsLinkClickListener(this@ConfirmBookingDetailsActivity))
            }
            // LinkMovementMethod makes the link spans in the text respond to taps.
            termsTv.movementMethod = LinkMovementMethod.getInstance()

            val messageRes = R.string.rtb_pay_cancellation_content
            // The cancellation text is formatted with the provider's name.
            val showMoreLessString = getString(messageRes, details.provider.profile.name)
            cancelPolicyLabel.apply {
                visibility = View.VISIBLE
                cancelPolicyTitle.visibility = View.VISIBLE
                setUnderlineFlag(true)
                setLineSpacing(0f, 1.2f)
                setLinkColor(this@ConfirmBookingDetailsActivity.resources.getColor(R.color.pl_link_color))
                setLinkedText(
                    showMoreLessString,
                    listOf(getString(R.string.rtb_pay_cancellation_learn_more_link))
                )
                setOnTextLinkClickListener(CancelPolicyLinkClickListener(this@ConfirmBookingDetailsActivity))
            }
            cancelPolicyLabel.movementMethod = LinkMovementMethod.getInstance()

            orderSummaryLayout.visibility = View.VISIBLE

            val transactionFee = details.transactionFee.amount.toString().toDouble()
            val providerId = details.providerId

            val creditAmount = details.credits.value.toString().toDouble()
            val careRewardsCount = details.careRewardsCount
            val noteOnCredits = details.creditNote ?: ""
            val total = details.total.amount.toString().toDouble()
            val hours = details.hours
            val rate = details.rate.amount.toString().toDouble()
            // Whole numbers print without decimals, so rate 15.0 and hours 4.0 give "$15/hr x 4
            // hours", while rate 15.5 gives "$15.5/hr".
            var orderSummaryLabel =
                "\$${if (rate.toInt().toDouble() == rate) rate.toInt() else rate}/hr" +
                        " x ${if (hours.toInt().toDouble() == hours) hours.toInt() else hours}" + " hours"
            orderSummaryLabel = String.format(orderSummaryLabel)
            val p2pFee = details.p2pFee.amount.toString().toDouble()
            p2pFeeItem.apply {
                setLabel(orderSummaryLabel)
                setValue(formatPrice(p2pFee))
                setTextAppearance(R.style.pl_body_1)
                render()
            }

            transactionFeeItem.apply {
                setLabel(getString(R.string.rtb_pay_transaction_fee))
                setValue(formatPrice(transactionFee))
                setTextAppearance(R.style.pl_body_1)
                setShowIcon(true)
                setIconClickListener(TransactionFeeIconClickListener(this@ConfirmBookingDetailsActivity, transactionFee, providerId))
                render()
            }

            creditsItem.apply {
                // The credits row shows only for a non-zero credit, as a negative amount such as
                // "-$5.00" for 5.0. Its label is pluralised by careRewardsCount.
                if (creditAmount != 0.0) {
                    visibility = View.VISIBLE
                    val creditLabel =
                        resources.getQuantityString(
                            R.plurals.xx_care_rewards_applied,
                            careRewardsCount,
                            careRewardsCount
                        )
                    setLabel(creditLabel)
                    setValue("-" + formatPrice(creditAmount))
                    setTextAppearance(R.style.NavigationItemText_Green)
                    setShowIcon(true)
                    setIconClickListener(
                        CreditsIconClickListener(
                            this@ConfirmBookingDetailsActivity,
                            careRewardsCount,
                            creditAmount,
                            noteOnCredits
                        )
                    )
                    render()
                } else {
                    visibility = View.GONE
                }
            }

            totalAmountItem.apply {
                setLabel(getString(R.string.rtb_pay_total))
                setValue(formatPrice(total))
                setTextAppearance(R.style.pl_body_1_bold)
                setValueTextAppearance(R.style.pl_header_2_bold)
                render()
            }

            // Card details appear through paymentLayout, so the separate payment method row is
            // hidden.
            paymentMethodItem.visibility = View.GONE

            paymentLayout.setActionClickListener(PaymentActionClickListener(this@ConfirmBookingDetailsActivity))
        })

        // paymentLayout becomes visible only once card details arrive, and a non-null value is
        // also one of the checks for enabling the request button.
        viewModel.cardDetails.observe(this, { details ->
            paymentLayout.visibility = View.VISIBLE
            paymentLayout.setCardDetails(details)
            paymentLayout.refresh()
        })

        viewModel.childCountText.observe(this, { text ->
            careForChildCount.text = text
        })

    }

    /**
     * Does nothing until booking details have loaded, because the provider name comes from them.
     * Otherwise it sends the provider name, the current child count and the children's names, and
     * the result returns under request code 6000.
     */
    private fun launchChildPicker(activity: ConfirmBookingDetailsActivity) {
        viewModel.bookingDetails.value?.let { details ->
            val childCount = viewModel.childCount()
            val providerName: String = details.provider.profile.name
            val childrenList: ArrayList<String> = ArrayList()
            viewModel.children.forEach { childProfile -> childrenList.add(childProfile.name) }
            val payload = ChildPickerPayload(providerName, childCount, childrenList)

            BookingChildPickerActivity.start(
                activity = activity, payload = payload, requestCode = 6000
            )
        }
    }

    /**
     * The OK button uses ErrorDialogListener.
     */
    private fun showErrorDialog(message: String) {
        val dialog = MessageDialog.newInstance(this)
        dialog.message = message
        dialog.positiveText = getString(R.string.ok)
        dialog.positiveListener = ErrorDialogListener
        dialog.show()
    }

    /**
     * Builds the address info dialog with the given message. The positive button gets an
     * AddressEditClickListener bound to this activity, and the negative button gets
     * AddressDialogCancelListener.
     */
    private fun showAddressInfoDialog(messageRes: Int) {
        val dialog = DateUtil.createAddressInfoDialog(
            R.string.seeker_address_info_title, messageRes,
            R.string.seeker_address_edit_account, R.string.cancel, this
        )
        dialog.positiveListener = AddressEditClickListener(this)
        dialog.negativeListener = AddressDialogCancelListener
    }

    /**
     * Shows the message in a tooltip anchored at the bottom-left corner of the given view, with
     * the options color set to 0.
     */
    fun showInfoPopup(activity: ConfirmBookingDetailsActivity, message: String, view: View) {
        val popup: TooltipPopup = TooltipPopup()
        val option: TooltipPopup.Options = TooltipPopup.Options()
        option.color = 0
        popup.text = message
        popup.options = option
        popup.showAt(activity.supportFragmentManager, view, Corner.BOTTOM_LEFT)
    }

    fun formatPrice(price: Double): String {
        // Two decimals with a dollar sign, so 60.0 gives "$60.00". The default locale decides the
        // decimal separator.
        val formattedPrice = "$%.2f".format(price)
        return formattedPrice
    }

    /**
     * The !! on eventList, providerProfile and location throws if any of them is null.
     * startDateTime is passed twice, and request code 4002 matches the branch in onActivityResult.
     */
    private fun startSlotSelection() {
        HooplaBookingSlotSelectionActivity.startForResult(
            this,
            viewModel.startDateTime,
            viewModel.eventList!!,
            viewModel.providerProfile!!,
            viewModel.location!!, viewModel.startDateTime, viewModel.endDateTime, viewModel.childrenCount, "",
            4002
        )
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A slot picker result is matched by 4002.
        if (requestCode == 4002 && resultCode == Activity.RESULT_OK) {
            // -1 marks a missing time, including when data is null. The times change only if both
            // are present, but the screen rebinds either way.
            val start = data?.getLongExtra("start", -1) ?: -1
            val end = data?.getLongExtra("end", -1) ?: -1

            if (start > -1 && end > -1) {
                viewModel.startDateTime = Date(start)
                viewModel.endDateTime = Date(end)
            }
            bindBookingDetails()
        }
        if (requestCode == 2000 && resultCode == Activity.RESULT_OK) {
            // childrenCount falls back to 1 when missing, and rebinding works out the rate and
            // total again for the new count.
            viewModel.childrenCount = data?.getIntExtra("childrenCount", 1) ?: 1
            bindBookingDetails()
        }

        // After either of these results the details are reloaded through the view model.
        if (resultCode == RESULT_OK && (requestCode == 4000 || requestCode == 5000)) {
            viewModel.refresh()
        }

        // A child picker result is matched by 6000, the code launchChildPicker uses.
        if (requestCode == 6000) {
            // Result code 100 reopens slot selection and closes this screen. RESULT_OK with data
            // applies the selected child names instead.
            if (resultCode == 100) {
                startSlotSelection()
                finish()
            } else if (resultCode == RESULT_OK && data != null) {

                val results = data.getSerializableExtra("result_selected_children") as Array<String>

                viewModel.updateChildren(results.asList())
            }
        }
    }

    /**
     * Writes the same keys that onCreate restores from, before calling the superclass.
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
