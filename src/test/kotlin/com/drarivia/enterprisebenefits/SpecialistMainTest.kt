package com.drarivia.enterprisebenefits

import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.fragment.NavHostFragment
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.composeNodes
import com.drarivia.android.careview.visibleTexts
import com.drarivia.common.ui.ComposableWebViewActivity
import com.drarivia.enterprisebenefits.features.specialist.main.SpecialistMainActivity
import navargs.InformationArgs
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import stubs.backend.BackendServer
import stubs.backend.SpecialistRoutes
import com.google.gson.JsonObject
import app.featureflags.FeatureFlag2
import app.featureflags.FeatureFlagManager
import app.resources.CareBaseApplication
import app.member.SessionState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The specialist request, from the hub's specialists card: its first step lists the specialists the employer's
 * benefits hold, and (without the in-app request) a specialist's card opens the request page; with the in-app request
 * a card goes through whom the help is for, where (or no address), what is needed and the contact details to the
 * request the server keeps and its confirmation.
 */
@RunWith(HostRunner::class)
class SpecialistMainTest {
    private fun idle() {
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun nodes(activity: SpecialistMainActivity) = composeNodes(activity.window.decorView)

    private fun tap(activity: SpecialistMainActivity, text: String) {
        nodes(activity).first { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } && n.config.contains(SemanticsActions.OnClick)
        }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun typeText(activity: SpecialistMainActivity, text: String) {
        nodes(activity).first { it.config.contains(SemanticsActions.SetText) }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }

    /** The specialists' first step as the hub's specialists card opens it, for an employer holding the pet and legal specialists. */
    private fun open(server: BackendServer): SpecialistMainActivity {
        val benefits = JsonObject().apply { addProperty("petSpecialist", true); addProperty("legalSpecialist", true) }
        return fromHub(openHub(server, benefits), R.id.cl_benefit_h, SpecialistMainActivity::class).also { idle() }
    }

    private fun nav(activity: SpecialistMainActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.specialist_nav_host_fragment) as NavHostFragment).navController

    private val session get() = SessionState.getInstance() as SessionState
    private var addressOnFile: (() -> Unit)? = null

    /** The location step starts from the member's address on file (an earlier test's member may have one): none here. */
    private fun noAddressOnFile() {
        val kept = listOf(session.addressLine1, session.city, session.state, session.zipcode)
        val profile = session.profile
        addressOnFile = {
            session.profile = profile
            session.addressLine1 = kept[0]; session.city = kept[1]; session.state = kept[2]; session.zipcode = kept[3]
        }
        session.profile = null
        session.addressLine1 = null; session.city = null; session.state = null; session.zipcode = null
    }

    @After fun restoreAddress() {
        addressOnFile?.invoke()
    }

    @After fun dropOverride() {
        FeatureFlagManager.findFlag(FeatureFlag2.MOBILE_ENTERPRISE_LC_INTAKE.key)?.apply {
            value = FeatureFlag2.MOBILE_ENTERPRISE_LC_INTAKE.value
            isOverridden = false
        }
    }

    /** Turns the in-app request on (the app's flag override) and goes from the pet specialist's card to the location step for "Me". */
    private fun toTheLocation(server: BackendServer, onFile: () -> Unit = {}): SpecialistMainActivity {
        noAddressOnFile()
        onFile()
        CareBaseApplication.application.refreshFeatureFlags(false, false)
        val end = System.currentTimeMillis() + 10_000
        while (FeatureFlagManager.findFlag(FeatureFlag2.MOBILE_ENTERPRISE_LC_INTAKE.key) == null && System.currentTimeMillis() < end) idle()
        FeatureFlagManager.findFlag(FeatureFlag2.MOBILE_ENTERPRISE_LC_INTAKE.key)!!.apply {
            value = "true"
            isOverridden = true
        }
        val activity = open(server)
        tap(activity, "Pet care")
        val texts = visibleTexts(activity.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Who needs help?", "Me", "Someone in my family")))
        fun continueEnabled() = nodes(activity).first { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Continue" }
        }.config.contains(SemanticsProperties.Disabled).not()
        assertFalse(continueEnabled())
        tap(activity, "Me")
        assertTrue(continueEnabled())
        tap(activity, "Continue")
        assertEquals(R.id.specialist_location_fragment, nav(activity).currentDestination!!.id)
        assertTrue(visibleTexts(activity.window.decorView).containsAll(listOf("Location", "No address associated")))
        return activity
    }

    @Test fun theBenefitsSpecialistsAreListedAndACardOpensItsRequest() {
        val server = startBackend()
        try {
            val activity = open(server)
            val texts = visibleTexts(activity.window.decorView)
            assertTrue(texts.toString(), texts.containsAll(listOf("Specialist support", "Pet care", "Legal help")))
            assertFalse(texts.contains("Wellness"))

            tap(activity, "Pet care")
            val page = shadowOf(activity).nextStartedActivity
            assertEquals(ComposableWebViewActivity::class.java.name, page.component!!.className)
            assertEquals("https://example.com/specialist-request", page.getStringExtra(ComposableWebViewActivity.URL))
        } finally {
            server.stop()
        }
    }

    /**
     * With the in-app request, a card asks whom the help is for (continue waits for a choice), then where: Next asks for
     * an address, then goes on to what is needed, whose continue opens the contact details; their submit sends the
     * request, which the server keeps, and the confirmation shows.
     */
    @Test fun theInAppRequestIsSentWithItsAnswers() {
        val server = startBackend()
        try {
            val activity = toTheLocation(server)
            val nav = nav(activity)
            tap(activity, "Next")
            assertEquals(R.id.specialist_location_fragment, nav.currentDestination!!.id)
            assertTrue(visibleTexts(activity.window.decorView).contains("Address is required"))
            typeText(activity, "12 Elm St, Austin ")
            tap(activity, "Next")
            assertEquals(R.id.specialist_information_fragment, nav.currentDestination!!.id)

            typeText(activity, "A new vet")
            tap(activity, "Continue")
            assertEquals(R.id.specialist_contact_info_fragment, nav.currentDestination!!.id)
            val texts = visibleTexts(activity.window.decorView)
            assertTrue(texts.toString(), texts.containsAll(listOf("Contact information", "My request is urgent", "Submit request")))
            tap(activity, "Submit request")
            idleUntil { nav.currentDestination!!.id == R.id.specialist_confirmation_fragment }
            idle()
            assertTrue(visibleTexts(activity.window.decorView).containsAll(listOf("New specialist request",
                "Your request was submitted. A specialist will contact you soon.")))
            val kept = SpecialistRoutes.of(server.state()).requests.single()
            assertEquals(listOf("Pet care", "A new vet"), listOf("type", "information").map { kept.get(it).asString })
            assertEquals("12 Elm St, Austin", kept.getAsJsonObject("recipient").get("address").asString)
        } finally {
            server.stop()
        }
    }

    /** The member's address on file goes with the request, its state as the state. */
    @Test fun theAddressOnFileIsSentWithItsState() {
        val server = startBackend()
        try {
            val activity = toTheLocation(server) { session.addressLine1 = "12 Elm St"; session.city = "Austin"; session.state = "TX" }
            tap(activity, "Next")
            typeText(activity, "A new vet")
            tap(activity, "Continue")
            tap(activity, "Submit request")
            val nav = nav(activity)
            idleUntil { nav.currentDestination!!.id == R.id.specialist_confirmation_fragment }
            val recipient = SpecialistRoutes.of(server.state()).requests.single().getAsJsonObject("recipient")
            assertEquals(listOf("12 Elm St, Austin", "Austin", "TX"), listOf("address", "city", "state").map { recipient.get(it).asString })
        } finally {
            server.stop()
        }
    }

    /** With "No address associated" checked, the location step's Next goes on without an address, and the request says so. */
    @Test fun noAddressAssociatedGoesOnWithoutAnAddress() {
        val server = startBackend()
        try {
            val activity = toTheLocation(server)
            nodes(activity).first { it.config.contains(SemanticsProperties.ToggleableState) }.config[SemanticsActions.OnClick].action!!.invoke()
            idle()
            tap(activity, "Next")
            val nav = nav(activity)
            assertEquals(R.id.specialist_information_fragment, nav.currentDestination!!.id)
            assertTrue(InformationArgs.fromBundle(nav.currentBackStackEntry!!.arguments!!).specialistRequestModel.recipient.noAddressAssociated)
        } finally {
            server.stop()
        }
    }

    /** The FAQs step (nothing in the tree navigates to it) lists each question the server keeps with its answer. */
    @Test fun theFaqsShowTheServersQuestionsAndAnswers() {
        val server = startBackend()
        try {
            SpecialistRoutes.of(server.state()).faqs.add(JsonObject().apply {
                addProperty("question", "Who are the specialists?")
                addProperty("answer", "Experts your employer pays for.")
            })
            val activity = open(server)
            nav(activity).navigate(R.id.specialist_faqs_fragment)
            idleUntil { idle(); visibleTexts(activity.window.decorView).contains("Who are the specialists?") }
            assertTrue(visibleTexts(activity.window.decorView).containsAll(listOf("Frequently asked questions", "Experts your employer pays for.")))
        } finally {
            server.stop()
        }
    }
}
