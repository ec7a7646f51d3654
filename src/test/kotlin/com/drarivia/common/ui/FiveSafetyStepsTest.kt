package com.drarivia.common.ui

import android.os.Looper
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.res.R
import com.drarivia.android.careview.HostRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The five safety steps: the intro's next opens the steps, next turns them one by one, and after the fifth it closes. */
@RunWith(HostRunner::class)
class FiveSafetyStepsTest {
    @Test fun nextGoesThroughTheFiveStepsThenCloses() {
        val screen = Robolectric.buildActivity(FiveSafetyStepsActivity::class.java).setup().get()
        val pager = screen.findViewById<ViewPager>(R.id.view_pager)
        assertEquals(View.GONE, pager.visibility)

        screen.findViewById<View>(R.id.intro_next).performClick()
        assertEquals(View.VISIBLE, pager.visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.intro_container).visibility)
        assertEquals(5, pager.adapter!!.count)

        val next = screen.findViewById<View>(R.id.viewpager_next)
        for (step in 1..4) {
            next.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(step, pager.currentItem)
        }
        assertFalse(screen.isFinishing)
        next.performClick()
        assertTrue(screen.isFinishing)
    }
}
