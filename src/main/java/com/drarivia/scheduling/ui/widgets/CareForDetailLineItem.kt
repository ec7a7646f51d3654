/*
 * Defines a one-line label view with an optional divider. Its properties are copied onto the label
 * and divider by render(). The constructor calls render once with the defaults, so callers must
 * set properties and call render again. CareForDetailsChunk does exactly that for each line it
 * adds.
 */
package com.drarivia.scheduling.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.drarivia.patternlib.hoopla.HooplaDivider
import com.drarivia.scheduling.CareForDetailLineItemBinding
import scheduling.R

class CareForDetailLineItem(context: Context, attributeSet: AttributeSet?) :
    LinearLayout(context, attributeSet, 0) {

    private val binding: CareForDetailLineItemBinding

    var valueTextAppearance: Int? = null
    var label: String? = null
    var showDivider: Boolean = false

    init {
        LayoutInflater.from(context).inflate(R.layout.care_for_details_line_item, this)
        val divider = findViewById<HooplaDivider>(R.id.careForDetailsDivider)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.careForDetailsDivider))
        val labelView = findViewById<TextView>(R.id.careForDetailsLabel)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.careForDetailsLabel))
        binding = CareForDetailLineItemBinding(
            root = this,
            careForDetailsDivider = divider,
            careForDetailsLabel = labelView
        )
        if (isInEditMode) {
            label = "";
        }
        // With the defaults, a null label shows empty text and the divider is not touched. At
        // runtime label stays null; only the layout editor sets it to "".
        render();
    }

    fun render() {
        binding.careForDetailsLabel.text = label
        // The divider is only ever switched on. A false value leaves it with the visibility
        // defined in the layout.
        if (showDivider) {
            binding.careForDetailsDivider.visibility = View.VISIBLE
        }
        // When valueTextAppearance is null, the label keeps the appearance given in the layout.
        valueTextAppearance?.let {
            binding.careForDetailsLabel.setTextAppearance(it);
        }
    }
}
