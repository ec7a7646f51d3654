package com.drarivia.payments.ui.upgrade

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.drarivia.android.careview.idleUntil
import com.drarivia.payments.R
import com.drarivia.sdk.careui.views.ViewsAttributeString
import com.google.gson.JsonObject
import org.robolectric.Robolectric

/** A seeker's plan as the backend stand-in offers it (`seekerPremiumPlans`), in the names the plan screens read. */
fun seekerPlan(id: String, price: Double, months: String, rate: String, recommended: Boolean) = JsonObject().apply {
    addProperty("planId", id); addProperty("price", price); addProperty("duration", months)
    addProperty("durationTag", "months"); addProperty("rate", rate); addProperty("recommended", recommended)
}

/** A summary's rows (label and value), as an order summary or confirmation lists them. */
fun summaryRows(container: LinearLayout) = (0 until container.childCount).map { i ->
    val row = container.getChildAt(i) as ViewsAttributeString
    row.findViewById<TextView>(R.id.attributeViewStringLabel).text.toString() + " " +
        row.findViewById<TextView>(R.id.attributeViewStringValue).text.toString()
}

/** The billing screen the plan screen opened, once its order summary is in. */
fun billing(intent: Intent): BillingInformation {
    val billing = Robolectric.buildActivity(BillingInformation::class.java, intent).setup().get()
    idleUntil { billing.findViewById<View>(R.id.billing_info_layout).visibility == View.VISIBLE }
    return billing
}

/** The rows of the billing screen's order summary. */
fun BillingInformation.orderSummary() = summaryRows(findViewById(R.id.payment_summary_row_container))
