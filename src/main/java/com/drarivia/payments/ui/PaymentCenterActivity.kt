/*
 * Shows a static Payments Center screen with a transparent toolbar whose back arrow finishes the
 * activity and a description rendered from HTML markup. Its single click handler logs a CTA
 * analytics event and then sends a view intent to a browser for the payroll cross-sell page.
 */
package com.drarivia.payments.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.drarivia.patternlib.R as PatternLibR
import app.base.BaseActivity
import homepay.HomepayEventLogger
import javax.inject.Inject
import logging.ActivityLogger
import payments.R
import paymentsdi.PaymentCenterComponentProvider
import util.HashUtil

internal class PaymentCenterActivity : BaseActivity() {

    @Inject
    lateinit var homepayEventLogger: HomepayEventLogger

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the lateinit homepayEventLogger is set before
        // the rest of the lifecycle or the click handler can reach it.
        PaymentCenterComponentProvider.component.value.inject(this)

        super.onCreate(savedInstanceState)

        window.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        setContentView(R.layout.activity_payment_center, false, false)
        ActivityLogger.logActivity("PaymentCenterActivity")

        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        // The transparent background lets the white window background set above show through the
        // toolbar.
        toolbar.setBackgroundResource(android.R.color.transparent)
        toolbar.setNavigationIcon(PatternLibR.drawable.ic_back)
        toolbar.setNavigationOnClickListener { finish() }
        setTitle(R.string.payments_center)

        setOnScreenLoadAmplitudeEvent("Screen Viewed")

        val messageTxt = findViewById<View>(R.id.text_description) as TextView
        // Html.fromHtml turns the resource's markup into styled text instead of showing the
        // literal tags.
        messageTxt.text = Html.fromHtml(getString(R.string.payments_center_description))
    }

    fun gotoPaymentHomePage(view: View) {
        // The properties object starts from two key/value pairs and gets two more via put;
        // cta_text repeats the cta_intent wording.
        val properties = HashUtil.jsonObjectOf("cta_intent", "Set up and manage payroll", "cta_link_type", "Button")
        properties.put("cta_location", "Android Mobile app - Payments Center")
        properties.put("cta_text", "Set up and manage payroll")
        homepayEventLogger.analyticsTracker.trackEvent("CTA Interacted", properties)

        val rx = "Care_Asset|Android_Mobile_Payment_Center|Payment Center||Cloud|Mobile||||"
        // The redirect path is appended to rx, and the whole string becomes the rx query value of
        // the URL below.
        val link = "$rx&redirectURL=/homepay"
        val i = Intent()
        i.action = Intent.ACTION_VIEW
        i.addCategory(Intent.CATEGORY_BROWSABLE)
        // ACTION_VIEW with the BROWSABLE category and a text/html type targets a browser;
        // startActivity throws ActivityNotFoundException if nothing resolves the intent.
        i.setDataAndType(Uri.parse("http://homeservices.example/visitor/homePayCrossSell.do?rx=$link"), "text/html")
        startActivity(i)
    }
}
