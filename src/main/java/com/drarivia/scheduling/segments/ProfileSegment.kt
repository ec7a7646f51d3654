/*
 * Fills a booking profile card: name, avatar, an optional gem badge, a booking status tag, and
 * either a single-walk summary or a Compose view with recurring details. bindProfile switches
 * between the two modes on profile.showWalk and hides the other mode's views, then fills the
 * shared fields. The status tag takes its text, text appearance and background from
 * profile.bookingStatus. The background is read out of that appearance style.
 */
package com.drarivia.scheduling.segments

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.ui.platform.f1_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.getDrawableOrThrow
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import com.drarivia.common.ui.R as CommonR
import composables.ProfileComposable
import config.FeatureFlags
import databinding.ProfileSegmentBinding
import dimens.Dimens
import java.util.Locale
import model.ProfileModel
import scheduling.R
import theme.ThemedContext
import views.loadAvatar
import views.setVisible

class ProfileSegment(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {
    val binding: ProfileSegmentBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.segment_hoopla_booking_profile, this)

        val view = this
        binding = ProfileSegmentBinding.bind(view)

        // The corner radius is applied once at construction; bindProfile does not change it.
        binding.avatarImg.radius = Dimens.avatarRadius
    }

    fun bindProfile(profile: ProfileModel, showDaysOnly: Boolean, showPrice: Boolean) {
        // Walk mode shows the header, schedule and total labels and hides the compose view. The
        // else branch does the reverse, so rebinding in either mode leaves no views of the other
        // mode showing.
        if (profile.showWalk) {
            binding.scheduleLabel.isVisible = true
            binding.profileHeader.isVisible = true
            binding.recurringDaysComposeView.isGone = true
            binding.profileHeader.text = profile.walkTitle
            binding.totalAmountLabel.isVisible = true
            profile.walkPrice?.let {
                binding.totalAmountLabel.isVisible = true
                // The price is fixed to Locale.US with two decimals, so 25 becomes "25.00" with a
                // dot separator whatever the device locale.
                val priceString = String.format(Locale.US, "%.2f", it.toDouble())
                val total = context.getString(CommonR.string.total)
                binding.totalAmountLabel.text =
                    profile.walkSummary(
                        priceString, total, context.getString(
                            CommonR.string.walk_duration, profile.walkDuration
                        )
                    )
            }
            binding.scheduleLabel.text = profile.oneWalkLabel(context.getString(CommonR.string.one_walk))
        } else {
            binding.profileHeader.isGone = true
            binding.scheduleLabel.isGone = true
            binding.totalAmountLabel.isGone = true
            binding.recurringDaysComposeView.apply {
                isVisible = true
                setViewCompositionStrategy(f1_2.b)
                // showDaysOnly and showPrice only reach this compose branch; walk mode ignores
                // them.
                setContent {
                    ProfileComposable(profile, showDaysOnly, showPrice)
                }

            }
        }

        binding.displayNameLabel.text = profile.displayName

        binding.avatarImg.apply {
            displayName = profile.displayName
            loadAvatar(profile.avatarUrl)
        }

        // The badge needs both the feature flag and profile.hasGem.
        binding.badgeGem.setVisible(FeatureFlags.isEnabled && profile.hasGem)
        profile.bookingStatus.run {
            binding.profileBookingStatusTag.setText(text())
            val textStyleId = textAppearance()
            TextViewCompat.setTextAppearance(binding.profileBookingStatusTag, textStyleId)
            // Resolve the background drawable declared by the status text style.
            val styledAttributes = ThemedContext(binding.profileBookingStatusTag.context, textStyleId)
                .obtainStyledAttributes(intArrayOf(android.R.attr.background))
            // If the style declares no background, getDrawableOrThrow throws and the tag's
            // background becomes null, which clears any earlier one. The finally block recycles
            // the TypedArray on both paths.
            val background =
                try {
                    styledAttributes.getDrawableOrThrow(0)
                } catch (e: Exception) {
                    null
                } finally {
                    styledAttributes.recycle()
                }
            binding.profileBookingStatusTag.background = background
        }
    }
}
