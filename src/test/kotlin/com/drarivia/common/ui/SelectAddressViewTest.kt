/*
 * Builds SelectAddressView on its own and installs a listener that records each picked text and
 * counts current-location taps. It then drives the query field. Typing shows the end icon, and the
 * icon clears the field and hides itself. An item click reports the text in the field, and the
 * use-current text reports one tap.
 */
package com.drarivia.common.ui

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.datemask.InputHolder
import app.res.R
import com.drarivia.android.careview.HostRunner
import com.drarivia.patternlib.hoopla.textinput.CareAutoCompleteTextInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The address search field: the clear icon while there is text, the picked suggestion and use current location told to the listener. */
@RunWith(HostRunner::class)
class SelectAddressViewTest {
    @Test fun pickedAddressAndCurrentLocationGoToTheListener() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val view = SelectAddressView(host, null)
        host.setContentView(view)
        val picked = ArrayList<String?>()
        var currentLocationTaps = 0
        view.onSelectionListener = object : OnSelectionListener {
            override fun onSelected(selection: InputHolder) { picked.add(selection.text) }
            override fun onUseCurrentLocation() { currentLocationTaps++ }
        }
        val query = view.findViewById<CareAutoCompleteTextInput>(R.id.input_query)

        query.textInputEditText.setText("12 Main St")
        // Idling lets the text-change handling update the end icon before its visibility is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(query.textInputLayout.isEndIconVisible)
        // The end icon clears the field and hides itself.
        query.textInputLayout.findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        assertEquals("", query.textInputEditText.text.toString())
        assertFalse(query.textInputLayout.isEndIconVisible)

        query.textInputEditText.setText("12 Main St, Austin")
        // The item-click listener is called directly, with null views and position 0, so no
        // dropdown or adapter is involved. The selection reported is the text in the field.
        query.textInputEditText.onItemClickListener.onItemClick(null, null, 0, 0L)
        view.findViewById<View>(R.id.text_use_current).performClick()

        // Exactly one pick is recorded, so clearing the field earlier did not call onSelected.
        assertEquals(listOf("12 Main St, Austin"), picked)
        assertEquals(1, currentLocationTaps)
    }
}
