package app.ui.resources

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.ids.ViewIds
import com.drarivia.android.careview.HostRunner
import com.drarivia.testharness.hoopla.HooplaAlertPopoversActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The Hoopla alert popover as the gallery's popovers screen shows it, with a title, text, button and link: it shows
 * what it is given, and its link's tap reaches the screen's observer (SetTrueClickListener), which closes it.
 */
@RunWith(HostRunner::class)
class HooplaAlertPopoverTest {
    @Test fun theLinkTappedClosesThePopover() {
        val screen = Robolectric.buildActivity(HooplaAlertPopoversActivity::class.java).setup().get()
        screen.findViewById<View>(ViewIds.alertPopover5).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val popover = screen.supportFragmentManager.findFragmentByTag("AlertPopover5") as HooplaAlertPopover

        val content = popover.requireView() as ViewGroup
        val views = (0 until content.childCount).map { content.getChildAt(it) }.filter { it.visibility == View.VISIBLE }
        assertEquals(listOf("Popover with title, text, CTA and Link", "Some awesome message to customers", "Ok", "Learn more"),
            views.map { (it as TextView).text.toString() })
        views.last().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(popover.isAdded)
    }
}
