/*
 * Shows a booking's dates, care location and payment summary in rows of a vertical layout inflated
 * at construction. setBooking fills the date row, then shows exactly one of the care location row
 * or the travel time ComposeView, depending on the CareModuleSettings flag. setPaymentDetails
 * fills the payment row on its own. Both look rows up by id, so they can run in any order and
 * again, and each call overwrites what it sets.
 */
package com.drarivia.scheduling.segments

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

import bookings.Booking

import com.bumptech.glide.formatDateRange
import com.drarivia.common.ui.R as CommonR
import com.drarivia.patternlib.compose.ui.CareTheme
import com.drarivia.scheduling.lead.uimodel.ProviderPaymentDetailsUiModel
import com.drarivia.scheduling.models.toPaymentDetails
import com.drarivia.scheduling.models.toPaymentLabel
import com.drarivia.scheduling.ui.widgets.BookingLineItem
import com.drarivia.scheduling.ui.widgets.PaymentLineItems
import com.drarivia.sdk.caremodules.CareModuleSettings

import datetime.parseDateTime

import hoopla.R as HooplaR

import payments.PaymentMethod

import scheduling.R

import com.drarivia.graphql.type.SubServiceType

import java.time.format.DateTimeFormatter
import java.util.Locale

class BookingMetaSegment @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * Multiplier that turns paymentDetails.durationHours into whole minutes for the walk duration
     * strings.
     */
    val minutesPerHour = 60

    init {
        orientation = VERTICAL
        // attachToRoot is true, so the layout's rows become children of this view and the
        // findViewById calls in the setters resolve against them.
        LayoutInflater.from(getContext()).inflate(R.layout.segment_booking_meta, this, true)
    }

    /**
     * Content for the travel time ComposeView: EntryUI for the booking inside CareTheme.
     */
    @Composable
    fun TravelTimeContent(booking: Booking) {
        CareTheme {
            EntryUI(booking = booking)
        }
    }

    fun setBooking(booking: Booking) {
        val params = booking.details
        val startTime = params?.timeBlock?.startTime
        val endTime = params?.timeBlock?.endTime
        val subServiceType = params?.subServiceType ?: SubServiceType.UNKNOWN
        val averageDuration = getContext().getString(
            CommonR.string.one_walk_duration_again,
            params?.duration
        )
        // The date text is null when either end of the time block is missing. For dog walking it
        // is the start alone, in the weekday, month, day and time pattern with US locale, followed
        // by the average duration on a new line. Otherwise it is the formatted start-to-end range.
        // An empty result is turned into null.
        val dateRangeText = when {
            startTime == null ||
                    endTime == null -> null
            subServiceType == SubServiceType.DOG_WALKING && averageDuration != null ->
                parseDateTime(startTime)
                    .format(DateTimeFormatter
                        .ofPattern("EEE, MMM d \u2022 h:mm a")
                        .withLocale(Locale.US)) + "\n" + averageDuration
            else -> {
                formatDateRange(
                    parseDateTime(startTime),
                    parseDateTime(endTime)
                )
            }

        }.orEmpty()
            .ifEmpty { null }

        // An empty address becomes null here, and then an empty string at the row after trimming.
        val careLocation = booking.address.let {
            if (it.isEmpty()) {
                null
            } else {
                it
            }
        }

        // When there is no date text, the date row is left as the layout set it.
        if (dateRangeText != null){
            findViewById<BookingLineItem>(R.id.dateRowLayout).apply {
                setHeaderTextAppearance(
                    HooplaR.style.hoopla_headline_5
                )
                visibility = VISIBLE
                label = context.getString(R.string.visit_dates)
                value = dateRangeText
                iconResource = R.drawable.ic_calendar_booking
                render()
            }
        }

        // Either the plain care location row or the travel time composable is shown
        if ((CareModuleSettings.getInstance() as CareModuleSettings).isCareLocationEnabled()) {
            findViewById<ComposeView>(R.id.travelTimeCompose).visibility = View.GONE

            findViewById<BookingLineItem>(R.id.careLocationRowLayout).apply {
                setHeaderTextAppearance(
                    HooplaR.style.hoopla_headline_5
                )
                visibility = VISIBLE
                label = params?.serviceDetails?.name ?: ""
                value = careLocation?.trim().orEmpty()
                iconResource = CommonR.drawable.ic_location_pin
                render()
            }
        } else {
            findViewById<BookingLineItem>(R.id.careLocationRowLayout).visibility = View.GONE
            findViewById<ComposeView>(R.id.travelTimeCompose).apply {
                visibility = View.VISIBLE
                // Disposes the composition when the view tree's lifecycle is destroyed rather than
                // on detach, so the content survives detach and reattach.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    TravelTimeContent(booking)
                }
            }
        }
    }

    fun setPaymentDetails(paymentDetails: ProviderPaymentDetailsUiModel) {
        // Nothing is updated when there are no summary line items or when toPaymentLabel yields
        // null, and the row then keeps its previous state.
        paymentDetails.summaryLineItems.ifEmpty { null }?.let { summaryLineItems ->
            val paymentLabel = summaryLineItems.map {
                it.toPaymentDetails()
            }.toPaymentLabel()

            paymentLabel?.let { label ->
                // Duration is given in hours; the walk duration strings take minutes
                val hoursFormatted = (paymentDetails.durationHours * minutesPerHour).toInt().toString()
                findViewById<PaymentLineItems>(R.id.paymentRowLayout).apply {
                    // showPayment only controls visibility; the texts below are still filled when
                    // it is false.
                    this.visibility = if (paymentDetails.showPayment) VISIBLE else View.GONE
                    // Dog walking headers read net, lowercased total and the walk duration in
                    // minutes; other services put label.schedule in parentheses instead.
                    headerText = when (paymentDetails.subServiceType) {
                        SubServiceType.DOG_WALKING -> {
                            "${label.net} ${context.getString(CommonR.string.total).lowercase()} ${
                                context.getString(CommonR.string.one_walk_duration, hoursFormatted)
                            }"
                        }

                        else -> {
                            "${label.net} ${context.getString(CommonR.string.total).lowercase()} (${label.schedule})"
                        }
                    }
                    // Dog walking shows gross times the per-walk duration; other services show
                    // only the schedule.
                    payRateText = when (paymentDetails.subServiceType) {
                        SubServiceType.DOG_WALKING -> {
                            "${label.gross} ${context.getString(CommonR.string.x)} ${
                                context.getString(CommonR.string.one_walk_duration_again, hoursFormatted)
                            }"
                        }

                        else -> label.schedule
                    }
                    grossPayText = label.gross
                    trustAndSupporFeeText = label.serviceFee
                    trustAndSupportFeeLabelText = label.serviceFeeLabel
                    netPayText = label.net
                    showOnlinePaymentInformation = paymentDetails.paymentMethod == PaymentMethod.CARD
                    // The info icon gets a tooltip listener only when there is service fee help
                    // text; otherwise no listener is set in this call.
                    label.serviceFeeText.ifEmpty { null }?.let { helpText ->
                        infoIconClickListener = {
                            showPaymentTooltipDialog(label, helpText)
                        }
                    }
                    render()
                }
            }
        }
    }
}
