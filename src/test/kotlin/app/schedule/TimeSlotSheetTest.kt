package app.schedule

import android.os.Looper
import com.drarivia.android.careview.HostRunner
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import java.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The time-slot sheet (TimeSlotChangeObserver): Save with a valid slot hands the slots and the apply-to-others choice on and closes the sheet. */
@RunWith(HostRunner::class)
class TimeSlotSheetTest {
    @Test fun saveHandsTheSlotsOnAndClosesTheSheet() {
        val host = Robolectric.buildActivity(TestHarnessBaseActivity::class.java).setup().get()
        val saved = ArrayList<Any?>()
        val sheet = AccountJobTask { slots, applyToOthers -> saved.add(slots); saved.add(applyToOthers) }
        sheet.show(host.supportFragmentManager, "TimeSlot")
        shadowOf(Looper.getMainLooper()).idle()
        sheet.timeSelectorView.updateTimeLabels(LocalTime.of(9, 0), LocalTime.of(11, 0))
        sheet.timeSelectorView.binding.buttonSave.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(listOf(Pair(LocalTime.of(9, 0), LocalTime.of(11, 0))), false), saved)
        assertEquals("Save Time Slot", sheet.actionLabel.value)
        assertFalse(sheet.isAdded)
    }
}
