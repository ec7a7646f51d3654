package app.ui.resources

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.visibleTexts
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The Hoopla photo viewer's actions sheet (SingleSelectDialog), in a host of its own: no screen of the tree shows it, as
 * every photo viewer is made without its Hoopla look (AddPhotoActivity.java:114). Its title and choices show, and the
 * one tapped is told.
 */
@RunWith(HostRunner::class)
class SingleSelectSheetTest {
    @Test fun theChoiceTappedIsToldAndTheSheetCloses() {
        val host = Robolectric.buildActivity(TestHarnessBaseActivity::class.java).setup().get()
        val sheet = SingleSelectDialog("Photo", arrayListOf("Delete photo", "Report photo"))
        sheet.show(host.supportFragmentManager, "PhotoActions")
        shadowOf(Looper.getMainLooper()).idle()
        val root = sheet.dialog!!.window!!.decorView
        assertTrue(visibleTexts(root).containsAll(listOf("Photo", "Delete photo", "Report photo")))

        val told = ArrayList<Any?>()
        sheet.liveEvent.observeForever { told += it }
        ArrayList<View>().also { root.findViewsWithText(it, "Report photo", View.FIND_VIEWS_WITH_TEXT) }
            .filterIsInstance<TextView>().single().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Report photo"), told)
        assertFalse(sheet.isAdded)
    }
}
