/*
 * Copies a CompoundButton's checked state onto a target picked by kind. Kind 0 sets a text view's
 * selected flag, and kind 1 writes it into a TimeSlotSelectorView's checkedState. Any other kind
 * finds a child of a Selectors view whose id field name is built from the button's tag, then sets
 * that child's selected flag.
 */
package app.ui.resources

import android.view.KeyEvent
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.drarivia.patternlib.CustomTextView
import com.drarivia.patternlib.hoopla.calendar.TimeSlotSelectorView
import com.drarivia.testharness.patternlib.selectors.Selectors
import app.ui.ids.ViewIds

class CheckedChangeHandler(private val target: KeyEvent.Callback, private val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> (target as AppCompatTextView).isSelected = isChecked
            1 -> {
                val slotSelectorView = target as TimeSlotSelectorView
                val i = TimeSlotSelectorView.NO_FLAG
                slotSelectorView.checkedState.setValue(isChecked)
            }
            else -> {
                val selectors = target as Selectors
                val tag = buttonView.tag
                // The tag must be a String, or this cast throws. For example, tag "3" gives the
                // field name text3.
                val s = tag as String
                val resourceName = "text$s"
                // The view id is looked up by field name on the generated id class
                val resourceId: Int = try {
                    // getInt reads a static field, so its argument is ignored. A missing or
                    // unreadable field ends in the catch and is rethrown with the name it looked
                    // for.
                    val field = app.ui.ids.ViewIds::class.java.getDeclaredField(resourceName)
                    field.getInt(field)
                } catch (e: Exception) {
                    throw RuntimeException("No resource ID found for: $resourceName / " + app.ui.ids.ViewIds::class.java, e)
                }
                // A zero or negative id skips the update without any error.
                if (resourceId > 0) {
                    // The tag must parse as an integer. Tags above 6 name image views and the rest
                    // name text views: "7" casts text7 to AppCompatImageView, and "2" casts text2
                    // to CustomTextView.
                    if (Integer.valueOf(s).toInt() > 6) {
                        val iv = selectors.findViewById<View>(resourceId) as AppCompatImageView
                        iv.isSelected = isChecked
                    } else {
                        val tv = selectors.findViewById<View>(resourceId) as CustomTextView
                        tv.isSelected = isChecked
                    }
                }
            }
        }
    }
}
