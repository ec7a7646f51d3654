package com.drarivia.scheduling.databinding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.drarivia.android.careview.R
import com.drarivia.patternlib.LinkEnabledTextView

/**
 * View binding of the cancellation policy segment (segment_cancellation_label): its policy text.
 */
class SegmentCancellationLabelBinding(
    private val root: View,
    @JvmField val policyLabel: LinkEnabledTextView
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        /** Binds a view holding the segment's layout; a missing view fails with its resource name. */
        @JvmStatic
        fun bind(root: View): SegmentCancellationLabelBinding {
            val policyLabel = root.findViewById<LinkEnabledTextView>(R.id.policyLabel)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.policyLabel))
            return SegmentCancellationLabelBinding(root, policyLabel)
        }
    }
}
