/*
 * Checks the weekly grid that AvailabilityActivity hosts in an AvailabilityFragment. Rows are
 * found by the resource names layout_1, layout_2, and so on, and tapping container_layout_2 marks
 * the slot whose drawable is read from monday_text. The icon shows a lone slot or the top or
 * bottom of a joined block. The second test recreates the activity and checks that the mark is
 * still drawn.
 */
package com.drarivia.scheduling.ui.providerAvailability

import android.view.View
import android.widget.ImageView
import com.drarivia.android.careview.HostRunner
import com.drarivia.patternlib.AvailabilityFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import wm.R

/** A provider marks hours on the weekly availability grid: a run of slots in one day is drawn as one block. */
@RunWith(HostRunner::class)
class WeeklyAvailabilityTest {
    @Test fun tappedSlotsOfOneDayJoinIntoABlock() {
        val screen = Robolectric.buildActivity(AvailabilityActivity::class.java).setup().get()
        assertEquals("Availability", screen.title.toString())
        val grid = screen.supportFragmentManager.findFragmentById(R.id.availabilityContainer) as AvailabilityFragment
        // getIdentifier returns 0 when no id has that name, so a missing row makes findViewById
        // return null and the test fail.
        fun row(n: Int) = grid.rootView.findViewById<View>(screen.resources.getIdentifier("layout_$n", "id", screen.packageName))
        fun mondayIcon(n: Int) = shadowOf(row(n).findViewById<ImageView>(R.id.monday_text).drawable).createdFromResId

        row(1).findViewById<View>(R.id.container_layout_2).performClick()
        assertEquals(R.drawable.ic_availability_check, mondayIcon(1))
        row(2).findViewById<View>(R.id.container_layout_2).performClick()
        // Marking the adjacent slot replaces the lone check: the upper slot becomes the top of the
        // block and the lower slot its bottom.
        assertEquals(listOf(R.drawable.ic_availability_top_filled, R.drawable.ic_availability_bottom_filled), listOf(mondayIcon(1), mondayIcon(2)))
        // Rows 1 and 2 under Monday land at [1][0] and [1][1], so the first index is the day
        // column with Monday at 1, and the second is the row number minus one.
        assertEquals(listOf(true, true, false), listOf(grid.availability[1][0], grid.availability[1][1], grid.availability[0][0]))
    }

    @Test fun markedSlotsStayDrawnWhenTheScreenTurns() {
        val controller = Robolectric.buildActivity(AvailabilityActivity::class.java).setup()
        // Both lookups go through controller.get() each time, because recreate replaces the
        // activity and its fragment.
        fun grid() = controller.get().supportFragmentManager.findFragmentById(R.id.availabilityContainer) as AvailabilityFragment
        fun row(n: Int) = grid().rootView.findViewById<View>(controller.get().resources.getIdentifier("layout_$n", "id", controller.get().packageName))
        row(1).findViewById<View>(R.id.container_layout_2).performClick()

        controller.recreate()
        assertEquals(R.drawable.ic_availability_check, row(1).findViewById<ImageView>(R.id.monday_text).drawable?.let { shadowOf(it).createdFromResId })
    }
}
