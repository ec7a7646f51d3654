package com.drarivia.safety.hoopla.bgc

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.startBackend
import com.drarivia.safety.R
import com.drarivia.safety.hoopla.bgc.model.BackgroundCheckViewRequestResult
import com.drarivia.safety.signIn
import com.drarivia.safety.signOut
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.PaymentRoutes

/** The Hoopla background check's request-sent screen: the caregiver's name, the upgrade offer, the offer bought. */
@RunWith(HostRunner::class)
class HooplaBgcSuccessTest {
    private lateinit var server: BackendServer

    @Before fun setUp() {
        server = startBackend()
    }

    @After fun tearDown() = signOut(server)

    private fun open(): HooplaBgcSuccessActivity {
        val result = BackgroundCheckViewRequestResult(emptyList(), false, 5L, "UNLIMITED_BGC")
        val intent = Intent(ApplicationProvider.getApplicationContext(), HooplaBgcSuccessActivity::class.java)
            .putExtra("provider_name", "Dana").putExtra("bgc_result", result)
        return Robolectric.buildActivity(HooplaBgcSuccessActivity::class.java, intent).setup().get()
    }

    /** The caregiver is named; OK opens the upgrade offer at the check's price; leaving it closes the screen. */
    @Test fun theRequestSentScreenOffersTheUpgrade() {
        val screen = open()
        assertEquals("We sent your background check request to Dana. You will hear from us once they approve it.",
            screen.findViewById<TextView>(R.id.messageTv).text.toString())
        screen.findViewById<View>(R.id.okCta).performClick()
        val offer = shadowOf(screen).nextStartedActivityForResult
        assertEquals(4001, offer.requestCode)
        assertEquals("com.drarivia.payments.ui.upgrade.SeekerUpgradeOfferActivity", offer.intent.component!!.className)
        assertEquals(5L, offer.intent.getLongExtra("amount", 0))
        shadowOf(screen).receiveResult(offer.intent, 300, Intent())
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    /** An offer chosen on the upgrade offer is bought for the seeker, and the screen closes. */
    @Test fun theChosenOfferIsBought() {
        val seeker = signIn(server, "sam@example.com", "SEEKER")
        val routes = PaymentRoutes.of(server.state())
        routes.markPaid(seeker)
        val screen = open()
        screen.findViewById<View>(R.id.okCta).performClick()
        val offer = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(offer.intent, 400, Intent().putExtra("OneTimeOffer", "UNLIMITED_BGC"))
        assertTrue(screen.isFinishing)
        val end = System.currentTimeMillis() + 10_000
        while (synchronized(routes) { routes.offers.isEmpty() } && System.currentTimeMillis() < end) Thread.sleep(5)
        assertEquals(listOf("UNLIMITED_BGC"), synchronized(routes) { routes.offers[seeker.id] })
    }
}
