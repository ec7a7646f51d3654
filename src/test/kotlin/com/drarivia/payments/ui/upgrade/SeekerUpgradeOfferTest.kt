package com.drarivia.payments.ui.upgrade

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.payments.R
import com.drarivia.safety.hoopla.bgc.HooplaBgcSuccessActivity
import com.drarivia.safety.hoopla.bgc.model.BackgroundCheckViewRequestResult
import com.drarivia.safety.signIn
import com.drarivia.safety.signOut
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubs.backend.PaymentRoutes

/** The seeker's upgrade offer: the server's unlimited checks offer, its affirmation box, and the offer chosen. */
@RunWith(HostRunner::class)
class SeekerUpgradeOfferTest {
    private val server = startBackend()

    @After fun tearDown() = signOut(server)

    /** Opened from the request-sent screen as it opens it. */
    private fun openFromRequestSent(): SeekerUpgradeOfferActivity {
        val result = BackgroundCheckViewRequestResult(emptyList(), false, 5L, "UNLIMITED_BGC")
        val sent = Robolectric.buildActivity(HooplaBgcSuccessActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), HooplaBgcSuccessActivity::class.java)
                .putExtra("provider_name", "Dana").putExtra("bgc_result", result)).setup().get()
        sent.findViewById<View>(R.id.okCta).performClick()
        val offer = shadowOf(sent).nextStartedActivityForResult.intent
        return Robolectric.buildActivity(SeekerUpgradeOfferActivity::class.java, offer).setup().get()
    }

    @Test fun theOfferIsShownAndChosenOnceTheRenewalIsAffirmed() {
        signIn(server, "sam@example.com", "SEEKER")
        val routes = PaymentRoutes.of(server.state())
        routes.unlimitedChecksOffer = JsonObject().apply {
            addProperty("type", "UNLIMITED_BGC"); addProperty("price", 12.5); addProperty("quantity", "3")
            addProperty("title", "Unlimited background checks"); addProperty("description", "Check every caregiver you meet")
            addProperty("buttonText", "Add to my subscription")
            add("records", JsonArray().apply { add("National criminal records"); add("Sex offender registry") })
        }
        routes.unlimitedChecksDisclaimer = JsonObject().apply {
            addProperty("subscriptionDisclaimer", "Renews monthly.[CHECKBOX]I agree it renews")
            addProperty("additionalDisclaimer", "Some limits apply.[LIMITATIONS]Not in every state.")
            addProperty("checkBoxRequired", "true")
        }
        val screen = openFromRequestSent()
        idleUntil { screen.findViewById<View>(R.id.seeker_upgrade_offer_scroll_view).visibility == View.VISIBLE }
        fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()
        assertEquals("Unlimited background checks", text(R.id.background_check_body_header))
        assertEquals("$12.50/month", text(R.id.background_check_body_sub_header_one))
        assertEquals("Sex offender registry", screen.findViewById<ListView>(R.id.background_check_records_list_view).adapter.getItem(1))
        assertEquals("Renews monthly.", text(R.id.disclaimer_one))
        assertEquals("I agree it renews", text(R.id.affirmation_text))
        assertEquals("Some limits apply.\n\nNot in every state.", text(R.id.disclaimer_two))

        val add = screen.findViewById<TextView>(R.id.seeker_upgrade_offer_add_to_my_subscription_button)
        assertEquals("Add to my subscription", add.text.toString())
        assertFalse("the renewal must be affirmed first", add.isEnabled)
        screen.findViewById<View>(R.id.affirmation_check_box).performClick()
        assertTrue(add.isEnabled)
        add.performClick()
        assertTrue(screen.isFinishing)
        assertEquals(400, shadowOf(screen).resultCode)
        assertEquals("UNLIMITED_BGC", shadowOf(screen).resultIntent.getStringExtra("OneTimeOffer"))
        assertEquals(37.5, shadowOf(screen).resultIntent.getDoubleExtra("OneTimeOfferAmount", 0.0), 0.001)
    }

    /** A whole-dollar price drops its cents; without a required affirmation the box stays hidden and the button is live; Not now buys nothing. */
    @Test fun aWholePriceNeedsNoAffirmation() {
        signIn(server, "sam@example.com", "SEEKER")
        val routes = PaymentRoutes.of(server.state())
        routes.unlimitedChecksOffer = JsonObject().apply {
            addProperty("type", "UNLIMITED_BGC"); addProperty("price", 12.0); addProperty("title", "Unlimited background checks")
            addProperty("buttonText", "Add")
        }
        routes.unlimitedChecksDisclaimer = JsonObject().apply {
            addProperty("subscriptionDisclaimer", "Renews monthly."); addProperty("additionalDisclaimer", "Some limits apply.")
        }
        val screen = openFromRequestSent()
        idleUntil { screen.findViewById<View>(R.id.seeker_upgrade_offer_scroll_view).visibility == View.VISIBLE }
        assertEquals("$12/month", screen.findViewById<TextView>(R.id.background_check_body_sub_header_one).text.toString())
        assertEquals(View.GONE, screen.findViewById<View>(R.id.affirmation_layout).visibility)
        assertTrue(screen.findViewById<View>(R.id.seeker_upgrade_offer_add_to_my_subscription_button).isEnabled)
        screen.findViewById<View>(R.id.header_link).performClick()
        assertTrue(screen.isFinishing)
        assertEquals(300, shadowOf(screen).resultCode)
    }

    /** Without an offer for the member the server's message is shown and the offer stays hidden. */
    @Test fun noOfferShowsTheServersMessage() {
        signIn(server, "sam@example.com", "SEEKER")
        val screen = openFromRequestSent()
        idleUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals("There is no offer for you right now.",
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        assertEquals(View.GONE, screen.findViewById<View>(R.id.seeker_upgrade_offer_scroll_view).visibility)
    }
}
