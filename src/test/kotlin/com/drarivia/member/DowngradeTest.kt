/*
 * Tests the premium downgrade flow across three activities, each built directly with Robolectric
 * from the intent the one before it started. The session saved with member type SEEKER or SITTER
 * decides whether manage account starts the survey (request 4000) or the end notice (request
 * 1000). Results are carried back by hand with receiveResult: the end notice returns OK, the
 * survey turns that into 100, and manage account finishes with 100. The session is cleared after
 * every test.
 */
package com.drarivia.member

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.member.SessionState
import com.drarivia.android.careview.HostRunner
import com.drarivia.member.ui.downgrade.DowngradeEndDialog
import com.drarivia.member.ui.downgrade.DowngradeSurvey
import com.drarivia.member.ui.downgrade.ManageAccount
import com.drarivia.patternlib.SelectorDropDown
import com.whinc.widget.ratingbar.RatingBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import sh.ViewIds

/** A premium member downgrades: a seeker through manage account, the survey (submit waits for every answer) and the end notice; a caregiver straight to the end notice. */
@RunWith(HostRunner::class)
class DowngradeTest {
    /** The session signed in here is left signed out for the test classes that follow. */
    @After fun signOut() {
        (SessionState.getInstance() as SessionState).memberType = ""
        (SessionState.getInstance() as SessionState).authToken = null
    }

    @Test fun seekerDowngradesThroughTheSurvey() {
        (SessionState.getInstance() as SessionState).saveLogin("kim@example.com", 7, "SEEKER", "PREMIUM", "active", "", false, "token", "", "m7", false)
        // The tests differ only in the saved session, and manage account starts a different screen
        // for each.
        val manage = Robolectric.buildActivity(ManageAccount::class.java).setup().get()
        manage.findViewById<View>(ViewIds.downgrade_now).performClick()
        // nextStartedActivityForResult hands back the intent and request code that the click
        // started, without launching anything; the survey is then built from that intent.
        val toSurvey = shadowOf(manage).nextStartedActivityForResult
        assertEquals(DowngradeSurvey::class.java.name, toSurvey.intent.component!!.className)
        assertEquals(4000, toSurvey.requestCode)

        val survey = Robolectric.buildActivity(DowngradeSurvey::class.java, toSurvey.intent).setup().visible().get()
        val submit = survey.findViewById<View>(ViewIds.downgrade_submit)
        // Answering yes reveals the caregiver rating block.
        survey.findViewById<View>(ViewIds.caregiver_hire_yes).performClick()
        assertEquals(View.VISIBLE, survey.findViewById<View>(ViewIds.caregiver_rating_container).visibility)
        // Idling lets the survey lay out, so the star bar has a width for the touch below.
        shadowOf(Looper.getMainLooper()).idle()
        val stars = survey.findViewById<RatingBar>(ViewIds.caregiver_rating)
        val t = SystemClock.uptimeMillis()
        // An up event at width - 1 lands on the last star, so the bar counts five.
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, stars.width - 1f, 1f, 0))
        assertEquals(5f, stars.count)
        val rating = survey.findViewById<SelectorDropDown>(ViewIds.downgrade_care_rating)
        val adapter = rating.recyclerView.adapter!!
        // The dropdown's list is driven by hand: a row is created and bound to position 9, and its
        // click sets the shown text to "9".
        val row = adapter.createViewHolder(rating.recyclerView, 0)
        adapter.bindViewHolder(row, 9)
        row.itemView.performClick()
        assertEquals("9", rating.textSelectorDropDown)
        // With a hire answer, a star rating and a care rating in place, submit still waits for a
        // reason.
        assertFalse("no reason yet", submit.isEnabled)

        val reason = survey.findViewById<TextView>(ViewIds.downgrade_reason)
        reason.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1f, 1f, 0))
        reason.text = "Found a sitter"
        assertTrue(submit.isEnabled)
        submit.performClick()
        val toEnd = shadowOf(survey).nextStartedActivityForResult
        assertEquals(DowngradeEndDialog::class.java.name, toEnd.intent.component!!.className)

        // The survey's end notice, as the survey opens it: no end date is known to the app, so its date line is hidden.
        val end = Robolectric.buildActivity(DowngradeEndDialog::class.java, toEnd.intent).setup().get()
        assertEquals(View.GONE, end.findViewById<TextView>(ViewIds.downgrade_message).visibility)
        end.findViewById<View>(ViewIds.downgrade_end_button).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(end).resultCode)
        // The end notice's OK is passed back to the survey by hand, and the survey turns it into
        // 100.
        shadowOf(survey).receiveResult(toEnd.intent, shadowOf(end).resultCode, shadowOf(end).resultIntent)
        assertEquals(100, shadowOf(survey).resultCode)
        // The survey's 100 reaches manage account, which then finishes with the same code.
        shadowOf(manage).receiveResult(toSurvey.intent, shadowOf(survey).resultCode, shadowOf(survey).resultIntent)
        assertTrue(manage.isFinishing)
        assertEquals(100, shadowOf(manage).resultCode)
    }

    /** A caregiver's downgrade skips the survey: the end notice opens at once (request 1000), and its OK closes manage account with 100. */
    @Test fun caregiverDowngradesWithoutTheSurvey() {
        (SessionState.getInstance() as SessionState).saveLogin("ann@example.com", 8, "SITTER", "PREMIUM", "active", "", false, "token", "", "m8", false)
        val manage = Robolectric.buildActivity(ManageAccount::class.java).setup().get()
        manage.findViewById<View>(ViewIds.downgrade_now).performClick()
        val toEnd = shadowOf(manage).nextStartedActivityForResult
        assertEquals(DowngradeEndDialog::class.java.name, toEnd.intent.component!!.className)
        // Request 1000 here, against 4000 for the seeker's survey, shows that the sitter path
        // bypasses the survey.
        assertEquals(1000, toEnd.requestCode)
        val end = Robolectric.buildActivity(DowngradeEndDialog::class.java, toEnd.intent).setup().get()
        end.findViewById<View>(ViewIds.downgrade_end_button).performClick()
        shadowOf(manage).receiveResult(toEnd.intent, shadowOf(end).resultCode, shadowOf(end).resultIntent)
        assertTrue(manage.isFinishing)
        assertEquals(100, shadowOf(manage).resultCode)
    }

    /** The end notice's back key closes it with OK, as its button does: manage account closes with 100. */
    @Test fun theEndNoticesBackKeyFinishesTheDowngrade() {
        (SessionState.getInstance() as SessionState).saveLogin("ann@example.com", 8, "SITTER", "PREMIUM", "active", "", false, "token", "", "m8", false)
        val manage = Robolectric.buildActivity(ManageAccount::class.java).setup().get()
        manage.findViewById<View>(ViewIds.downgrade_now).performClick()
        val toEnd = shadowOf(manage).nextStartedActivityForResult
        val end = Robolectric.buildActivity(DowngradeEndDialog::class.java, toEnd.intent).setup().get()
        end.onBackPressed()
        assertTrue(end.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(end).resultCode)
        shadowOf(manage).receiveResult(toEnd.intent, shadowOf(end).resultCode, shadowOf(end).resultIntent)
        assertTrue(manage.isFinishing)
        assertEquals(100, shadowOf(manage).resultCode)
    }
}
