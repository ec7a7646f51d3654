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
        assertEquals(8, verticals.childCount)
        verticals.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        return step
    }

    @Test fun aPickedCareTypeOpensItsAttributePagesAndThePostedJobItsConfirmationWhichEndsTheStep() {
        val server = startBackend()
        try {
            signIn(server, "sue@example.com", "SEEKER")
            (UserSession.getInstance() as UserSession).imgUrl = "https://example.com/sue.png"
            val step = pickFirstVertical()
            val pages = shadowOf(step).nextStartedActivityForResult
            assertEquals(2001, pages.requestCode)
            assertEquals("com.drarivia.prematch.pajhoopla.view.PAJAttributesActivity", pages.intent.component!!.className)
            assertEquals("CHILDCARE", pages.intent.getStringExtra("ServiceId"))
            assertEquals(true, pages.intent.getBooleanExtra("Hoopla", false))

            shadowOf(step).receiveResult(pages.intent, Activity.RESULT_OK, Intent())
            assertEquals(PAJPostedConfirmationActivity::class.java.name, shadowOf(step).nextStartedActivity.component!!.className)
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
            (UserSession.getInstance() as UserSession).imgUrl = ""
            val step = pickFirstVertical()
            val pages = shadowOf(step).nextStartedActivityForResult
            shadowOf(step).receiveResult(pages.intent, Activity.RESULT_OK, Intent())
            val photo = shadowOf(step).nextStartedActivityForResult
            assertEquals(3001, photo.requestCode)
            assertEquals(AddPhotoActivity::class.java.name, photo.intent.component!!.className)

            shadowOf(step).receiveResult(photo.intent, Activity.RESULT_CANCELED, null)
            assertEquals(PAJPostedConfirmationActivity::class.java.name, shadowOf(step).nextStartedActivity.component!!.className)
        } finally {
            server.stop()
        }
    }
}
