package app.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import app.attribute.AttributeTestHarnessFragment
import app.attribute2.AttributeLocation
import app.attribute2.AttributeMode
import app.res.R
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.visibleTexts
import com.drarivia.patternlib.CareEditText
import com.drarivia.sdk.models.AttributePages
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * An attribute page's counted text area opens the full-screen editor: text under the attribute's minimum shows the
 * app's own message and stays in the editor; enough text goes back to the page's field and is sent with the page.
 */
@RunWith(HostRunner::class)
class MultilineEditTest {
    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    private val pageJson = """{"attributePages":[{"id":"bio","title":"About you","attributeSections":[{"id":"bio_section",
        "groups":[{"id":"bio_group","attributes":[{"id":"bio","type":"string","label":"Your bio",
        "presentation":{"patternLibHint":"textAreaWithCount"},"constraints":{"min":20,"max":200}}]}]}]}]}"""

    @Test fun aBioUnderTheMinimumIsRefusedAndALongerOneIsSentWithThePage() {
        val host = Robolectric.buildActivity(TestHarnessBaseActivity::class.java).setup().get()
        host.setContentView(com.drarivia.android.careview.R.layout.activity_fragment_host)
        val page = AttributeTestHarnessFragment()
        page.mAttributePage = AttributePages(JSONObject(pageJson)).findAttributePage("bio")!!
        host.supportFragmentManager.beginTransaction().add(com.drarivia.android.careview.R.id.fragmentHost, page).commitNow()
        for (section in page.getAttributePage().mAttributeSections) {
            page.addSection(section, AttributeMode.EDIT, AttributeLocation.BODY)
        }
        shadowOf(Looper.getMainLooper()).idle()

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
        assertEquals(bio, page.getAttributePage().toJSON().getString("bio"))
    }
}
