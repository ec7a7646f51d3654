/*
 * Tests RateCardFragment in a bare FragmentActivity: the host sets rateCards before adding the
 * fragment, and the fragment builds one card view per plan into viewArray. The middle card starts
 * selected, its label is the only one at alpha 1, and a click moves both the selection and the
 * label.
 */
package com.drarivia.enrollment

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.main.common.model.SubscriptionPlan
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.android.careview.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The rate-card row, its cards set by its host: the middle card starts selected, and a card tapped takes the selection. */
@RunWith(HostRunner::class)
class RateCardFragmentTest {
    @Test fun theCardTappedIsSelected() {
        // A plain FragmentActivity serves as host, so the fragment is tested without any
        // enrollment screen around it.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val row = RateCardFragment()
        // Cards are set before the fragment is added, so they are in place when it builds its
        // views; three plans make index 1 the middle card.
        row.rateCards = arrayListOf(plan("1", "$39.99"), plan("3", "$29.99"), plan("6", "$19.99"))
        // commitNow adds the fragment at once, not in a later transaction.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, row).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        // The cards are filled in after the views exist, so the wait lasts until all three views
        // are built and tagged.
        idleUntil { row.viewArray.size == 3 && row.viewArray.all { it.tag != null } }

        // The duration text comes from the plan's duration "3" joined with its durationTag
        // "months".
        assertEquals("3 months", row.viewArray[1].findViewById<TextView>(R.id.ratecard_duration).text.toString())
        assertEquals("$29.99", row.viewArray[1].findViewById<TextView>(R.id.ratecard_rate).text.toString())
        assertSame(row.viewArray[1], row.selectedRateCardView)
        // Only the selected card's label is visible: alpha 0, 1, 0 for the three cards.
        assertEquals(listOf(0f, 1f, 0f), row.labelViews.map { it.alpha })

        row.viewArray[0].performClick()
        // The tapped first card takes the selection, and its label goes to alpha 1.
        assertSame(row.viewArray[0], row.selectedRateCardView)
        assertEquals(1f, row.labelViews[0].alpha)
    }

    /**
     * Builds a plan with just the fields the card displays.
     */
    private fun plan(months: String, rate: String) = SubscriptionPlan().apply {
        duration = months; durationTag = "months"; this.rate = rate
    }
}
