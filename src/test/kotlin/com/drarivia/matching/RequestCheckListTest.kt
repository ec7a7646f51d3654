/*
 * Checks the request-checklist prompt. A helper opens the prompt with the other member's id and
 * name and a PostMatchStatus. The test then reads the prompt's title, whether its button is
 * enabled, and the activity the button starts. NOT_AVAILABLE leaves the button enabled, and
 * COMPLETED disables it.
 */
package com.drarivia.matching

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.matching.ui.quizlet.view.QuizSummaryActivity
import com.drarivia.matching.ui.quizlet.view.RequestCheckListActivity
import com.drarivia.sdk.caremodules.PostMatchStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The caregiver's request-checklist prompt: while there is no job guide yet it starts one with the family. */
@RunWith(HostRunner::class)
class RequestCheckListTest {
    /**
     * Each call builds and sets up a fresh activity, so the two statuses checked in the test never
     * share one prompt.
     */
    private fun open(status: PostMatchStatus) = Robolectric.buildActivity(RequestCheckListActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), RequestCheckListActivity::class.java)
            .putExtra("otherMemberId", 12L).putExtra("otherMemberName", "Fay").putExtra("quizletStatus", status)).setup().get()

    @Test fun withoutAGuideItsButtonStartsTheGuideWithTheFamilyAndCloses() {
        val prompt = open(PostMatchStatus.NOT_AVAILABLE)
        assertEquals("First-day checklist", prompt.title.toString())
        val cta = prompt.findViewById<View>(R.id.request_checklist_cta)
        assertTrue(cta.isEnabled)
        cta.performClick()
        assertTrue(prompt.isFinishing)
        // The guide is started for a result, and the member id passed to the prompt must reach it
        // unchanged as a long extra.
        val guide = shadowOf(prompt).nextStartedActivityForResult
        assertEquals(QuizSummaryActivity::class.java.name, guide.intent.component!!.className)
        assertEquals(12L, guide.intent.getLongExtra("otherMemberId", 0))

        assertFalse(open(PostMatchStatus.COMPLETED).findViewById<View>(R.id.request_checklist_cta).isEnabled)
    }
}
