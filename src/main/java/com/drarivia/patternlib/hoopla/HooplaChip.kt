/*
 * Shows a chip made of a label and a cancel icon inside a LinearLayout hosted by this frame. The
 * constructor inflates and attaches the layout, binds the children and sets the label from XML.
 * Enabled state and click listeners are routed to the inner LinearLayout, so callers can treat the
 * frame as the chip.
 */
package com.drarivia.patternlib.hoopla

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import app.ui.resources.LayoutIds
import app.ui.resources.StyleableIds
import app.ui.resources.ViewIds

import app.util.compose.ComposeUtils

import bindings.MultiViewBinding

class HooplaChip(context: Context, set: AttributeSet?) : FrameLayout(context, set, 0) {
    private val binding: MultiViewBinding
    fun setText(text: String) {
        (binding.third as TextView).text = text
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Clickable and focusable follow enabled, so a disabled chip also stops taking focus on
        // the outer frame.
        isClickable = enabled
        isFocusable = enabled
        (binding.first as LinearLayout).isEnabled = enabled
        (binding.third as TextView).isEnabled = enabled
    }

    /**
     * Clicks are registered on the inner container, not on this frame. Passing null clears that
     * listener.
     */
    override fun setOnClickListener(onClickListener: OnClickListener?) {
        (binding.first as LinearLayout).setOnClickListener(onClickListener)
    }

    /**
     * Looks up the inflated child views; throws when one of them is missing.
     */
    private fun bindViews(view: View): MultiViewBinding {
        // The inflated root must be a LinearLayout. If it is not, this throws ClassCastException
        // before any ID lookup.
        val container = view as LinearLayout
        var viewId = ViewIds.ivCancel
        val cancelIcon = ComposeUtils.findViewByIdRecursive(viewId, view) as ImageView?
        if (cancelIcon != null) {
            viewId = ViewIds.tvLabel
            val label = ComposeUtils.findViewByIdRecursive(viewId, view) as TextView?
            if (label != null) {
                return MultiViewBinding(container, container, cancelIcon, label, 8)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId))
    }

    init {
        val view = LayoutInflater.from(context).inflate(LayoutIds.hoopla_chip, this, false)
        addView(view)
        binding = bindViews(view)
        context.obtainStyledAttributes(
            set, StyleableIds.HooplaChip, 0, 0
        ).apply {
            // A missing label attribute gives an empty label.
            setText(getString(StyleableIds.HooplaChip_chipsLabel).orEmpty())
            recycle()
        }
    }
}
