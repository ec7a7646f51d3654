package com.drarivia.patternlib

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.member.view.profile.HooplaProviderProfileActivity
import com.drarivia.matching.ui.job.applyTo
import com.drarivia.matching.ui.job.openApplicants
import com.drarivia.prematch.postJobThroughApp
import com.drarivia.prematch.signInAgain
import com.drarivia.safety.signOut
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.drarivia.android.careview.HostRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The classic pattern-library views: the ordered list, a phone field and a navigation row naming its screen's methods, which no screen of
 * the tree shows, in a host of their own; the read-more text on the caregiver profile's bio.
 */
@RunWith(HostRunner::class)
class ClassicViewsTest {
    private val context get() = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), com.drarivia.android.careview.R.style.HooplaTheme)

    @Test fun orderedListNumbersItsItemsFromOne() {
        val list = OrderedList(context, null)
        list.setList(listOf("Pick a date", "Book"))
        assertEquals(2, list.childCount)
        val second = list.getChildAt(1)
        assertEquals("2", second.findViewById<TextView>(com.drarivia.android.careview.R.id.numberLabel).text.toString())
        assertEquals("Book", second.findViewById<TextView>(com.drarivia.android.careview.R.id.contentLabel).text.toString())
    }

    /** A caregiver's long bio, on the profile a family opens from the applicants list, ends in "Read more", whose tap shows the rest. */
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the host's own text layout breaks the bio into lines
    @Test fun aLongBioOnAProfileIsTrimmedAndItsReadMoreShowsTheRest() {
        val server = startBackend()
        val long = "Caring sitter. ".repeat(40).trim()
        try {
            val (sue, jobId) = postJobThroughApp(server, "After-school sitter")
            applyTo(server, jobId, "Sam", "2026-12-01T10:00:00")
            server.state().findMember("sam@example.com")!!.profile.addProperty("experienceSummary", long)
            signInAgain(server, sue)
            val applicants = openApplicants(jobId)
            val list = applicants.findViewById<RecyclerView>(com.drarivia.android.careview.R.id.applicants_list)
            idleUntil { list.childCount == 1 }
            list.getChildAt(0).performClick()
            val profile = Robolectric.buildActivity(HooplaProviderProfileActivity::class.java, shadowOf(applicants).nextStartedActivityForResult.intent)
                .setup().visible().get()
            var bio: ReadMoreTextView? = null
            idleUntil { bio = profile.findViewById(com.drarivia.android.careview.R.id.bioDescription); bio?.text?.endsWith("Read more") == true }
            val trimmed = bio!!.text.toString()
            assertTrue(trimmed, trimmed.length < long.length)
            val span = (bio!!.text as Spanned).getSpans(0, bio!!.text.length, ClickableSpan::class.java).single()
            span.onClick(bio!!)
            assertTrue(bio!!.text.toString().startsWith(long))
        } finally {
            signOut(server)
        }
    }

    /** A phone field's backspace over the gap before the last digits takes the digit before it, and the rest is grouped again. */
    @Test fun aPhoneFieldBackspacedOverAGapDropsTheDigitBeforeItAndGroupsTheRestAgain() {
        val screen = Robolectric.buildActivity(RowScreen::class.java).setup().get()
        val field = CareEditText(screen, Robolectric.buildAttributeSet().addAttribute(com.drarivia.android.careview.R.attr.formatter, "1").build())
        screen.setContentView(field)
        shadowOf(Looper.getMainLooper()).idle()
        field.setText("1234567890")
        assertEquals("123 456 7890", field.text.toString())
        field.setSelection(8)
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        assertEquals("123 457 890", field.text.toString())
    }

    @Test fun aRowCallsTheMethodsItsLayoutNamesOnItsScreenAndAWrongNameDoesNothing() {
        val screen = Robolectric.buildActivity(RowScreen::class.java).setup().get()
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(com.drarivia.android.careview.R.attr.left, "Dates")
            .addAttribute(com.drarivia.android.careview.R.attr.center, "Mon-Fri")
            .addAttribute(com.drarivia.android.careview.R.attr.onClick, "onRowTapped")
            .addAttribute(com.drarivia.android.careview.R.attr.onLeftClick, "onLeftTapped")
            .addAttribute(com.drarivia.android.careview.R.attr.onCenterClick, "noSuchMethod").build()
        val row = NavigationItem(screen, attrs)
        row.performClick()
        row.leftView.performClick()
        row.centerView.performClick()
        assertEquals(listOf("row", "left"), screen.tapped)
    }
}

/** A screen whose public methods a row's layout names. */
class RowScreen : AppCompatActivity() {
    val tapped = mutableListOf<String>()
    fun onRowTapped(view: View) { tapped += "row" }
    fun onLeftTapped(view: View) { tapped += "left" }
}
