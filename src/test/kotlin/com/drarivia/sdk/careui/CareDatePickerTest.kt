package com.drarivia.sdk.careui

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.drarivia.android.careview.HostRunner
import com.drarivia.patternlib.WheelView
import com.drarivia.sdk.careui.dialogs.CareDatePicker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The SDK's date picker, which no screen of the tree shows: its three wheels from its layout, a date past the month's end clamped to the last day, and
 * a turn of one wheel (its listener re-reads all three) giving the new date.
 */
@RunWith(HostRunner::class)
class CareDatePickerTest {

    @Test fun dayPastTheMonthsEndIsClampedAndAWheelTurnSetsTheDate() {
        val picker = CareDatePicker(ApplicationProvider.getApplicationContext<Context>(), null)
        picker.setDate(2023, 1, 31)
        assertEquals(listOf(2023, 1, 28), listOf(picker.year, picker.month, picker.dayOfMonth))
        assertEquals("Feb", picker.monthWheel.getSeletedItem())

        picker.monthWheel.setSeletion(3)
        WheelView.notifySelection(picker.monthWheel)
        assertEquals(listOf(2023, 3, 28), listOf(picker.year, picker.month, picker.dayOfMonth))
        assertEquals("Apr", picker.monthWheel.getSeletedItem())
    }
}
