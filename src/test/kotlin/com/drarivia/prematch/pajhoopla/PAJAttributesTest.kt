/*
 * Runs PAJAttributesActivity over a two-page definition placed in the backend's postPages map for
 * CHILDCARE: a required title page, then a description page. Each test gets a fresh backend and
 * signed-in seeker from the fields, and the server is stopped after it. The tests walk the pages
 * and read the job JobRoutes keeps, show the page's own empty-title message, and step back through
 * the pages. They also recreate the screen after the pages are removed from the server, and open a
 * care type that has no pages.
 */
package com.drarivia.prematch.pajhoopla

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.attribute2.views
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.startBackend
import com.drarivia.android.careview.visibleTexts
import com.drarivia.patternlib.CareEditText
import com.drarivia.prematch.pajhoopla.view.PAJAttributesActivity
import com.drarivia.prematch.pajhoopla.view.PAJSelectVerticalActivity
import com.drarivia.prematch.postPagesFromDashboard
import com.drarivia.safety.signIn
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.backend.JobRoutes
import java.time.Duration

/** Posting a job (Hoopla): the picked care type's attribute pages are walked and the job is posted with their values. */
@RunWith(HostRunner::class)
class PAJAttributesTest {
    /**
     * JUnit makes a new instance for each test, so these initializers give every test its own
     * backend and seeker.
     */
    private val server = startBackend()
    private val seeker = signIn(server, "sue@example.com", "SEEKER")

    @After fun tearDown() {
        server.stop()
    }

    /** The job's title (required), then its description; each with its action in the footer. */
    private fun pages() = JsonParser.parseString("""{"attributePages":[
        {"id":"job_title_page","title":"Name your job","attributeSections":[{"id":"s1","groups":[{"id":"g1","attributes":[
          {"id":"jobTitle","type":"string","label":"Title",
          "constraints":{"min":1},"constraintsExceptions":{"empty":"Please give your job a title."}}]}]}],
         "attributeFooter":{"id":"f1","groups":[{"id":"fg1","attributes":[{"id":"next","type":"action","label":"Next","action":"next"}]}]}},
        {"id":"job_description_page","title":"Describe your job","attributeSections":[{"id":"s2","groups":[{"id":"g2","attributes":[
          {"id":"jobDescription","type":"string","label":"Description"}]}]}],
         "attributeFooter":{"id":"f2","groups":[{"id":"fg2","attributes":[{"id":"post","type":"action","label":"Post","action":"next"}]}]}}
        ]}""").asJsonObject

    private fun tap(screen: Activity, label: String) {
        // The isShown check skips views with the same label that are not on screen; idling the
        // main looper then runs work the click posted.
        views(screen.window.decorView).filterIsInstance<TextView>().first { it.text.toString() == label && it.isShown }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The vertical step's first care type (child care) picked, its pages opened by the Intent the step starts. */
    private fun openChildCarePages(): PAJAttributesActivity {
        // Pages are placed in the map before the step opens, so they are present when the
        // attribute screen asks for them.
        JobRoutes.of(server.state()).postPages["CHILDCARE"] = pages()
        val step = Robolectric.buildActivity(PAJSelectVerticalActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), PAJSelectVerticalActivity::class.java)).setup().get()
        // The click goes to the first child of the container inside vertical_selection.
        step.findViewById<ViewGroup>(R.id.vertical_selection).findViewById<ViewGroup>(R.id.container).getChildAt(0).performClick()
        // Advancing the looper 600 ms lets delayed work after the click run before the started
        // Intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val started = shadowOf(step).nextStartedActivityForResult
        // The attribute screen is built from the Intent the step started, so the service id the
        // step chose reaches it.
        val screen = Robolectric.buildActivity(PAJAttributesActivity::class.java, started.intent).setup().get()
        // Here the page title is matched exactly as upper case, while other tests upper-case the
        // visible texts before matching.
        idleUntil { "NAME YOUR JOB" in visibleTexts(screen.window.decorView) }
        return screen
    }

    @Test fun thePagesAreWalkedAndTheJobIsPostedWithTheirValues() {
        val screen = openChildCarePages()
        // The activity title reads "Job Title", while the page content shows "Name your job".
        assertEquals("Job Title", screen.title)
        // single() also asserts that the page holds exactly one edit field.
        views(screen.window.decorView).filterIsInstance<CareEditText>().single().setText("After-school sitter")
        tap(screen, "Next")
        idleUntil { "DESCRIBE YOUR JOB" in visibleTexts(screen.window.decorView) }
        assertEquals("Job Description", screen.title)
        views(screen.window.decorView).filterIsInstance<CareEditText>().single().setText("Two kids, weekdays 3 to 6.")
        tap(screen, "Post")
        idleUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // single() fails unless exactly one job was posted; the job's fields are then read by
        // their attribute ids.
        val job = JobRoutes.of(server.state()).postedBy(seeker.id).single()
        assertEquals("CHILDCARE", job.get("serviceType").asString)
        assertEquals("After-school sitter", job.get("jobTitle").asString)
        assertEquals("Two kids, weekdays 3 to 6.", job.get("jobDescription").asString)
    }

    @Test fun aJobWithoutATitleShowsThePagesMessageAndIsNotPosted() {
        val screen = openChildCarePages()
        // The title is left empty, so Next breaks the page's min-1 constraint.
        tap(screen, "Next")
        // The toast is the page's own text for "empty" from constraintsExceptions.
        assertEquals("Please give your job a title.", ShadowToast.getTextOfLatestToast())
        assertTrue("NAME YOUR JOB" in visibleTexts(screen.window.decorView))
        // The failed Next posts nothing and keeps the first page shown.
        assertTrue(JobRoutes.of(server.state()).postedBy(seeker.id).isEmpty())
    }

    @Test fun backGoesToThePageBeforeAndFromTheFirstLeavesWithoutPosting() {
        val screen = openChildCarePages()
        views(screen.window.decorView).filterIsInstance<CareEditText>().single().setText("After-school sitter")
        tap(screen, "Next")
        idleUntil { "DESCRIBE YOUR JOB" in visibleTexts(screen.window.decorView) }
        // On the second page back returns to the first without finishing; on the first it finishes
        // with RESULT_CANCELED.
        screen.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("NAME YOUR JOB" in visibleTexts(screen.window.decorView))
        assertTrue(!screen.isFinishing)
        screen.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
        assertTrue(JobRoutes.of(server.state()).postedBy(seeker.id).isEmpty())
    }

    @Test fun aRecreatedScreenKeepsItsPagesWithoutAskingAgain() {
        JobRoutes.of(server.state()).postPages["CHILDCARE"] = pages()
        val controller = Robolectric.buildActivity(PAJAttributesActivity::class.java, postPagesFromDashboard("CHILDCARE")).setup()
        idleUntil { "NAME YOUR JOB" in visibleTexts(controller.get().window.decorView).map { it.uppercase() } }
        // Clearing postPages before recreate() means a second fetch would find nothing; the first
        // page still showing proves the pages were kept across recreation.
        JobRoutes.of(server.state()).postPages.clear()
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!controller.get().isFinishing)
        assertTrue("NAME YOUR JOB" in visibleTexts(controller.get().window.decorView).map { it.uppercase() })
    }

    @Test fun aCareTypeTheServerHasNoPagesForShowsItsMessage() {
        // No pages are placed for SENIRCARE in this test, so loading them ends in the toast below.
        val screen = Robolectric.buildActivity(PAJAttributesActivity::class.java, postPagesFromDashboard("SENIRCARE")).setup().get()
        // Polls until a toast exists, because the message follows the asynchronous page load.
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("This kind of care is not offered here.", ShadowToast.getTextOfLatestToast())
        // No edit fields are built when there are no pages.
        assertTrue(views(screen.window.decorView).filterIsInstance<CareEditText>().isEmpty())
    }
}
