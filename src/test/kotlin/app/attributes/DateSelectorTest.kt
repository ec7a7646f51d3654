package app.attributes

import android.os.Looper
import android.view.View
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

/** The date selector sheet (DateSelectorFragment): the first and last day picked on its calendar are saved as its range. */
@RunWith(HostRunner::class)
class DateSelectorTest {
    @Test fun theDaysPickedAreSavedAsTheRangeAndTheSheetCloses() {
        val host = Robolectric.buildActivity(TestHarnessBaseActivity::class.java).setup().get()
        val sheet = DateSelectorFragment()
        sheet.show(host.supportFragmentManager, "date_selector")
        shadowOf(Looper.getMainLooper()).idle()
        val selector = sheet.binding.dateSelector
        // A tap on a day of the calendar reaches the listener the selector gave it.
        val days = selector.binding.calView.dateSelectionListener!!
        val (start, end) = LocalDate.now().plusDays(3).let { it to it.plusDays(4) }
        selector.findViewById<View>(R.id.leftContainer).performClick()
        days.onDateSelected(start)
        selector.findViewById<View>(R.id.rightContainer).performClick()
        days.onDateSelected(end)

        val saved = ArrayList<Pair<LocalDate?, LocalDate?>>()
        sheet.selectedDateRange.observeForever { saved += it }
        sheet.binding.saveButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(start to end), saved)
        assertEquals("Save Date Screen", sheet.screenEvent.value)
        assertFalse(sheet.isAdded)
    }
}
