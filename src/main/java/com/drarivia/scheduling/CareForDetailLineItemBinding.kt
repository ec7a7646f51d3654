package com.drarivia.scheduling

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.drarivia.patternlib.hoopla.HooplaDivider

/**
 * View binding of the care-for details line (care_for_details_line_item): the label and the divider under it. The
 * line item inflates the layout into itself and passes its own views in.
 */
class CareForDetailLineItemBinding(
    private val root: View,
    @JvmField val careForDetailsDivider: HooplaDivider,
    @JvmField val careForDetailsLabel: TextView
) : ViewBinding {
    override fun getRoot(): View = root
}
