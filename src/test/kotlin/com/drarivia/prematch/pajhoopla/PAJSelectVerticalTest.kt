/*
 * Drives PAJSelectVerticalActivity. Picking the first of its 8 care types starts
 * PAJAttributesActivity for result, with request code 2001, CHILDCARE and the Hoopla flag. Once
 * the pages are filled and posted, their result is handed back to the step. If UserSession has a
 * photo URL, the step goes straight to PAJPostedConfirmationActivity, and calling that activity's
 * listener finishes the step with RESULT_OK. If the URL is empty, it first starts AddPhotoActivity
 * with code 3001, and a cancelled photo still leads to the confirmation.
 */
package com.drarivia.prematch.pajhoopla

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.startBackend
import com.drarivia.common.media.hoopla.AddPhotoActivity
import com.drarivia.common.ui.hoopla.PAJPostedConfirmationActivity
import com.drarivia.prematch.pajhoopla.view.PAJSelectVerticalActivity
import com.drarivia.prematch.fillAndPost
import com.drarivia.prematch.offerPostPages
import com.drarivia.prematch.pajhoopla.view.PAJAttributesActivity
import com.drarivia.safety.signIn
import com.drarivia.sdk.caremodules.UserSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Posting a job (Hoopla): the vertical step opens the picked care type's attribute pages, then the confirmation. */
@RunWith(HostRunner::class)
class PAJSelectVerticalTest {
    private fun pickFirstVertical(): PAJSelectVerticalActivity {
        val step = Robolectric.buildActivity(PAJSelectVerticalActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), PAJSelectVerticalActivity::class.java)).setup().get()
        val verticals = step.findViewById<ViewGroup>(R.id.vertical_selection).findViewById<ViewGroup>(R.id.container)
        // Asserting 8 children before the click makes a change in the number of care types fail
        // here.
        assertEquals(8, verticals.childCount)
        verticals.getChildAt(0).performClick()
        // Advancing the looper 600 ms runs delayed work after the click, so the started pages
        // Intent is recorded before callers read it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        return step
    }

    /** The pages the step opened, filled and posted, and their answer handed back to the step. */
    private fun post(step: PAJSelectVerticalActivity, pages: Intent) {
        val screen = Robolectric.buildActivity(PAJAttributesActivity::class.java, pages).setup().get()
        // fillAndPost waits until the pages are finishing, so their result code and Intent are set
        // before they are handed back.
        fillAndPost(screen, "After-school sitter")
        // receiveResult delivers the pages' result to the step as onActivityResult would; this
        // call is where the step moves on.
        shadowOf(step).receiveResult(pages, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    }

    @Test fun aPickedCareTypeOpensItsAttributePagesAndThePostedJobItsConfirmationWhichEndsTheStep() {
        val server = startBackend()
        try {
            signIn(server, "sue@example.com", "SEEKER")
            offerPostPages(server, "CHILDCARE")
            (UserSession.getInstance() as UserSession).imgUrl = "https://example.com/sue.png"
            val step = pickFirstVertical()
            // Reading nextStartedActivityForResult removes the record, so the same start cannot be
            // read again later in the test.
            val pages = shadowOf(step).nextStartedActivityForResult
            assertEquals(2001, pages.requestCode)
            assertEquals("com.drarivia.prematch.pajhoopla.view.PAJAttributesActivity", pages.intent.component!!.className)
            assertEquals("CHILDCARE", pages.intent.getStringExtra("ServiceId"))
            assertEquals(true, pages.intent.getBooleanExtra("Hoopla", false))

            post(step, pages.intent)
            // The confirmation is started without a result request, so it is read with
            // nextStartedActivity.
            assertEquals(PAJPostedConfirmationActivity::class.java.name, shadowOf(step).nextStartedActivity.component!!.className)
            // The confirmation activity is never built; its static listener, set when the step
            // started it, is called directly to end the step.
            PAJPostedConfirmationActivity.listener!!.onAddPhotoCompleted()
            assertTrue(step.isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(step).resultCode)
        } finally {
            server.stop()
        }
    }

    @Test fun aSeekerWithoutAPhotoIsAskedForOneBeforeTheConfirmation() {
        val server = startBackend()
        try {
            signIn(server, "sue@example.com", "SEEKER")
            offerPostPages(server, "CHILDCARE")
            (UserSession.getInstance() as UserSession).imgUrl = ""
            val step = pickFirstVertical()
            // The pages Intent is taken from the step and posted in one call.
            post(step, shadowOf(step).nextStartedActivityForResult.intent)
            val photo = shadowOf(step).nextStartedActivityForResult
            assertEquals(3001, photo.requestCode)
            assertEquals(AddPhotoActivity::class.java.name, photo.intent.component!!.className)

            // Cancelling the photo with a null Intent still leads to the confirmation.
            shadowOf(step).receiveResult(photo.intent, Activity.RESULT_CANCELED, null)
            assertEquals(PAJPostedConfirmationActivity::class.java.name, shadowOf(step).nextStartedActivity.component!!.className)
        } finally {
            server.stop()
        }
    }
}
