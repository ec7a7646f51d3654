package com.drarivia.sdk.careui.views

import android.app.AlertDialog
import android.view.MotionEvent
import androidx.fragment.app.FragmentActivity
import com.drarivia.android.careview.HostRunner
import com.drarivia.android.careview.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The attribute rows: a tap on an editable boolean row flips it; a row whose options come from an array resource
 * (named in its XML) edits through a dialog of those options, and the option picked becomes its value.
 */
@RunWith(HostRunner::class)
class AttributeRowTest {
    private fun tap(row: ViewsAttribute) {
        row.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        row.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
    }

    @Test fun tapsEditTheRowsValue() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val flag = ViewsAttributeBoolean(activity, Robolectric.buildAttributeSet()
            .addAttribute(R.attr.views_label, "Dogs").addAttribute(R.attr.views_isEditing, "true").build())
        tap(flag)
        assertEquals("true", flag.value)
        tap(flag)
        assertEquals("false", flag.value)

        val choice = ViewsAttributeBoolean(activity, Robolectric.buildAttributeSet()
            .addAttribute(R.attr.views_label, "Gender").addAttribute(R.attr.views_isEditing, "true")
            .addAttribute(R.attr.views_presentationEditLayer, "1")
            .addAttribute(R.attr.views_contraintStringValuesId, "hoopla_array_gender_list").build())
        tap(choice)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val options = activity.resources.getStringArray(R.array.hoopla_array_gender_list)
        shadowOf(dialog).clickOnItem(1)
        assertEquals(options[1].trim(), choice.value)
    }
}
