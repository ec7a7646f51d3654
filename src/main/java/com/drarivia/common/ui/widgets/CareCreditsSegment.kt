/*
 * Custom compound view that inflates a merge layout into itself and shows an animated credits
 * label plus an optional maximum-reward line. The label text comes from f_2.careCreditsLabel. The
 * reward line shows either the remaining or the applied amount, as chosen by showRemaining, and is
 * hidden when the data has no maximum reward.
 */
package com.drarivia.common.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import animation.animateText
import com.bumptech.glide.f_2
import credits.CreditsData
import databinding.ActivityIbAdjustAvailabilityBinding
import res.R

class CareCreditsSegment @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0) {
    private val binding: ActivityIbAdjustAvailabilityBinding

    init {
        // Passing this as the root attaches the merge layout's children directly to this view, so
        // bind below can find them.
        LayoutInflater.from(context).inflate(R.layout.merge_care_credits, this)

        binding = ActivityIbAdjustAvailabilityBinding.bind(this)
    }

    fun bindCredits(data: CreditsData) {
        // The false flag is passed through unchanged to f_2.careCreditsLabel.
        val creditsLabelSpanned =
            f_2.careCreditsLabel(data, context, false)
        binding.creditsLabel
            .animateText(creditsLabelSpanned)

        with(binding.maximumCreditApplied) {
            if (data.hasMaxReward) {
                val maxRewardApplied = data.appliedAmount
                val maxRewardFormatted = if (data.showRemaining) {
                    // The remaining amount is the maximum minus the applied amount. For example, a
                    // maximum of 50 with 20 applied shows 30.
                    context.getString(
                        R.string.care_rewards_max_reward_remaining,
                        data.maxReward - maxRewardApplied
                    )
                } else {
                    context.getString(R.string.care_rewards_max_reward_applied, maxRewardApplied)
                }
                animateText(maxRewardFormatted)
                visibility = View.VISIBLE
            } else {
                // GONE, unlike INVISIBLE, leaves no empty space for the line in the layout.
                visibility = View.GONE
            }
        }
    }
}
