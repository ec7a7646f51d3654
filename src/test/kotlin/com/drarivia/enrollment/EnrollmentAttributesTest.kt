package com.drarivia.enrollment

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.member.EnrollmentManager
import app.member.ServiceType
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.android.careview.visibleTexts
import com.drarivia.enrollment.hoopla.ProviderBioTitleActivity
import com.drarivia.patternlib.CareEditText
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.EnrollmentRoutes

/**
 * The enrollment's attribute pages: the server's pages for the kind of care are shown one at a time, Next checks the
 * page, and the last page's values go back to the server; a seeker's pages then answer OK, a caregiver's go on to the
 * bio title.
 */
@RunWith(HostRunner::class)
class EnrollmentAttributesTest {
    private val server = startBackend()

    @After fun tearDown() {
        server.stop()
    }

    /** Two pages: a required name, then a yes/no answer; each with Next in its footer. */
    private fun pages() = JsonParser.parseString("""{"attributePages":[
        {"id":"name_page","title":"Your name","attributeSections":[{"id":"s1","groups":[{"id":"g1","attributes":[
          {"id":"first_name","type":"string","label":"First name",
          "constraints":{"min":1},"constraintsExceptions":{"empty":"Please enter your first name."}}]}]}],
         "attributeFooter":{"id":"f1","groups":[{"id":"fg1","attributes":[{"id":"next","type":"action","label":"Next","action":"next"}]}]}},
        {"id":"car_page","title":"Do you drive?","attributeSections":[{"id":"s2","groups":[{"id":"g2","attributes":[
          {"id":"has_car","type":"boolean","label":"Has a car","value":true}]}]}],
         "attributeFooter":{"id":"f2","groups":[{"id":"fg2","attributes":[{"id":"done","type":"action","label":"Done","action":"next"}]}]}}
        ]}""").asJsonObject

    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /** A senior-care seeker's pages, as the server defines them, opened at the first. */
    private fun openSeekerPages(): SeekerEnrollmentAttributesActivity {
        EnrollmentRoutes.of(server.state()).seekerPages["SENIRCARE"] = pages()
        val intent = Intent(ApplicationProvider.getApplicationContext(), SeekerEnrollmentAttributesActivity::class.java)
            .putExtra("ServiceId", "SENIRCARE").putExtra("Hoopla", true)
        val screen = Robolectric.buildActivity(SeekerEnrollmentAttributesActivity::class.java, intent).setup().get()
        idleUntil { "YOUR NAME" in visibleTexts(screen.window.decorView) }
        return screen
    }

    private fun tap(screen: Activity, label: String) {
        views(screen.window.decorView).filterIsInstance<TextView>().first { it.text.toString() == label && it.isShown }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test fun aSeekersPagesAreWalkedAndTheirValuesSent() {
        val screen = openSeekerPages()
        views(screen.window.decorView).filterIsInstance<CareEditText>().single().setText("Ana")
        tap(screen, "Next")
        idleUntil { "DO YOU DRIVE?" in visibleTexts(screen.window.decorView) }
        tap(screen, "Done")
        idleUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val sent = EnrollmentRoutes.of(server.state()).setupValues.single()
        assertEquals("Ana", sent.get("first_name").asString)
        assertTrue(sent.get("has_car").asBoolean)
    }

    @Test fun nextWithoutTheNameShowsThePagesMessageAndStays() {
        val screen = openSeekerPages()
        tap(screen, "Next")
        val dialog = screen.supportFragmentManager.findFragmentByTag("Error") as androidx.fragment.app.DialogFragment
        assertTrue("Please enter your first name." in visibleTexts(dialog.dialog!!.window!!.decorView))
        assertTrue("YOUR NAME" in visibleTexts(screen.window.decorView))
        assertTrue(EnrollmentRoutes.of(server.state()).setupValues.isEmpty())
    }

    @Test fun backGoesToThePageBeforeAndFromTheFirstLeavesThePages() {
        val screen = openSeekerPages()
        views(screen.window.decorView).filterIsInstance<CareEditText>().single().setText("Ana")
        tap(screen, "Next")
        idleUntil { "DO YOU DRIVE?" in visibleTexts(screen.window.decorView) }
        screen.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("YOUR NAME" in visibleTexts(screen.window.decorView))
        assertTrue(!screen.isFinishing)
        screen.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
    }

    @Test fun aCaregiversExperiencePagesGoOnToTheBioTitle() {
        EnrollmentRoutes.of(server.state()).providerPages["SENIRCARE"] = pages()
        EnrollmentManager.singleton().reset()
        EnrollmentManager.singleton().enrollment.serviceId = ServiceType.SENIOR_CARE
        EnrollmentManager.singleton().enrollment.zipCode = "02451"
        val screen = Robolectric.buildActivity(ProviderProfileExperienceAttributesActivity::class.java).setup().get()
        idleUntil { "YOUR NAME" in visibleTexts(screen.window.decorView) }
        views(screen.window.decorView).filterIsInstance<CareEditText>().single().setText("Bo")
        tap(screen, "Next")
        idleUntil { "DO YOU DRIVE?" in visibleTexts(screen.window.decorView) }
        tap(screen, "Done")
        idleUntil { screen.isFinishing }
        assertEquals(ProviderBioTitleActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        val sent = EnrollmentRoutes.of(server.state()).setupValues.single()
        assertEquals("Bo", sent.get("first_name").asString)
        assertEquals("enrollment/provider/setup/SENIRCARE", sent.get("path").asString)
    }
}
