package app.ui

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import app.attribute2.postAJobPage
import app.attribute2.postTheJob
import app.attribute2.views
import app.res.R
import com.drarivia.android.careview.startBackend
import com.drarivia.safety.signIn
import com.drarivia.safety.signOut
import org.junit.After
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.visibleTexts
import com.drarivia.patternlib.CareEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * A post-a-job page's counted text area, as the server gives it, opens the full-screen editor: text under the
 * attribute's minimum shows the app's own message and stays in the editor; enough text goes back to the page's field
 * and is sent with the page, whose job the server keeps.
 */
@RunWith(HostRunner::class)
class MultilineEditTest {
    private val server = startBackend()

    @After fun tearDown() = signOut(server)

    @Test fun aBioUnderTheMinimumIsRefusedAndALongerOneIsSentWithThePage() {
        signIn(server, "sue@example.com", "SEEKER")
        val page = postAJobPage(server, "CHILDCARE", """{"id":"bio","type":"string","label":"Your bio",
            "presentation":{"patternLibHint":"textAreaWithCount"},"constraints":{"min":20,"max":200}}""")
        val host = page.requireActivity()
        views(page.requireView()).filterIsInstance<CareEditText>().single().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val editor = host.supportFragmentManager.findFragmentByTag("dialog") as DialogFragment
        val editorView = editor.requireView()
        assertTrue(visibleTexts(editorView).contains("Your bio"))
        val text = editorView.findViewById<EditText>(R.id.multiline_edittext)

        text.setText("Too short")
        editorView.findViewById<View>(R.id.done).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val alert = host.supportFragmentManager.findFragmentByTag("caredialog") as DialogFragment
        assertTrue(visibleTexts(alert.dialog!!.window!!.decorView).contains("You need to enter at least 20 characters."))
        assertTrue(editor.isAdded)

        val bio = "I have cared for twins for three years."
        text.setText(bio)
        editorView.findViewById<View>(R.id.done).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, host.supportFragmentManager.findFragmentByTag("dialog"))
        assertEquals(bio, postTheJob(server, page).get("bio").asString)
    }
}
