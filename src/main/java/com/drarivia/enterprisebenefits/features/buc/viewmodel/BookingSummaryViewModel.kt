/*
 * Holds the checkout step of a childcare booking. loadBooking asks bookingService for a quote,
 * then fills in the total, the held days and the card texts. The card fields the form edits are
 * what bookAppointment sends. The booking button's state goes into one LiveData, exposed under
 * three names, and is recomputed when the quote arrives, when the card choice changes and when the
 * billing ZIP is typed. Each card input handler clears its field's error on every change and
 * checks the field only when it loses focus. bookAppointment needs bucInput set by the caller,
 * since loadBooking does not set it.
 */
package com.drarivia.enterprisebenefits.features.buc.viewmodel

import ad.BucFilter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drarivia.enterprisebenefits.domain.models.BucInputObject
import com.drarivia.patternlib.SingleLiveEvent as LiveDataHolder
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import lj.PaymentValidator
import pq.PaymentSdkProvider
import vf.AnalyticsRepository
import app.AppComponent
import analytics.AnalyticsTracker
import app.resources.CareBaseApplication
import com.drarivia.enterprisebenefits.R
import com.drarivia.patternlib.InputErrorLiveData
import org.json.JSONObject

class BookingSummaryViewModel(
    private val analytics: AnalyticsRepository
) : ViewModel() {

    var bucInput: BucInputObject? = null
    var startDate: String? = null
    var endDate: String? = null
    var startTime: String? = null
    var endTime: String? = null
    var isMultipleDay = false
    var selectedFilter: BucFilter? = null
    var reason = ""
    var zipCode = ""


    private val validationHolder = LiveDataHolder<Any?>()
    val validationHolderView = validationHolder

    private val errorHolder = LiveDataHolder<Any?>()
    val errorHolderView = errorHolder

    private val navigationHolder = LiveDataHolder<Any?>()
    val navigationHolderView = navigationHolder


    /**
     * Read from AppComponent when the view model is built, so the app's data component must
     * already exist by then.
     */
    private val bookingService: PaymentSdkProvider = AppComponent.instance.getDataComponent().bucService

    private val bookingStateLiveData = MutableLiveData<Any>()
    val bookingStateLiveDataView: LiveData<Any> = bookingStateLiveData


    /**
     * Recomputes the button from the copied dates and times and from the ZIP. The ZIP must be five
     * non-blank characters, so "1234" or five spaces leave the button off while "12345" passes.
     * Card details play no part here.
     */
    fun updateBookingEnabled() {
        val validDates = PaymentValidator.isValidDate(startDate) &&
                PaymentValidator.isValidTimeRange(startTime, endTime) &&
                PaymentValidator.isValidDateRange(startDate, endDate)
        val validZip = !zipCode.isBlank() && zipCode.length == 5
        val enabled = validDates && validZip
        bookingEnabledLiveData.value = enabled
    }

    private val summaryLiveData = MutableLiveData<Any>()
    val summaryLiveDataView: LiveData<Any> = summaryLiveData

    private val bookingEnabledLiveData = MutableLiveData<Boolean>()
    val bookingEnabledLiveDataView: LiveData<Boolean> = bookingEnabledLiveData

    private val childNamesLiveData = MutableLiveData<Any>()
    val childNamesLiveDataView: LiveData<Any> = childNamesLiveData

    private val centerNamesLiveData = MutableLiveData<Any>()
    val centerNamesLiveDataView: LiveData<Any> = centerNamesLiveData

    private val filterLiveData = MutableLiveData<Any>()
    val filterLiveDataView: LiveData<Any> = filterLiveData

    /**
     * Used when no repository is supplied, with a new AnalyticsRepository.
     */
    constructor() : this(AnalyticsRepository())

    /** Whether the booking can be confirmed; the screen sets it off until the summary has loaded. */
    val updateBookingEnabled = bookingEnabledLiveData
    /**
     * The same LiveData object as updateBookingEnabled and bookingEnabledLiveDataView, so a value
     * set through any of them reaches every observer.
     */
    val bookingEnabled: LiveData<Boolean> = bookingEnabledLiveData

    /** The server's message when the quote or the booking fails. */
    val errorMessage = MutableLiveData<String>()

    /** The card the co-pay is paid with, the co-pay in all, and the days of care the booking holds. */
    val paymentMethodText = MutableLiveData<String>()
    val totalText = MutableLiveData<String>()
    val creditHoldText = MutableLiveData<String>()

    /** The booking's id once the server has booked it. */
    val bookingCompleted = MutableLiveData<String>()

    /** The card on file ([cardId]), or a new card's details while it is empty. */
    var cardId = ""
    /**
     * Set only from the quote; updateCardDetails shows it when the card on file is used.
     */
    private var cardLastFour = ""
    var cardNumber = ""
    var month = ""
    var year = ""
    var cvv = ""

    /** The new card's fields' errors. */
    val cardNumberState = InputErrorLiveData()
    val expiryState = InputErrorLiveData()
    val cvvState = InputErrorLiveData()

    /**
     * Formats a string resource, with the given arguments, from the application singleton.
     */
    private fun text(id: Int, vararg args: Any) = CareBaseApplication.singleton().getString(id, *args)

    /** Asks the server for [input]'s quote: the co-pay, the days held and the card on file. */
    fun loadBooking(input: BucInputObject) {
        // Copied into the fields that updateBookingEnabled checks.
        startDate = input.startDate
        endDate = input.endDate
        startTime = input.startTime
        endTime = input.endTime
        bookingService.loadSummary(input) { summary, error ->
            if (summary == null) {
                errorMessage.value = error
                // On failure the card fields and texts keep their previous values.
                return@loadSummary
            }
            totalText.value = text(R.string.buc_summary_total, summary.total)
            creditHoldText.value = text(R.string.buc_summary_credit_hold, summary.daysHeld)
            cardId = summary.cardId
            cardLastFour = summary.cardLastFour
            // The card's ZIP replaces any typed billing ZIP, so the button can enable without the
            // member typing one.
            zipCode = summary.cardZip
            // An empty cardId means no card on file, so the new card's digits are named instead;
            // this call also refreshes the button.
            updateCardDetails(cardId.isNotEmpty())
        }
    }

    /** Names the card paid with: the one on file when [existing], else the new card's last four digits. */
    fun updateCardDetails(existing: Boolean) {
        // For a new card the last four of the digits-only number are used, so "12345678901234"
        // gives "1234". Fewer than four digits give what there is, and none gives the no-card
        // text.
        val lastFour = if (existing) cardLastFour else cardNumber.takeLast(4)
        paymentMethodText.value = if (lastFour.isEmpty()) text(R.string.buc_summary_no_card) else text(R.string.buc_summary_card, lastFour)
        updateBookingEnabled()
    }

    fun onCardNumberChanged(text: String) {
        // Keeps only digits, so spaces or dashes typed between groups don't count toward the 13 to
        // 19 check.
        cardNumber = text.filter { it.isDigit() }
        cardNumberState.value = null
    }

    /** Leaving the card number checks it has 13 to 19 digits. */
    fun onCardNumberFocusChanged(hasFocus: Boolean) {
        // Only a count outside 13..19 raises the error, e.g. 12 digits; the digits themselves are
        // not otherwise checked here.
        if (!hasFocus && cardNumber.length !in 13..19) cardNumberState.value = text(R.string.buc_card_number_error)
    }

    /** The expiry as MM/YY gives the month and year. */
    fun onExpiryChanged(text: String) {
        // "07/26" gives month "07" and year "26". Text without a slash all goes into month and
        // leaves year empty.
        month = text.substringBefore("/").trim()
        year = text.substringAfter("/", "").trim()
        expiryState.value = null
    }

    fun onExpiryFocusChanged(hasFocus: Boolean) {
        // A month that isn't a number gives null, which is outside 1..12 and so raises the error.
        // The year must be exactly two digits.
        if (!hasFocus && (month.toIntOrNull() !in 1..12 || year.length != 2 || year.toIntOrNull() == null)) {
            expiryState.value = text(R.string.buc_card_expiry_error)
        }
    }

    fun onCvvChanged(text: String) {
        cvv = text
        cvvState.value = null
    }

    fun onCvvFocusChanged(hasFocus: Boolean) {
        // Passes only with three or four characters, all of them digits.
        if (!hasFocus && (cvv.length !in 3..4 || !cvv.all { it.isDigit() })) cvvState.value = text(R.string.buc_card_cvv_error)
    }

    fun onBillingZipChanged(text: String) {
        zipCode = text
        // Typing a ZIP recomputes the button straight away, unlike the card fields.
        updateBookingEnabled()
    }

    fun onCvvHelpClicked() = trackCta("CVV help")

    fun onAddPaymentMethodClicked() = trackCta("Add payment method")

    fun onTermsOfUseClicked() = trackCta("Terms of use")

    private fun trackCta(ctaText: String) {
        // Every click sends the same event name, screen and flow properties, differing only in
        // cta_text.
        AnalyticsTracker.getInstance().trackEvent("CTA Interacted", JSONObject()
            .put("screen_name", "BUC Checkout").put("user_flow", "Childcare BUC").put("cta_text", ctaText))
    }

    /** Books the care with the card chosen; the server's message tells why it could not. */
    fun bookAppointment() {
        // Without bucInput nothing is sent and no error is shown.
        val input = bucInput ?: return
        // The cardId and the new card's fields are passed together; this code doesn't choose
        // between them.
        bookingService.book(input, cardId, cardNumber, month, year, cvv, zipCode) { bookingId, error ->
            if (bookingId == null) errorMessage.value = error else bookingCompleted.value = bookingId
        }
    }

    companion object {
        fun formatIsoDateToUs(isoDate: String): String {
            // Rewrites yyyy-MM-dd as MM/dd/yyyy, moving the year to the end. Text not matching the
            // input pattern makes parse throw ParseException.
            val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val outputFormat = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
            val date = inputFormat.parse(isoDate)
            return if (date != null) outputFormat.format(date) else ""
        }

        fun formatTime24To12(time24: String): String {
            val inputFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
            // "13:05" becomes "1:05 PM" in an English locale; the AM/PM text follows the default
            // locale.
            val outputFormat = SimpleDateFormat("h:mm aa", Locale.getDefault())
            val date = inputFormat.parse(time24)
            return if (date != null) outputFormat.format(date) else ""
        }

        fun getChildNames(vm: BookingSummaryViewModel): ArrayList<String> {
            // Collects each selected child's childLegacyId into a list presized for them. A
            // missing bucInput or child list gives an empty list.
            return vm.bucInput?.selectedChildren?.mapTo(ArrayList(vm.bucInput?.selectedChildren?.size ?: 0)) { it.childLegacyId } ?: arrayListOf()
        }

        fun getCenterNames(vm: BookingSummaryViewModel): ArrayList<String> {
            // Collects each selected center's centerNumber the same way, with an empty list when
            // either is missing.
            return vm.bucInput?.selectedCenters?.mapTo(ArrayList(vm.bucInput?.selectedCenters?.size ?: 0)) { it.centerNumber } ?: arrayListOf()
        }
    }
}
