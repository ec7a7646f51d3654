package com.drarivia.scheduling.databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.drarivia.android.careview.R

/**
 * View binding of the request-to-book "add a card" segment (segment_rtb_provider_add_card): its title and the add
 * card button.
 */
class SegmentRtbProviderAddCardBinding(
    private val root: View,
    @JvmField val addCardCta: Button,
    @JvmField val titleLabel: TextView
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        /** Binds a view holding the segment's layout; a missing view fails with its resource name. */
        @JvmStatic
        fun bind(root: View): SegmentRtbProviderAddCardBinding {
            val addCardCta = root.findViewById<Button>(R.id.addCardCta)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.addCardCta))
            val titleLabel = root.findViewById<TextView>(R.id.titleLabel)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.titleLabel))
            return SegmentRtbProviderAddCardBinding(root, addCardCta, titleLabel)
        }
    }
}
