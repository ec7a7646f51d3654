package com.drarivia.safety.carecheck

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.member.SessionState
import carecheck.R
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.android.careview.ui.home.BottomBarHomeActivity
import com.drarivia.android.careview.visibleTexts
import com.drarivia.payments.ui.paidbasic.PaidBasicIntroActivity
import com.drarivia.safety.carecheck.view.AlreadyCareCheckBadge
import com.drarivia.safety.carecheck.view.CaptureSSNActivity
import com.drarivia.safety.carecheck.view.CareCheckIntroductionActivity
import com.drarivia.safety.carecheck.view.SSNSuccessActivity
import com.drarivia.safety.signIn
import com.drarivia.sdk.models.PaidBasicDetails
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

/** The CareCheck introduction: the caregiver's status from provider/ssnCheck/result decides what it shows or opens. */
@RunWith(HostRunner::class)
class CareCheckIntroductionTest {
    private val server = startBackend()

    @After fun tearDown() {
        (SessionState.getInstance() as SessionState).wpsPremiumMember = false
        server.stop()
    }

    private fun open(): CareCheckIntroductionActivity =
        Robolectric.buildActivity(CareCheckIntroductionActivity::class.java, Intent().putExtra("hardGate", false)).setup().get()

    @Test fun aCaregiverWithNoTraceGoesFromTheIntroThroughTheSsnCaptureToTheHomeShell() {
        signIn(server, "ann@example.com", "SITTER")
        val screen = open()
        idleUntil { screen.findViewById<View>(R.id.nextCta) != null }
        assertTrue(visibleTexts(screen.window.decorView).contains(screen.getString(R.string.carecheck_intro_title)))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.learnMoreLink).visibility)

        screen.findViewById<View>(R.id.nextCta).performClick()
        val capture = shadowOf(screen).nextStartedActivityForResult
        assertEquals(CaptureSSNActivity::class.java.name, capture.intent.component!!.className)
        assertEquals(1000, capture.requestCode)

        shadowOf(screen).receiveResult(capture.intent, Activity.RESULT_OK, null)
        val home = shadowOf(screen).nextStartedActivity
        assertEquals(BottomBarHomeActivity::class.java.name, home.component!!.className)
        assertTrue(home.getBooleanExtra("shouldShowCareCheckFlow", false))
    }

    @Test fun aPremiumCaregiverSkipsTheOfferAndReadsTheBenefitsAsBullets() {
        signIn(server, "eve@example.com", "SITTER").subscriptionType = "PREMIUM"
        (SessionState.getInstance() as SessionState).wpsPremiumMember = true
        PaymentRoutes.of(server.state()).paidBasicPlans += JsonObject().apply { addProperty("pricingPlanFee", 15.0) }
        val screen = open()
        idleUntil { screen.findViewById<View>(R.id.nextCta) != null }
        val benefits = screen.resources.getStringArray(R.array.carecheck_premium_hardgate_benefits)
        assertEquals(benefits.joinToString("\n"), screen.findViewById<TextView>(R.id.carecheck_premium_bullet).text.toString())
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.learnMoreLink).visibility)
        assertEquals(null, shadowOf(screen).peekNextStartedActivityForResult())
    }

    @Test fun aVerifiedTraceOpensTheSuccessScreenAndClosesTheFlow() {
        val member = signIn(server, "bea@example.com", "SITTER")
        val trace = JsonObject().apply { addProperty("status", "VERIFIED") }
        PaymentRoutes.of(server.state()).screenings[member.id] = JsonObject().apply { add("ssnTrace", trace) }
        val screen = open()
        idleUntil { screen.isFinishing }
        assertEquals(SSNSuccessActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test fun aTraceAwaitingItsCheckMakesItAndTheNextVisitShowsTheBadge() {
        val member = signIn(server, "cy@example.com", "SITTER")
        val trace = JsonObject().apply { addProperty("status", "CREATE") }
        val kept = JsonObject().apply { add("ssnTrace", trace) }
        PaymentRoutes.of(server.state()).screenings[member.id] = kept
        val screen = open()
        idleUntil { screen.isFinishing }
        assertEquals(SSNSuccessActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertTrue(kept.get("careCheck").asBoolean)

        val again = open()
        idleUntil { again.isFinishing }
        assertEquals(AlreadyCareCheckBadge::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }

    @Test fun thePaidBasicOfferComesFirstAndItsPurchaseShowsTheIntro() {
        signIn(server, "di@example.com", "SITTER")
        PaymentRoutes.of(server.state()).paidBasicPlans += JsonObject().apply { addProperty("pricingPlanFee", 15.0) }
        val screen = open()
        idleUntil { shadowOf(screen).peekNextStartedActivityForResult() != null }
        val offer = shadowOf(screen).nextStartedActivityForResult
        assertEquals(PaidBasicIntroActivity::class.java.name, offer.intent.component!!.className)
        assertEquals(1002, offer.requestCode)
        assertEquals(15.0, offer.intent.getParcelableExtra<PaidBasicDetails>("paidBasicDetails")!!.pricingPlanFee, 0.0)

        shadowOf(screen).receiveResult(offer.intent, 7000, null)
        assertTrue(visibleTexts(screen.window.decorView).contains(screen.getString(R.string.carecheck_intro_title)))
        assertTrue(screen.viewModel.careCheckStatus!!.paidBasic)
    }

    @Test fun aFamilyIsSentHomeAndAFailedLoadShowsTheServersMessage() {
        signIn(server, "max@example.com", "SEEKER")
        val screen = open()
        idleUntil { screen.isFinishing }
        val home = shadowOf(screen).nextStartedActivity
        assertEquals(BottomBarHomeActivity::class.java.name, home.component!!.className)
        assertEquals("Home", home.getStringExtra("tabTag"))

        server.state().closeSession((SessionState.getInstance() as SessionState).authToken)
        val again = open()
        idleUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val alert = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Please log in again.", alert.findViewById<TextView>(android.R.id.message).text.toString())
        assertFalse(again.isFinishing)
    }
}
