/*
 * Opens the bio title screen with an empty intent and no signed-in session against a stub backend,
 * then types a title and saves. The test waits for the dialog tagged "Error" and checks its title
 * and message. It also checks that the screen stays open and that the backend stored no bio.
 * tearDown stops the server and clears the shared session.
 */
package com.drarivia.enrollment.hoopla

import android.widget.Button
import android.widget.EditText
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.common.ui.HooplaNotificationDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import stubs.backend.EnrollmentRoutes

/**
 * The caregiver's bio title, opened as the sign-up's navigator opens it: without a session the server refuses the bio,
 * and its message shows (ChoiceOfCareTest saves one in the sign-up).
 */
@RunWith(HostRunner::class)
class ProviderBioTitleTest {
    private val server = startBackend()

    @After fun tearDown() {
        server.stop()
        (SessionState.getInstance() as SessionState).clearSession()
    }

    @Test fun theServersRefusalShowsItsMessageAndTheScreenStays() {
        // No member signs in here, so the save reaches the backend without a session.
        val screen = Robolectric.buildActivity(ProviderBioTitleActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.bio_title).setText("Patient sitter")
        screen.findViewById<Button>(R.id.buttonCreateBio).performClick()
        // The refusal arrives asynchronously from the backend, so the dialog is awaited rather
        // than looked up at once.
        idleUntil { screen.supportFragmentManager.findFragmentByTag("Error") != null }
        val dialog = screen.supportFragmentManager.findFragmentByTag("Error") as HooplaNotificationDialog
        assertEquals("Error", dialog.title)
        assertEquals("Please log in again.", dialog.message)
        assertFalse(screen.isFinishing)
        // The bios map stays empty because the refused request stored nothing.
        assertTrue(EnrollmentRoutes.of(server.state()).bios.isEmpty())
    }
}
