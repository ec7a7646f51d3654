/*
 * Signs a tutoring caregiver in on a stub backend and opens the caregiver's own profile. The test
 * taps the empty qualifications card's add button, picks the first chip in the skills pop-over and
 * saves. It then checks the profile changes the server recorded, the caregiver's skill list, and a
 * family's view of the same list. skills() reads the languageLabel of each row in skillsContainer.
 */
package com.drarivia.member

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.safety.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import stubs.backend.ProfileRoutes

/**
 * The qualifications card of a caregiver's profile: the card to add skills for the caregiver, whose picks in the skills
 * pop-over reach the server and are shown to the caregiver and to a family (the education edit: EducationPopoverTest).
 */
@RunWith(HostRunner::class)
class QualificationsViewTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own server.
     */
    private val server = startBackend()

    @After fun tearDown() = signOutCaregiver(server)

    private fun skills(view: View): List<String> {
        val rows = view.findViewById<ViewGroup>(R.id.skillsContainer)
        // Every row must hold a languageLabel TextView; if one is missing, the lookup gives null
        // and reading its text throws.
        return (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.languageLabel).text.toString() }
    }

    @Test fun theCaregiverPicksSkillsWhichAreKeptAndShownToAFamily() {
        val tia = signInCaregiver(server, "Tia", "TUTORINGX")
        val screen = openOwnProfile()
        val view = screen.findViewById<View>(R.id.qualificationsView)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.noAttributesCard).visibility)
        assertEquals("Add your skills", view.findViewById<TextView>(R.id.attributesHeader).text.toString())

        view.findViewById<View>(R.id.addAttributesCTA).performClick()
        // Idling runs the transaction that adds the pop-over, so its tag can be found.
        shadowOf(Looper.getMainLooper()).idle()
        val popover = screen.supportFragmentManager.findFragmentByTag("AdditionalServicesPopover")!!
        val chips = popover.requireView().findViewById<ViewGroup>(R.id.attributes)
        // Chip 1 is "College graduate"; the tap goes to chip 0, which the server must then record
        // as certifiedTeacher "true".
        assertEquals("College graduate", (chips.getChildAt(1) as TextView).text.toString())
        chips.getChildAt(0).performClick()
        popover.requireView().findViewById<View>(R.id.attrCTA).performClick()
        idleUntil { ProfileRoutes.of(server.state()).profileChanges(tia.id)["attr-service.tutoring.certifiedTeacher"] == "true" }
        // The chip that was not picked is still sent, as "false".
        assertEquals("false", ProfileRoutes.of(server.state()).profileChanges(tia.id)["attr-service.tutoring.collegeGraduate"])
        // The qualifications view is looked up again on every poll, in case the screen has
        // replaced it after the save.
        idleUntil { skills(screen.findViewById(R.id.qualificationsView)) == listOf("Certified teacher") }

        signIn(server, "jo@example.com", "SEEKER")
        val family = openProfile(tia.id, "Tia").findViewById<View>(R.id.qualificationsView)
        idleUntil { skills(family) == listOf("Certified teacher") }
        // The family sees the same skills but no edit icon.
        assertEquals(View.GONE, family.findViewById<View>(R.id.skillsEditIcon).visibility)
    }
}
