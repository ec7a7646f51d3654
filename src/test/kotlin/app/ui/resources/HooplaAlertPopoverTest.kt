package app.ui.resources

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.drarivia.android.careview.HostRunner
import com.drarivia.common.ui.easytestbuild.SelectBuildTypeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The Hoopla alert popover shows what it is given; its button and link tell their taps (SetTrueClickListener). */
@RunWith(HostRunner::class)
class HooplaAlertPopoverTest {
    @Test fun theButtonAndTheLinkTellTheirTaps() {
        val activity = Robolectric.buildActivity(SelectBuildTypeActivity::class.java).setup().get()
        val popover = HooplaAlertPopover()
        popover.setTitle(0, 0, "You're all set")
        popover.setMessage(0, 0, "The steps were sent")
        popover.setCta(0, 0)
        HooplaAlertPopover.addLink(popover)
        popover.showPopover(activity.supportFragmentManager, "AlertPopover")
        shadowOf(Looper.getMainLooper()).idle()

        val content = popover.requireView() as ViewGroup
        val views = (0 until content.childCount).map { content.getChildAt(it) }.filter { it.visibility == View.VISIBLE }
        assertEquals(listOf("You're all set", "The steps were sent", "Ok", "Learn more"), views.map { (it as TextView).text.toString() })
        views.filterIsInstance<Button>().single().performClick()
        assertEquals(true, popover.ctaClicked.value)
        assertEquals(null, popover.linkClicked.value)
        views.last().performClick()
        assertEquals(true, popover.linkClicked.value)
    }
}
