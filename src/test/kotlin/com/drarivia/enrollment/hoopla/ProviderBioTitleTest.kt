package com.drarivia.enrollment.hoopla

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.common.media.hoopla.AddPhotoActivity
import com.drarivia.common.ui.HooplaNotificationDialog
import com.drarivia.safety.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.EnrollmentRoutes

/**
 * The caregiver's bio title: the counter follows the title, Save takes 1 to 100 characters, and saving keeps the title
 * with the summary the screen was given on the server, then goes on to the photo step; a refusal shows the server's
 * message.
 */
@RunWith(HostRunner::class)
class ProviderBioTitleTest {
    private val server = startBackend()

    @After fun tearDown() {
        server.stop()
        (SessionState.getInstance() as SessionState).clearSession()
    }

    @Test fun savingKeepsTheBioAndOpensThePhotoStep() {
        val member = signIn(server, "bio@example.com", "SITTER")
        val intent = Intent(ApplicationProvider.getApplicationContext(), ProviderBioTitleActivity::class.java)
            .putExtra("BIO_SUMMARY", "Ten years with toddlers.")
        val screen = Robolectric.buildActivity(ProviderBioTitleActivity::class.java, intent).setup().get()
        val title = screen.findViewById<EditText>(R.id.bio_title)
        val save = screen.findViewById<Button>(R.id.buttonCreateBio)
        assertFalse(save.isEnabled)

        title.setText("x".repeat(101))
        assertEquals("101/100", screen.findViewById<TextView>(R.id.counter).text.toString())
        assertFalse(save.isEnabled)

        title.setText("Patient sitter")
        assertEquals("14/100", screen.findViewById<TextView>(R.id.counter).text.toString())
        assertTrue(save.isEnabled)
        save.performClick()
        idleUntil { shadowOf(screen).peekNextStartedActivityForResult() != null }

        val next = shadowOf(screen).nextStartedActivityForResult
        assertEquals(AddPhotoActivity::class.java.name, next.intent.component!!.className)
        assertEquals(ProviderBioTitleActivity.ADD_PHOTO_REQUEST_CODE, next.requestCode)
        val bio = EnrollmentRoutes.of(server.state()).bios[member.id]!!
        assertEquals("Patient sitter", bio.get("title").asString)
        assertEquals("Ten years with toddlers.", bio.get("summary").asString)
    }

    @Test fun theServersRefusalShowsItsMessageAndTheScreenStays() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ProviderBioTitleActivity::class.java)
        val screen = Robolectric.buildActivity(ProviderBioTitleActivity::class.java, intent).setup().get()
        screen.findViewById<EditText>(R.id.bio_title).setText("Patient sitter")
        screen.findViewById<Button>(R.id.buttonCreateBio).performClick()
        idleUntil { screen.supportFragmentManager.findFragmentByTag("Error") != null }
        val dialog = screen.supportFragmentManager.findFragmentByTag("Error") as HooplaNotificationDialog
        assertEquals("Error", dialog.title)
        assertEquals("Please log in again.", dialog.message)
        assertFalse(screen.isFinishing)
        assertTrue(EnrollmentRoutes.of(server.state()).bios.isEmpty())
    }
}
