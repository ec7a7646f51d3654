/*
 * Gives an activity that shows the booking details layout one extension property per view, each
 * getter calling findViewById with the imported R's id and returning the view as its declared
 * type. Nothing is cached, so every read searches the view hierarchy again, and a caller that
 * reads a view many times may keep it in a local. The ids must be in the activity's current
 * content view, and each declared type must fit the widget the layout holds, or the cast fails
 * when the property is read.
 */
package kotlinx.android.synthetic.main.activity_booking_detail

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.drarivia.patternlib.BullettedList
import com.drarivia.patternlib.LinkEnabledTextView
import com.drarivia.scheduling.R
import com.drarivia.scheduling.ui.widgets.OrderSummaryLineItem
import com.drarivia.sdk.careui.views.CircularProfileImageView
import com.google.android.gms.maps.MapView

/** The views of layout activity_booking_detail, as the booking details screen names them. */
val Activity.mapView: MapView get() = findViewById(R.id.mapView)
val Activity.booking_safety_faq: TextView get() = findViewById(R.id.booking_safety_faq)
/**
 * The four provider and seeker groups are typed as plain View, so the layout may use any container
 * for them and callers reach only View methods on them.
 */
val Activity.providerGroup: View get() = findViewById(R.id.providerGroup)
val Activity.providerRequestGroup: View get() = findViewById(R.id.providerRequestGroup)
val Activity.providerConfirmedGroup: View get() = findViewById(R.id.providerConfirmedGroup)
val Activity.seekerGroup: View get() = findViewById(R.id.seekerGroup)
val Activity.providerConfirmedTip: TextView get() = findViewById(R.id.providerConfirmedTip)
val Activity.booking_name: TextView get() = findViewById(R.id.booking_name)
val Activity.booking_profile_image: CircularProfileImageView get() = findViewById(R.id.booking_profile_image)
val Activity.booking_brief: TextView get() = findViewById(R.id.booking_brief)
val Activity.paymentSummaryLayout: LinearLayout get() = findViewById(R.id.paymentSummaryLayout)
/**
 * p2pFeeItem, transactionFeeItem, creditsItem, totalAmountItem, paymentMethodItem and
 * cancelPolicyLabel share their names with the booking confirmation's accessors in another
 * package; the file's import decides which layout's ids are read.
 */
val Activity.p2pFeeItem: OrderSummaryLineItem get() = findViewById(R.id.p2pFeeItem)
val Activity.transactionFeeItem: OrderSummaryLineItem get() = findViewById(R.id.transactionFeeItem)
val Activity.creditsItem: OrderSummaryLineItem get() = findViewById(R.id.creditsItem)
val Activity.totalAmountItem: OrderSummaryLineItem get() = findViewById(R.id.totalAmountItem)
val Activity.paymentMethodItem: OrderSummaryLineItem get() = findViewById(R.id.paymentMethodItem)
val Activity.providerTotal: OrderSummaryLineItem get() = findViewById(R.id.providerTotal)
val Activity.providerPaymentMethod: OrderSummaryLineItem get() = findViewById(R.id.providerPaymentMethod)
val Activity.providerPaymentMethodInfo: View get() = findViewById(R.id.providerPaymentMethodInfo)
val Activity.locationLineItem: OrderSummaryLineItem get() = findViewById(R.id.locationLineItem)
val Activity.dateTimeLineItem: OrderSummaryLineItem get() = findViewById(R.id.dateTimeLineItem)
val Activity.careForLineItem: OrderSummaryLineItem get() = findViewById(R.id.careForLineItem)
val Activity.premium_badge: View get() = findViewById(R.id.premium_badge)
val Activity.cancelPolicyLabel: LinkEnabledTextView get() = findViewById(R.id.cancelPolicyLabel)
val Activity.providerCancelPolicyLabel: LinkEnabledTextView get() = findViewById(R.id.providerCancelPolicyLabel)
val Activity.provider_message_cta: View get() = findViewById(R.id.provider_message_cta)
val Activity.provider_elapsedTime: TextView get() = findViewById(R.id.provider_elapsedTime)
val Activity.bookingChecklistProvider: BullettedList get() = findViewById(R.id.bookingChecklistProvider)
val Activity.message_content: TextView get() = findViewById(R.id.message_content)
val Activity.booking_schedule_label: TextView get() = findViewById(R.id.booking_schedule_label)
val Activity.cta_stack: LinearLayout get() = findViewById(R.id.cta_stack)
val Activity.booking_status: TextView get() = findViewById(R.id.booking_status)
val Activity.booking_message_one: TextView get() = findViewById(R.id.booking_message_one)
/**
 * The add-card group, label and action are separate lookups; hiding the group changes what the
 * screen shows, not what addCardLabel or addCardCta return.
 */
val Activity.addCardGroup: View get() = findViewById(R.id.addCardGroup)
val Activity.addCardLabel: TextView get() = findViewById(R.id.addCardLabel)
val Activity.addCardCta: View get() = findViewById(R.id.addCardCta)
