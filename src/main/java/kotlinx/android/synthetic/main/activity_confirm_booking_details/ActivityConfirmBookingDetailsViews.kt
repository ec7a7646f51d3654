/*
 * Gives an activity that shows the booking confirmation layout one extension property per view,
 * each a findViewById call on every read cast to the declared type, plus setter-style extensions
 * on the order summary rows and the payment layout. Each setter only assigns one property of the
 * widget, and render and refresh call the widget's own update methods, so callers assign the
 * fields first and then render or refresh.
 */
package kotlinx.android.synthetic.main.activity_confirm_booking_details

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.drarivia.patternlib.CareEditText
import com.drarivia.patternlib.LinkEnabledTextView
import com.drarivia.patternlib.NavigationItem
import com.drarivia.patternlib.RatingsView
import com.drarivia.scheduling.R
import com.drarivia.scheduling.lead.data.PaymentMethod
import com.drarivia.scheduling.ui.widgets.OrderSummaryLineItem
import com.drarivia.scheduling.widgets.PaymentMethodLayout
import com.drarivia.sdk.careui.views.CircularProfileImageView

/** The views of layout activity_confirm_booking_details, as the booking confirmation names them. */
val Activity.confirm_booking_profile_image: CircularProfileImageView get() = findViewById(R.id.confirm_booking_profile_image)
val Activity.confirm_booking_provider_name: TextView get() = findViewById(R.id.confirm_booking_provider_name)
val Activity.rating_bar: RatingsView get() = findViewById(R.id.rating_bar)
val Activity.bgc_image: View get() = findViewById(R.id.bgc_image)
val Activity.location: NavigationItem get() = findViewById(R.id.location)
val Activity.careLocation: TextView get() = findViewById(R.id.careLocation)
val Activity.infoIcon: View get() = findViewById(R.id.infoIcon)
val Activity.date_and_time: NavigationItem get() = findViewById(R.id.date_and_time)
val Activity.dateTime: TextView get() = findViewById(R.id.dateTime)
val Activity.editDateTime: View get() = findViewById(R.id.editDateTime)
val Activity.care_for: NavigationItem get() = findViewById(R.id.care_for)
val Activity.careForChildCount: TextView get() = findViewById(R.id.careForChildCount)
val Activity.editCareFor: View get() = findViewById(R.id.editCareFor)
val Activity.booking_total: NavigationItem get() = findViewById(R.id.booking_total)
val Activity.notes_view: CareEditText get() = findViewById(R.id.notes_view)
val Activity.orderSummaryLayout: View get() = findViewById(R.id.orderSummaryLayout)
/**
 * These order summary rows and cancelPolicyLabel share names with the booking details accessors in
 * another package; the import decides which layout's ids are read.
 */
val Activity.p2pFeeItem: OrderSummaryLineItem get() = findViewById(R.id.p2pFeeItem)
val Activity.transactionFeeItem: OrderSummaryLineItem get() = findViewById(R.id.transactionFeeItem)
val Activity.creditsItem: OrderSummaryLineItem get() = findViewById(R.id.creditsItem)
val Activity.totalAmountItem: OrderSummaryLineItem get() = findViewById(R.id.totalAmountItem)
val Activity.paymentMethodItem: OrderSummaryLineItem get() = findViewById(R.id.paymentMethodItem)
/**
 * paymentLayout is the PaymentMethodLayout that setCardDetails and refresh below act on.
 */
val Activity.paymentLayout: PaymentMethodLayout get() = findViewById(R.id.paymentLayout)
val Activity.cancelPolicyTitle: View get() = findViewById(R.id.cancelPolicyTitle)
val Activity.cancelPolicyLabel: LinkEnabledTextView get() = findViewById(R.id.cancelPolicyLabel)
val Activity.termsTv: LinkEnabledTextView get() = findViewById(R.id.termsTv)
val Activity.request_cta: Button get() = findViewById(R.id.request_cta)

/** The order summary rows' calls as the booking confirmation makes them: each sets a field, render shows them. */
fun OrderSummaryLineItem.setLabel(text: String) { label = text }
/**
 * Text parameters are non-null Kotlin Strings, so a Java caller passing null fails Kotlin's
 * parameter check before any assignment.
 */
fun OrderSummaryLineItem.setValue(text: String) { value = text }
/**
 * Styles are passed as plain Int resource ids; nothing here checks them.
 */
fun OrderSummaryLineItem.setTextAppearance(style: Int) { textAppearance = style }
fun OrderSummaryLineItem.setValueTextAppearance(style: Int) { valueTextAppearance = style }
fun OrderSummaryLineItem.setShowIcon(show: Boolean) { showIcon = show }
/**
 * The listener is a Kotlin function of no arguments, stored in the row's property as is.
 */
fun OrderSummaryLineItem.setIconClickListener(listener: () -> Unit) { iconClickListener = listener }
/**
 * render is an expression body, so it returns whatever updateViews returns.
 */
fun OrderSummaryLineItem.render() = updateViews()

/** The payment row's calls: its action, the card shown, and refresh, which shows it. */
fun PaymentMethodLayout.setActionClickListener(listener: () -> Unit) { actionClickListener = listener }
/**
 * The card details are nullable and stored as given, null included.
 */
fun PaymentMethodLayout.setCardDetails(details: PaymentMethod?) { cardDetails = details }
fun PaymentMethodLayout.refresh() = updateCardViews()
