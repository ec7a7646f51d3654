package com.drarivia.patternlib

import android.view.ContextThemeWrapper
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.drarivia.android.careview.HostRunner

/** The pattern library's check box and radio rows (navigation items with a checkable right view). */
@RunWith(HostRunner::class)
class CheckableItemsTest {
    private val context get() = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), 0)

    @Test fun checkBoxRowTogglesOnEachClick() {
        val row = CareCheckBox(context, "Pets", false, 0)
        assertEquals("Pets", row.label)
        assertTrue(row.rightView is ImageView)
        row.performClick()
        assertTrue(row.state)
        assertTrue(row.rightView.isSelected)
        row.performClick()
        assertFalse(row.state)
        assertFalse(row.rightView.isSelected)
    }

    @Test fun radioRowStartsFromTheGivenStateAndKeepsItsOwnListener() {
        val row = CareRadioButton(context, "Weekly", true, 0)
        assertTrue(row.rightView.isSelected)
        assertFalse(row.rightView.isClickable)
        var clicked = 0
        row.setOnClickListener { clicked++ }
        row.performClick()
        assertEquals(1, clicked)
        assertTrue(row.state)
    }
}
