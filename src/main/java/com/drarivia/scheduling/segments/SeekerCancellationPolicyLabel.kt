/*
 * Shows the cancellation policy with one underlined learn-more link, which opens the page named by
 * the lead cancellation slug. The tap handler is set once in init. updatePolicyText chooses the
 * wording and reapplies the styling, link phrase and movement method on every call, so the label
 * stays empty until it is called.
 */
package com.drarivia.scheduling.segments

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.drarivia.scheduling.R
import com.drarivia.scheduling.databinding.SegmentCancellationLabelBinding
import utils.FeatureFlagHolder

class SeekerCancellationPolicyLabel(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val binding: SegmentCancellationLabelBinding

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.segment_cancellation_label, this)
        binding = SegmentCancellationLabelBinding.bind(this)
        binding.policyLabel.setOnTextLinkClickListener { newText, textToLinkMap ->
            CareUtils.onLinkClick(context, resources.getString(R.string.lead_cancel_policy_slug)) {
            }
        }
    }

    /**
     * When isLead is true, the flag-controlled lead policy is shown and providerName is ignored.
     * Otherwise providerName is formatted into the pay-cancellation text.
     */
    fun updatePolicyText(providerName: String? = "", isLead: Boolean = false) {
        val text = if (isLead) {
            FeatureFlagHolder.getString(R.string.lead_cancel_policy, this)
        } else {
            resources.getString(R.string.rtb_pay_cancellation_content, providerName)
        }
        binding.policyLabel.setUnderlineFlag(true)
        binding.policyLabel.setLineSpacing(0f, 1.2f)
        binding.policyLabel.setLinkColor(resources.getColor(R.color.brand_blue_700))
        binding.policyLabel.setTextWithLinks(text, listOf(
                FeatureFlagHolder.getString(R.string.rtb_pay_cancellation_learn_more_link, this)
        ))
        binding.policyLabel.movementMethod = LinkMovementMethod.getInstance()
    }
}
