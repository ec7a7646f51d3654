/*
 * Drives the education popover end to end against a started backend. The test signs in a
 * caregiver, opens their own profile through openOwnProfile and opens the popover from the
 * qualifications card's edit icon. It then picks levels, types a school and saves, and polls the
 * server's recorded profile changes. Finally it signs in a family, which replaces the caregiver's
 * session, and opens the same profile by id. The backend is made per test instance, and
 * signOutCaregiver clears the kept provider profile and the session afterwards.
 */
package com.drarivia.member

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.patternlib.hoopla.textinput.CareTextInput
import com.drarivia.safety.signIn
import org.apmem.tools.layouts.FlowLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import stubs.backend.ProfileRoutes

/**
 * A caregiver edits their education on their profile's qualifications card: a "Some ..." level offers currently
 * attending, another takes it away; the level, school and attending are kept by the server and shown to a family.
 */
@RunWith(HostRunner::class)
class EducationPopoverTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own backend.
     */
    private val server = startBackend()

    /**
     * JUnit runs this after each test, whether it passed or failed.
     */
    @After fun tearDown() = signOutCaregiver(server)

    @Test fun theLevelSchoolAndAttendingAreKeptAndShownToAFamily() {
        val caregiver = signInCaregiver(server, "Ann")
        val screen = openOwnProfile()
        val card = screen.findViewById<View>(R.id.qualificationsView)
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.schoolNameTipsContainer).visibility)
        card.findViewById<View>(R.id.eductaionEditIcon).performClick()
        // Runs the pending fragment transaction, so the popover can be found by its tag on the
        // next line.
        shadowOf(Looper.getMainLooper()).idle()
        val root = screen.supportFragmentManager.findFragmentByTag("EducationPopover")!!.requireView()
        // The level list opens from the end icon of the input's inner TextInputLayout, whose id
        // comes from the Material library.
        root.findViewById<CareTextInput>(R.id.educationLevel).textInputLayout
            .findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        val levels = root.findViewById<FlowLayout>(R.id.educationLevels)
        val attending = root.findViewById<View>(R.id.attendingContainer)
        levels.getChildAt(4).performClick() // Some grad school
        // Only a "Some ..." level shows the attending row.
        assertEquals(View.VISIBLE, attending.visibility)
        levels.getChildAt(3).performClick() // College degree
        // Picking a plain level hides the row again, so attending is saved as false.
        assertEquals(View.GONE, attending.visibility)
        root.findViewById<CareTextInput>(R.id.moreDetails).textInputEditText.setText("State U")
        root.findViewById<View>(R.id.educationCTA).performClick()

        val kept = mapOf("educationLevel" to "COLLEGE_DEGREE", "schoolName" to "State U", "currentlyAttending" to "false")
        // Polls until the server's changes for this caregiver include all three pairs. Checking
        // with containsAll lets other changed fields pass. Every value is compared as a string, so
        // "false" is quoted.
        idleUntil { ProfileRoutes.of(server.state()).profileChanges(caregiver.id).entries.containsAll(kept.entries) }
        // The card was looked up before the popover opened, so this is the same view, refreshed
        // after the save.
        assertEquals("Graduated State U", card.findViewById<TextView>(R.id.graduationLabel).text.toString())

        signIn(server, "fay@example.com", "SEEKER")
        val seen = openProfile(caregiver.id, "Ann").findViewById<View>(R.id.qualificationsView)
        idleUntil { seen.findViewById<TextView>(R.id.graduationLabel).text.toString() == "Graduated State U" }
        // The family sees the label but not the edit icon.
        assertEquals(View.GONE, seen.findViewById<View>(R.id.eductaionEditIcon).visibility)
    }
}
