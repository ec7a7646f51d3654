/*
 * Exercises the seeker's background-check screens: how it works and the request confirmation, the
 * introduction leading to the agreement, a report item's cases, and the upsell purchase. Tests
 * that reach the server use a stub backend started before each test and passed to signOut after
 * it; the report-item test does not touch it. Screens that start others for a result are driven by
 * hand: the started intent is read from the shadow, the target is built from it, and its result is
 * fed back with receiveResult.
 */
package com.drarivia.safety

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import android.webkit.WebView
import app.member.SessionState
import com.drarivia.safety.backgroundcheck.BGCEndUserAgreementActivity
import com.drarivia.safety.backgroundcheck.BGCSeekerIntroductionActivity
import org.robolectric.shadows.ShadowAlertDialog
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.visibleTexts
import com.drarivia.safety.backgroundcheck.BGCHowItWorksActivity
import com.drarivia.safety.backgroundcheck.BGCUpsellBannerActivity
import com.drarivia.safety.backgroundcheck.BGCRequestConfirmationActivity
import com.drarivia.safety.backgroundcheck.BackgroundCheckCasesActivity
import com.drarivia.sdk.caremodules.ReportItem
import com.google.gson.JsonObject
import com.drarivia.payments.ui.upgrade.SeekerUpgradeOfferActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer
import stubs.backend.PaymentRoutes
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend

/** A seeker's background check: how it works (the server hears the intro was seen), the request sent, a report's cases. */
@RunWith(HostRunner::class)
class SeekerBackgroundCheckTest {
    private lateinit var server: BackendServer

    @Before fun setUp() {
        server = startBackend()
    }

    @After fun tearDown() = signOut(server)

    @Test fun howItWorksThenTheRequestIsConfirmed() {
        // This provider id is expected back in the server's page-view event.
        val data = Bundle().apply { putLong("provider_id", 42L) }
        val ctx = ApplicationProvider.getApplicationContext<Context>()
        val intro = Robolectric.buildActivity(BGCHowItWorksActivity::class.java,
            Intent(ctx, BGCHowItWorksActivity::class.java).putExtra("BundleData", data)).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        // visibleTexts collects the shown texts from the decor view; each assertion prints the
        // whole list on failure.
        val texts = visibleTexts(intro.window.decorView)
        assertTrue(texts.toString(), texts.contains("How background checks work"))
        assertTrue(texts.toString(), texts.contains("You get the results once the check is complete."))
        // Reads are synchronized on the list, as the stub may add to it from another thread.
        val events = PaymentRoutes.of(server.state()).events
        // Polls every 5 ms for up to 10 s; if nothing arrives, events.first() throws and fails the
        // test.
        val end = System.currentTimeMillis() + 10_000
        while (synchronized(events) { events.isEmpty() } && System.currentTimeMillis() < end) Thread.sleep(5)
        val event = synchronized(events) { events.first() }
        assertEquals("SeekerCredentialingIntroPageView", event.get("eventName").asString)
        assertEquals(42L, event.get("providerId").asLong)

        val confirmation = Robolectric.buildActivity(BGCRequestConfirmationActivity::class.java,
            Intent(ctx, BGCRequestConfirmationActivity::class.java).putExtra("BundleData", data)).setup().get()
        // The call to action finishes with RESULT_OK, which tells the caller the request went
        // through.
        confirmation.findViewById<View>(R.id.cta).performClick()
        assertTrue(confirmation.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(confirmation).resultCode)
    }

    /** The introduction picks the check's header; continue leads to the agreement, signed in the seeker's name; backing out cancels the request. */
    @Test fun theIntroductionLeadsToTheAgreementInTheSeekersName() {
        val session = SessionState.getInstance() as SessionState
        // The names are set on the session before the agreement is built, because the agreement's
        // certify line is checked for them.
        session.firstName = "Sam"; session.lastName = "Ortiz"
        // option_id picks the header text asserted below.
        val data = Bundle().apply { putString("option_id", "enhancedplus"); putLong("provider_id", 42L) }
        val ctx = ApplicationProvider.getApplicationContext<Context>()
        val intro = Robolectric.buildActivity(BGCSeekerIntroductionActivity::class.java,
            Intent(ctx, BGCSeekerIntroductionActivity::class.java).putExtra("BundleData", data)).setup().visible().get()
        assertEquals("Criminal Records + MVR Check", intro.findViewById<TextView>(R.id.header).text.toString())
        intro.findViewById<View>(R.id.cta).performClick()
        // The request code is pinned so that any change to it shows up here.
        val toAgreement = shadowOf(intro).nextStartedActivityForResult
        assertEquals(2000, toAgreement.requestCode)
        assertEquals(BGCEndUserAgreementActivity::class.java.name, toAgreement.intent.component!!.className)

        val agreement = Robolectric.buildActivity(BGCEndUserAgreementActivity::class.java, toAgreement.intent).setup().get()
        // The agreement loads its HTML through loadDataWithBaseURL, and the shadow keeps that
        // data, so the text is searched without rendering.
        val page = shadowOf(agreement.findViewById<WebView>(R.id.fcra_container)).lastLoadDataWithBaseURL.data
        // The certify line must carry the session's first and last name as set above.
        assertTrue(page, page.contains("I, Sam Ortiz, certify"))
        agreement.findViewById<View>(R.id.agree_cta).performClick()
        val toIdentity = shadowOf(agreement).nextStartedActivityForResult
        assertEquals(5000, toIdentity.requestCode)
        // The provider id from the intro's bundle must be carried on to the next screen.
        assertEquals(42L, toIdentity.intent.getBundleExtra("BundleData")!!.getLong("provider_id"))

        // Backing out shows a dialog; its negative button cancels, and idling runs the finish that
        // follows.
        intro.onBackPressed()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(intro.isFinishing)
        // The exact result code for a cancelled request is pinned as a plain number.
        assertEquals(100, shadowOf(intro).resultCode)
    }

    @Test fun aReportItemListsItsCases() {
        // Two cases let the count and index 1 check both the size and the order of the list.
        val item = ReportItem().apply { title = "County criminal search"; cases.addAll(listOf("Case 1: dismissed", "Case 2: no record")) }
        val screen = Robolectric.buildActivity(BackgroundCheckCasesActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), BackgroundCheckCasesActivity::class.java).putExtra("result", item)).setup().get()
        assertEquals("County criminal search", screen.title.toString())
        val list = screen.findViewById<ListView>(R.id.caselistView)
        assertEquals(2, list.adapter.count)
        assertEquals("Case 2: no record", list.adapter.getItem(1))
    }

    /** The upsell's "tell me more" opens the server's offer, whose choice is bought: refused while the member is unpaid. */
    @Test fun theUpsellOfferIsRefusedUntilTheMemberIsPaid() {
        val seeker = signIn(server, "sam@example.com", "SEEKER")
        val routes = PaymentRoutes.of(server.state())
        // The offer and disclaimer are set on the stub before the banner opens, so the offer page
        // can load them.
        routes.unlimitedChecksOffer = JsonObject().apply {
            addProperty("type", "UNLIMITED_BGC"); addProperty("price", 5.0); addProperty("title", "Unlimited background checks")
            addProperty("buttonText", "Add")
        }
        routes.unlimitedChecksDisclaimer = JsonObject().apply {
            addProperty("subscriptionDisclaimer", "Renews monthly."); addProperty("additionalDisclaimer", "Some limits apply.")
        }
        val ctx = ApplicationProvider.getApplicationContext<Context>()
        val banner = Robolectric.buildActivity(BGCUpsellBannerActivity::class.java, Intent(ctx, BGCUpsellBannerActivity::class.java)
            .putExtra("providerName", "Dana").putExtra("amount", 5L).putExtra("BundleData", Bundle())).setup().get()
        // The price text is built from the amount extra 5.
        assertEquals("Just $5/month", banner.findViewById<TextView>(R.id.offer_price).text.toString())
        // Runs one whole round: opens the offer for a result, builds the offer page from that
        // intent, waits for it to load, clicks add and hands the page's result back to the banner.
        fun choose() {
            banner.findViewById<View>(R.id.tell_me_more).performClick()
            val offer = shadowOf(banner).nextStartedActivityForResult
            assertEquals(4001, offer.requestCode)
            val page = Robolectric.buildActivity(SeekerUpgradeOfferActivity::class.java, offer.intent).setup().get()
            val add = page.findViewById<View>(R.id.seeker_upgrade_offer_add_to_my_subscription_button)
            // Waiting for premiumOffer as well as for the button keeps the click from landing
            // before the server's offer has loaded.
            idleUntil { add.isEnabled && page.premiumOffer != null }
            add.performClick()
            shadowOf(banner).receiveResult(offer.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        }
        choose()
        // The first round runs while the member is unpaid, so the banner shows the failure toast
        // and stays open.
        idleUntil { ShadowToast.getLatestToast() != null }
        assertEquals("Your payment could not be processed.", ShadowToast.getTextOfLatestToast())
        assertFalse(banner.isFinishing)

        // After markPaid the same choice is run again and this time must succeed.
        routes.markPaid(seeker)
        choose()
        idleUntil { banner.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(banner).resultCode)
        // The stub records bought offers; exactly one entry, holding only UNLIMITED_BGC, is
        // expected after both rounds.
        assertEquals(listOf("UNLIMITED_BGC"), routes.offers.values.single())
    }
}
