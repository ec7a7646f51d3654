/*
 * Wraps an inflated checkbox row (a checkbox, its label and the row container) so it acts as one
 * control. The constructor inflates the layout without attaching it, adds it, binds the children,
 * then applies label and checked state from XML and sets a click listener on the container.
 * Enabled and selected state are pushed from the outer frame to each child. isChecked and text
 * give property access over the same views.
 */
package com.drarivia.patternlib.hoopla

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import app.capture.GuidelinesClickListener
import app.db.DualLargeButtonBinding
import app.ui.resources.LayoutIds
import app.ui.resources.StyleableIds
import app.ui.resources.ViewIds

import app.util.compose.ComposeUtils

class HooplaCheckBox(context: Context, set: AttributeSet?) : FrameLayout(context, set, 0) {
    /**
     * Exposed as a field. Throughout this class, firstView is used as the CheckBox, secondView as
     * the row container and thirdView as the label.
     */
    @JvmField val binding: DualLargeButtonBinding

    fun setChecked(checked: Boolean) {
        (binding.firstView as CheckBox).isChecked = checked
    }

    /**
     * Copies the state to the container, label and box so all three change together with the
     * frame.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        (binding.secondView as RelativeLayout).isEnabled = enabled
        (binding.thirdView as TextView).isEnabled = enabled
        (binding.firstView as CheckBox).isEnabled = enabled
    }

    /**
     * The listener sits on the inner CheckBox, so it fires for setChecked calls that change the
     * value as well as for taps.
     */
    fun setOnCheckedChangeListener(onCheckedChangeListener: CompoundButton.OnCheckedChangeListener) {
        (binding.firstView as CheckBox).setOnCheckedChangeListener(onCheckedChangeListener)
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        (binding.secondView as RelativeLayout).isSelected = selected
        (binding.thirdView as TextView).isSelected = selected
        (binding.firstView as CheckBox).isSelected = selected
    }

    fun setText(text: String) {
        (binding.thirdView as TextView).text = text
    }

    /** Whether the box is checked, as the backup-care reason screen reads and sets it. */
    var isChecked: Boolean
        get() = (binding.firstView as CheckBox).isChecked
        /**
         * Renamed for the JVM because the isChecked setter would otherwise share the
         * setChecked(Boolean) signature with the function above.
         */
        @JvmName("updateChecked") set(value) = setChecked(value)

    /** The label, as the backup-care reason screen sets it. */
    var text: CharSequence
        get() = (binding.thirdView as TextView).text
        @JvmName("updateText") set(value) = setText(value.toString())

    /**
     * Looks up the inflated child views; throws when one of them is missing.
     */
    private fun bindViews(view: View): DualLargeButtonBinding {
        var viewId = ViewIds.cbSelected
        val checkBox = ComposeUtils.findViewByIdRecursive(viewId, view) as CheckBox?
        if (checkBox != null) {
            // The inflated root itself must be a RelativeLayout. If it is not, this cast throws
            // ClassCastException instead of the missing-view error.
            val container = view as RelativeLayout
            viewId = ViewIds.tvLabel
            val label = ComposeUtils.findViewByIdRecursive(viewId, view) as TextView?
            if (label != null) {
                return DualLargeButtonBinding(container, checkBox, container, label, 8)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        // attachToRoot is false, so inflate returns the layout's own root, which bindViews casts.
        // addView then attaches it.
        val view = LayoutInflater.from(context).inflate(LayoutIds.hoopla_checkbox, this, false)
        addView(view)
        binding = bindViews(view)
        // DEFAULT_VALUE passes 0 for both the default style attribute and the default style
        // resource, so no default style is applied.
        context.obtainStyledAttributes(
            set, StyleableIds.CheckBox, DEFAULT_VALUE, DEFAULT_VALUE
        ).run {
            setText(getString(StyleableIds.CheckBox_checkBoxLabel).orEmpty())
            // A missing attribute leaves the box unchecked.
            setChecked(getBoolean(StyleableIds.CheckBox_checkBoxChecked, false))
            (binding.secondView as RelativeLayout).setOnClickListener(GuidelinesClickListener(this@HooplaCheckBox, 11))
            recycle()
        }
    }
}
