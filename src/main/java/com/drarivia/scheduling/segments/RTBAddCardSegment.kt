/*
 * A vertical panel, inflated from its own layout, that shows a title with the seeker's name and an
 * add-card button. The caller supplies the button's click action. Both setters act on bound child
 * views, so they work at any time after construction.
 */
package com.drarivia.scheduling.segments

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.drarivia.scheduling.R
import com.drarivia.scheduling.databinding.SegmentRtbProviderAddCardBinding

class RTBAddCardSegment(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val binding: SegmentRtbProviderAddCardBinding

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.segment_rtb_provider_add_card, this)
        binding = SegmentRtbProviderAddCardBinding.bind(this)
    }

    fun setAddCtaClickListener(listener: OnClickListener) {
        binding.addCardCta.setOnClickListener(listener)
    }

    fun setSeekerName(name: String) {
        binding.titleLabel.text = resources.getString(R.string.hoopla_rtb_pay_setup_card_title, name)
    }
}
