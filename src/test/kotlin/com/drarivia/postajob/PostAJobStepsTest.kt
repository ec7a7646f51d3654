/*
 * Walks the seeker's Compose post-a-job steps for child care through their semantics tree, opened
 * as the job picker opens them. The file-level helpers find nodes by their text, run a node's
 * click or set-text action, and then idle the main looper so the updated screen can be read. node
 * throws when no node carries the text. postAJobToItsEnd chains the helpers from the ZIP code step
 * to the last step and returns the screen that step starts for a result. It relies on its caller
 * having signed in. The session is cleared before and after each test, and the server is stopped
 * after.
 */
package com.drarivia.postajob

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import com.drarivia.android.careview.composeNodes
import com.drarivia.android.careview.visibleTexts
import com.drarivia.android.careview.startBackend
import com.drarivia.payments.ui.compose.upgrade.HooplaSeekerUpgradeActivityCompose
import com.drarivia.prematch.ui.JobPickerActivity
import com.drarivia.prematch.ui.release
import com.drarivia.safety.signIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

private fun open(): PostAJobActivity {
    val picker = Robolectric.buildActivity(JobPickerActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), JobPickerActivity::class.java)).setup().get()
    idleUntil { picker.findViewById<android.view.View>(R.id.child_care_layout) != null }
    // After release on the child care layout, the steps screen is built from the intent the picker
    // started for a result.
    release(picker, R.id.child_care_layout)
    return Robolectric.buildActivity(PostAJobActivity::class.java, shadowOf(picker).nextStartedActivityForResult.intent).setup().get()
}

private fun nodes(screen: PostAJobActivity) = composeNodes(screen.window.decorView)

private fun texts(screen: PostAJobActivity) = visibleTexts(screen.window.decorView.also { nodes(screen) })

/**
 * Matches a node whose text list has an entry equal to the given text, taking the first such node
 * in tree order.
 */
private fun node(screen: PostAJobActivity, text: String) = nodes(screen).first { n ->
    n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
}

private fun tap(screen: PostAJobActivity, text: String) {
    node(screen, text).config[SemanticsActions.OnClick].action!!.invoke()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Ticks the option of the label: the box beside it. */
private fun pick(screen: PostAJobActivity, label: String) {
    val text = node(screen, label)
    val row = text.parent!!.children
    // The box is taken to be the sibling just before the label in its parent's children. A label
    // that is the first child gives index -1 and throws.
    row[row.indexOfFirst { it.id == text.id } - 1].config[SemanticsActions.OnClick].action!!.invoke()
    shadowOf(Looper.getMainLooper()).idle()
}

private fun type(screen: PostAJobActivity, text: String) {
    // Only the first node with a SetText action is typed into, so each step is expected to show
    // one field.
    val field = nodes(screen).first { it.config.getOrNull(SemanticsActions.SetText) != null }
    field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * A node counts as enabled when it carries no Disabled property.
 */
private fun enabled(screen: PostAJobActivity, text: String) =
    node(screen, text).config.getOrNull(SemanticsProperties.Disabled) == null

/**
 * A signed-in seeker's post-a-job steps for child care, as the job picker opens them, filled to their end: answers the
 * screen that the last step starts for a result.
 */
fun postAJobToItsEnd(): org.robolectric.shadows.ShadowActivity.IntentForResult {
    val steps = open()
    type(steps, "02451")
    tap(steps, "Next")
    type(steps, "012020")
    tap(steps, "Next")
    pick(steps, steps.getString(R.string.paj_when_recurring))
    tap(steps, "Next")
    pick(steps, steps.resources.getStringArray(R.array.paj_types_of_care)[0])
    // Four more Next taps with no input, after which the details step's title must be on screen.
    // The assert's message is the screen's texts.
    repeat(4) { tap(steps, "Next") }
    assertTrue(texts(steps).toString(), steps.getString(R.string.share_a_few_more_details_title) in texts(steps))
    tap(steps, "Next")
    return shadowOf(steps).nextStartedActivityForResult
}

/** The seeker's own post-a-job steps (Compose), as the job picker opens them for child care, step by step. */
@RunWith(HostRunner::class)
class PostAJobStepsTest {
    private val server = startBackend()

    /**
     * Runs both before and after each test, so a session left in SessionState can't carry into the
     * next test.
     */
    @Before @After fun signOut() {
        (SessionState.getInstance() as SessionState).authToken = null
        (SessionState.getInstance() as SessionState).memberType = ""
    }

    @After fun tearDown() {
        server.stop()
    }

    @Test fun aZipCodeLeadsOnToWhoNeedsCareAndBackReturns() {
        signIn(server, "sue@example.com", "SEEKER")
        val steps = open()
        assertTrue("Where do you need care?" in texts(steps))
        // Next starts off while the ZIP code field is empty.
        assertFalse(enabled(steps, "Next"))
        type(steps, "02451")
        assertTrue(enabled(steps, "Next"))
        tap(steps, "Next")
        assertTrue("Who needs care?" in texts(steps))
        tap(steps, "Back")
        assertTrue("Where do you need care?" in texts(steps))
        // The ZIP code typed is still there: Next stays on.
        assertTrue(enabled(steps, "Next"))
    }

    @Test fun theLastStepOffersABasicMemberTheUpgrade() {
        signIn(server, "sue@example.com", "SEEKER")
        val upgrade = postAJobToItsEnd()
        assertEquals(HooplaSeekerUpgradeActivityCompose::class.java.name, upgrade.intent.component!!.className)
        assertEquals(8000, upgrade.requestCode)
        // getIntExtra defaults to 0, so a missing extra fails against 8000.
        assertEquals(8000, upgrade.intent.getIntExtra("featureSelected", 0))
    }
}
