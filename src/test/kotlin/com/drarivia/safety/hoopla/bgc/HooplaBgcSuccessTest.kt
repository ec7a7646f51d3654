/*
 * Checks the Hoopla request-sent screen and the unlimited checks upgrade offer it opens, against a
 * stub backend. The offer helper seeds the offer and its disclaimer, with or without a box to
 * tick. openOffer presses OK, checks the start for a result and builds the offer page from that
 * intent. The offer page's result is then passed back to the request-sent screen with
 * receiveResult, which closes that screen. If the offer was bought, the purchase reaches the
 * backend's offers store.
 */
package com.drarivia.safety.hoopla.bgc

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.payments.ui.upgrade.SeekerUpgradeOfferActivity
import com.drarivia.safety.R
import com.drarivia.safety.hoopla.bgc.model.BackgroundCheckViewRequestResult
import com.drarivia.safety.signIn
import com.drarivia.safety.signOut
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import stubs.backend.BackendServer
import stubs.backend.PaymentRoutes

/** The Hoopla background check's request-sent screen: the caregiver's name, the upgrade offer left or chosen, the offer bought. */
@RunWith(HostRunner::class)
class HooplaBgcSuccessTest {
    /**
     * This is lateinit because each test starts its backend in setUp.
     */
    private lateinit var server: BackendServer

    @Before fun setUp() {
        server = startBackend()
    }

    @After fun tearDown() = signOut(server)

    private fun open(): HooplaBgcSuccessActivity {
        // The amount of 5 and the offer type UNLIMITED_BGC reach the upgrade offer through this
        // result.
        val result = BackgroundCheckViewRequestResult(emptyList(), false, 5L, "UNLIMITED_BGC")
        val intent = Intent(ApplicationProvider.getApplicationContext(), HooplaBgcSuccessActivity::class.java)
            .putExtra("provider_name", "Dana").putExtra("bgc_result", result)
        return Robolectric.buildActivity(HooplaBgcSuccessActivity::class.java, intent).setup().get()
    }

    /** The unlimited checks offer as the server is configured, at [price] a month, [affirm]ed by a ticked box or not. */
    private fun offer(price: Double, affirm: Boolean) {
        val routes = PaymentRoutes.of(server.state())
        routes.unlimitedChecksOffer = JsonObject().apply {
            // The quantity is a string, "3"; the one-time amount checked later is the price times
            // this quantity.
            addProperty("type", "UNLIMITED_BGC"); addProperty("price", price); addProperty("quantity", "3")
            addProperty("title", "Unlimited background checks"); addProperty("description", "Check every caregiver you meet")
            addProperty("buttonText", "Add to my subscription")
            add("records", JsonArray().apply { add("National criminal records"); add("Sex offender registry") })
        }
        routes.unlimitedChecksDisclaimer = JsonObject().apply {
            // The text after [CHECKBOX] becomes the label of the box to tick, and the text before
            // it stays as the first disclaimer.
            addProperty("subscriptionDisclaimer", if (affirm) "Renews monthly.[CHECKBOX]I agree it renews" else "Renews monthly.")
            addProperty("additionalDisclaimer", "Some limits apply.[LIMITATIONS]Not in every state.")
            // checkBoxRequired is only sent when a box must be ticked, so the button starts
            // disabled only in that case.
            if (affirm) addProperty("checkBoxRequired", "true")
        }
    }

    /** OK opens the upgrade offer at the check's price, once its page is in. */
    private fun openOffer(screen: HooplaBgcSuccessActivity): Pair<Intent, SeekerUpgradeOfferActivity> {
        screen.findViewById<View>(R.id.okCta).performClick()
        val offer = shadowOf(screen).nextStartedActivityForResult
        // The request-sent screen matches the offer's result by request code 4001.
        assertEquals(4001, offer.requestCode)
        // The 5 from BackgroundCheckViewRequestResult is passed on as the long extra "amount".
        assertEquals(5L, offer.intent.getLongExtra("amount", 0))
        val page = Robolectric.buildActivity(SeekerUpgradeOfferActivity::class.java, offer.intent).setup().get()
        // The scroll view only turns visible once the offer and disclaimer have loaded, so its
        // visibility is the ready signal.
        idleUntil { page.findViewById<View>(R.id.seeker_upgrade_offer_scroll_view).visibility == View.VISIBLE }
        return offer.intent to page
    }

    /** The caregiver is named; the offer (a whole price drops its cents, no box to tick) is left with Not now, which closes the screen. */
    @Test fun theRequestSentScreenOffersTheUpgrade() {
        signIn(server, "sam@example.com", "SEEKER")
        offer(12.0, affirm = false)
        val screen = open()
        assertEquals("We sent your background check request to Dana. You will hear from us once they approve it.",
            screen.findViewById<TextView>(R.id.messageTv).text.toString())
        val (intent, page) = openOffer(screen)
        // A whole price is shown without cents: 12.0 becomes "$12/month", while 12.5 below becomes
        // "$12.50/month".
        assertEquals("$12/month", page.findViewById<TextView>(R.id.background_check_body_sub_header_one).text.toString())
        // With no [CHECKBOX] and no checkBoxRequired, the box is hidden and the button is enabled
        // at once.
        assertEquals(View.GONE, page.findViewById<View>(R.id.affirmation_layout).visibility)
        assertTrue(page.findViewById<View>(R.id.seeker_upgrade_offer_add_to_my_subscription_button).isEnabled)
        page.findViewById<View>(R.id.header_link).performClick()
        assertTrue(page.isFinishing)
        // Not now may finish without a result intent, so an empty Intent is passed in its place.
        shadowOf(screen).receiveResult(intent, shadowOf(page).resultCode, shadowOf(page).resultIntent ?: Intent())
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // Leaving the offer buys nothing, so the offers store stays empty.
        assertTrue(PaymentRoutes.of(server.state()).offers.isEmpty())
    }

    /** The offer's page shows the server's offer; once the renewal is affirmed it is chosen and bought for the paid seeker. */
    @Test fun theChosenOfferIsBought() {
        val seeker = signIn(server, "sam@example.com", "SEEKER")
        offer(12.5, affirm = true)
        val routes = PaymentRoutes.of(server.state())
        // The seeker is marked as paid before the offer opens.
        routes.markPaid(seeker)
        val screen = open()
        val (intent, page) = openOffer(screen)
        fun text(id: Int) = page.findViewById<TextView>(id).text.toString()
        assertEquals("Unlimited background checks", text(R.id.background_check_body_header))
        assertEquals("$12.50/month", text(R.id.background_check_body_sub_header_one))
        assertEquals("Sex offender registry", page.findViewById<ListView>(R.id.background_check_records_list_view).adapter.getItem(1))
        assertEquals("Renews monthly.", text(R.id.disclaimer_one))
        assertEquals("I agree it renews", text(R.id.affirmation_text))
        // The two parts of the additional disclaimer, split at [LIMITATIONS], are joined by a
        // blank line.
        assertEquals("Some limits apply.\n\nNot in every state.", text(R.id.disclaimer_two))
        val add = page.findViewById<TextView>(R.id.seeker_upgrade_offer_add_to_my_subscription_button)
        assertEquals("Add to my subscription", add.text.toString())
        assertFalse("the renewal must be affirmed first", add.isEnabled)
        page.findViewById<View>(R.id.affirmation_check_box).performClick()
        add.performClick()
        // Adding the offer ends the page with result code 400, which the request-sent screen
        // handles as a purchase.
        assertEquals(400, shadowOf(page).resultCode)
        // The one-time amount is price times quantity: 12.5 × 3 = 37.5.
        assertEquals(37.5, shadowOf(page).resultIntent.getDoubleExtra("OneTimeOfferAmount", 0.0), 0.001)

        shadowOf(screen).receiveResult(intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        assertTrue(screen.isFinishing)
        val end = System.currentTimeMillis() + 10_000
        // The purchase reaches the backend after a delay, so the test polls for up to ten seconds,
        // sleeping 5 ms each time, and reads the store under the routes lock.
        while (synchronized(routes) { routes.offers.isEmpty() } && System.currentTimeMillis() < end) Thread.sleep(5)
        // The seeker's entry holds exactly one offer type, the one from the request result.
        assertEquals(listOf("UNLIMITED_BGC"), synchronized(routes) { routes.offers[seeker.id] })
    }
}
