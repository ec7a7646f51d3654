/*
 * Builds an add button from an inflated layout. The first init block inflates the layout, checks
 * that the icon and label views exist and wraps them in a binding. The second init block reads the
 * label attribute and passes it to setLabelText. Init blocks run in declaration order, so the
 * binding is ready before the label text is applied.
 */
package com.drarivia.patternlib.hoopla

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.util.compose.ComposeUtils
import app.ui.resources.LayoutIds
import app.ui.resources.StyleableIds
import app.ui.resources.ViewIds
import viewbinding.AddButtonBinding

class AddButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : RelativeLayout(context, attrs, 0, 0) {

    private val binding: AddButtonBinding

    init {
        val inflater = LayoutInflater.from(context)
        // Inflated without attaching and then added by hand, so view is the layout's own root
        // rather than this button.
        val view = inflater.inflate(LayoutIds.add_button, this, false)
        addView(view)
        // A missing view fails at once with the resource name of the absent ID.
        val addIcon = ComposeUtils.findViewByIdRecursive(ViewIds.add_icon, view) as AppCompatImageView?
                ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(ViewIds.add_icon)
                )
        val label = ComposeUtils.findViewByIdRecursive(ViewIds.label, view) as TextView?
                ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(ViewIds.label)
                )
        // The inflated root must be a RelativeLayout, or this cast throws.
        binding = AddButtonBinding(view as RelativeLayout, addIcon, label, 20)
    }

    init {
        val a = context.theme.obtainStyledAttributes(
                attrs,
                StyleableIds.AddButton,
                0, 0
        )
        try {
            val labelText = a.getString(StyleableIds.AddButton_label)
            setLabelText(labelText)
        } finally {
            a.recycle()
        }
    }

    fun setLabelText(labelText: String?) {
        // Null or empty text changes nothing, so this can show or replace the label but can never
        // hide or clear it.
        if (!TextUtils.isEmpty(labelText)) {
            (binding.label as TextView).visibility = View.VISIBLE
            (binding.label as TextView).text = labelText
        }
    }

}
