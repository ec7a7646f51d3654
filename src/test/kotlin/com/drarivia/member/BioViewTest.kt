/*
 * Tests the caregiver's bio editing against a stubbed backend, from the own profile's edit icon
 * through the pop-over's save to what a family sees. The test types into the pop-over's field and
 * reads both the app's error dialog and the profile changes the server recorded. It then switches
 * the session to a family member and opens the same profile.
 */
package com.drarivia.member

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.common.ui.HooplaNotificationDialog
import com.drarivia.safety.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import stubs.backend.ProfileRoutes

/**
 * The bio card of a caregiver's profile: the caregiver's bio pop-over refuses a bio too short with the app's own
 * message; a good one is kept by the server, shown on the profile fetched again and to a family.
 */
@RunWith(HostRunner::class)
class BioViewTest {
    private val server = startBackend()

    @After fun tearDown() = signOutCaregiver(server)

    @Test fun aBioTooShortShowsTheAppsMessageAndAGoodOneReachesAFamily() {
        val caregiver = signInCaregiver(server, "Lee")
        val screen = openOwnProfile()
        screen.findViewById<View>(R.id.bioEditIcon).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Idling the main looper first lets the click's fragment transaction commit, so the
        // pop-over can be found by its tag.
        val popover = screen.supportFragmentManager.findFragmentByTag("BioPopover") as DialogFragment
        val field = popover.requireDialog().findViewById<EditText>(R.id.bioEditText)
        field.setText("Too short")
        popover.requireDialog().findViewById<View>(R.id.bioSaveCTA).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val error = popover.childFragmentManager.findFragmentByTag("Error") as HooplaNotificationDialog
        assertEquals(screen.getString(R.string.minimum_bio), error.message)
        // No experienceSummary change on the server shows the short bio was refused before
        // anything was sent.
        assertEquals(null, ProfileRoutes.of(server.state()).profileChanges(caregiver.id)["experienceSummary"])

        // Each copy is 46 characters, so the bio is 138, trailing space included; the exact checks
        // below need it to arrive untrimmed.
        val bio = "I have looked after children for three years. ".repeat(3)
        field.setText(bio)
        popover.requireDialog().findViewById<View>(R.id.bioSaveCTA).performClick()
        idleUntil { ProfileRoutes.of(server.state()).profileChanges(caregiver.id)["experienceSummary"] == bio }
        idleUntil { screen.findViewById<TextView>(R.id.bioDescription).text.toString() == bio }

        signIn(server, "fay@example.com", "SEEKER")
        val seen = openProfile(caregiver.id, "Lee")
        assertEquals(bio, seen.findViewById<TextView>(R.id.bioDescription).text.toString())
        assertEquals(View.GONE, seen.findViewById<View>(R.id.bioEditIcon).visibility)
    }
}
