package com.drarivia.enterprisebenefits

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.visibleTexts
import com.drarivia.common.ui.ComposableWebViewActivity
import com.drarivia.enterprisebenefits.domain.models.BenefitsModulesModel
import com.drarivia.enterprisebenefits.domain.models.specialist.SpecialistRequestModel
import com.drarivia.enterprisebenefits.features.specialist.main.SpecialistMainActivity
import navargs.InformationArgs
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.enterprisebenefits.features.specialist.contact.SpecialistContactInfoFragmentArgs
import stubs.backend.SpecialistRoutes
import specialistrecipient.SpecialistRecipientArgs
import com.drarivia.enterprisebenefits.features.specialist.location.AddLocationFragmentArgs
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
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The specialist request's first step: opened with the employer's benefits, it lists the specialists they hold, and
 * (without the in-app request) a specialist's card opens the request page.
 */
@RunWith(HostRunner::class)
class SpecialistMainTest {
    private fun idle() {
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun root(v: View): ViewRootForTest? =
        v as? ViewRootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }

    private fun tap(activity: SpecialistMainActivity, text: String) {
        root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).first { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } && n.config.contains(SemanticsActions.OnClick)
        }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun open(benefits: BenefitsModulesModel): SpecialistMainActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), SpecialistMainActivity::class.java)
            .putExtra(BenefitsModulesModel::class.java.simpleName, benefits)
        return Robolectric.buildActivity(SpecialistMainActivity::class.java, intent).setup().get().also { idle() }
    }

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

    @Test fun theBenefitsSpecialistsAreListedAndACardOpensItsRequest() {
        val activity = open(BenefitsModulesModel(petSpecialist = true, legalSpecialist = true))
        val texts = visibleTexts(activity.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Specialist support", "Pet care", "Legal help")))
        assertFalse(texts.contains("Wellness"))

        tap(activity, "Pet care")
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(ComposableWebViewActivity::class.java.name, page.component!!.className)
        assertEquals("https://example.com/specialist-request", page.getStringExtra(ComposableWebViewActivity.URL))
    }

    /** With the in-app request, a specialist's card opens the request's recipient step, whose continue waits for a choice. */
    @Test fun withTheInAppRequestACardAsksWhoNeedsHelp() {
        CareBaseApplication.application.refreshFeatureFlags(false, false)
        val end = System.currentTimeMillis() + 10_000
        while (FeatureFlagManager.findFlag(FeatureFlag2.MOBILE_ENTERPRISE_LC_INTAKE.key) == null && System.currentTimeMillis() < end) idle()
        FeatureFlagManager.findFlag(FeatureFlag2.MOBILE_ENTERPRISE_LC_INTAKE.key)!!.apply {
            value = "true"
            isOverridden = true
        }
        val activity = open(BenefitsModulesModel(petSpecialist = true))
        tap(activity, "Pet care")
        val texts = visibleTexts(activity.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Who needs help?", "Me", "Someone in my family")))
        fun continueEnabled() = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).first { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Continue" }
        }.config.contains(androidx.compose.ui.semantics.SemanticsProperties.Disabled).not()
        assertFalse(continueEnabled())
        tap(activity, "Me")
        assertTrue(continueEnabled())
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    /** The information step's continue, once the need is typed, opens the contact details step. */
    @Test fun theInformationStepContinuesToTheContactStep() {
        val activity = open(BenefitsModulesModel(petSpecialist = true))
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.specialist_nav_host_fragment) as NavHostFragment).navController
        nav.navigate(R.id.specialist_information_fragment, InformationArgs(SpecialistRequestModel(type = "pet")).toBundle())
        idle()
        root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .first { it.config.contains(SemanticsActions.SetText) }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("A new vet"))
        idle()
        tap(activity, "Continue")
        assertEquals(R.id.specialist_contact_info_fragment, nav.currentDestination!!.id)
        val texts = visibleTexts(activity.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Contact information", "My request is urgent", "Submit request")))
    }

    /** The recipient step's continue opens the location step, whose Next asks for an address, then opens the information step with it. */
    @Test fun theRecipientStepContinuesToTheLocationStep() {
        noAddressOnFile()
        val activity = open(BenefitsModulesModel(petSpecialist = true))
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.specialist_nav_host_fragment) as NavHostFragment).navController
        nav.navigate(R.id.specialist_recipient_fragment, SpecialistRecipientArgs(SpecialistRequestModel(type = "pet")).toBundle())
        idle()
        tap(activity, "Me")
        tap(activity, "Continue")
        assertEquals(R.id.specialist_location_fragment, nav.currentDestination!!.id)
        assertTrue(visibleTexts(activity.window.decorView).containsAll(listOf("Location", "No address associated")))
        tap(activity, "Next")
        assertEquals(R.id.specialist_location_fragment, nav.currentDestination!!.id)
        assertTrue(visibleTexts(activity.window.decorView).contains("Address is required"))
        root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .first { it.config.contains(SemanticsActions.SetText) }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("12 Elm St, Austin "))
        idle()
        tap(activity, "Next")
        assertEquals(R.id.specialist_information_fragment, nav.currentDestination!!.id)
        assertEquals("12 Elm St, Austin", InformationArgs.fromBundle(nav.currentBackStackEntry!!.arguments!!).specialistRequestModel.recipient.address)
    }

    /** With "No address associated" checked, the location step's Next goes on without an address, and the request says so. */
    @Test fun noAddressAssociatedGoesOnWithoutAnAddress() {
        noAddressOnFile()
        val activity = open(BenefitsModulesModel(petSpecialist = true))
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.specialist_nav_host_fragment) as NavHostFragment).navController
        nav.navigate(R.id.specialist_location_fragment, AddLocationFragmentArgs(SpecialistRequestModel(type = "pet")).toBundle())
        idle()
        root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .first { it.config.contains(SemanticsProperties.ToggleableState) }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        tap(activity, "Next")
        assertEquals(R.id.specialist_information_fragment, nav.currentDestination!!.id)
        assertTrue(InformationArgs.fromBundle(nav.currentBackStackEntry!!.arguments!!).specialistRequestModel.recipient.noAddressAssociated)
    }

    /** The FAQs step lists each question the server keeps with its answer. */
    @Test fun theFaqsShowTheServersQuestionsAndAnswers() {
        val server = startBackend()
        try {
            SpecialistRoutes.of(server.state()).faqs.add(com.google.gson.JsonObject().apply {
                addProperty("question", "Who are the specialists?")
                addProperty("answer", "Experts your employer pays for.")
            })
            val activity = open(BenefitsModulesModel(petSpecialist = true))
            val nav = (activity.supportFragmentManager.findFragmentById(R.id.specialist_nav_host_fragment) as NavHostFragment).navController
            nav.navigate(R.id.specialist_faqs_fragment)
            idleUntil { idle(); visibleTexts(activity.window.decorView).contains("Who are the specialists?") }
            assertTrue(visibleTexts(activity.window.decorView).containsAll(listOf("Frequently asked questions", "Experts your employer pays for.")))
        } finally {
            server.stop()
        }
    }

    private fun submitFromTheContactStep(request: SpecialistRequestModel): Pair<SpecialistMainActivity, androidx.navigation.NavController> {
        val activity = open(BenefitsModulesModel(petSpecialist = true))
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.specialist_nav_host_fragment) as NavHostFragment).navController
        nav.navigate(R.id.specialist_contact_info_fragment, SpecialistContactInfoFragmentArgs(request).toBundle())
        idle()
        tap(activity, "Submit request")
        return activity to nav
    }

    /** The contact step's submit sends the request: the server keeps it and the confirmation step shows. */
    @Test fun theContactStepSubmitsTheRequest() {
        val server = startBackend()
        try {
            val (activity, nav) = submitFromTheContactStep(SpecialistRequestModel(type = "pet", information = "A new vet"))
            idleUntil { nav.currentDestination!!.id == R.id.specialist_confirmation_fragment }
            idle()
            val texts = visibleTexts(activity.window.decorView)
            assertTrue(texts.toString(), texts.containsAll(listOf("New specialist request", "Your request was submitted. A specialist will contact you soon.")))
            val kept = SpecialistRoutes.of(server.state()).requests.single()
            assertEquals("pet", kept.get("type").asString)
            assertEquals("A new vet", kept.get("information").asString)
        } finally {
            server.stop()
        }
    }

    /** A request the server refuses stays on the contact step, with the server's message in the error sheet. */
    @Test fun aRefusedRequestShowsTheServersMessage() {
        val server = startBackend()
        try {
            val (activity, nav) = submitFromTheContactStep(SpecialistRequestModel(type = "pet"))
            idleUntil { idle(); visibleTexts(activity.window.decorView).contains("Please tell us what you need help with.") }
            assertEquals(R.id.specialist_contact_info_fragment, nav.currentDestination!!.id)
            assertTrue(SpecialistRoutes.of(server.state()).requests.isEmpty())
        } finally {
            server.stop()
        }
    }
}
