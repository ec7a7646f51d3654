/*
 * Displays a provider's name, photo, rating and badges from a BookingProviderProfileChunk. The
 * binding inflates into this view at construction, and setProfileData pushes every field into it,
 * handing the rating to setRating.
 */
package com.drarivia.scheduling.segments

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import carecheck.R as CareCheckR

import databinding.HooplaBookingPreviewProviderProfileHeaderBinding

import extensions.loadImage
import extensions.visible

import hoopla.R as HooplaR

import scheduling.R

class BookingPreviewProviderHeader(
    ctx: Context, attr: AttributeSet?,
) : ConstraintLayout(ctx, attr, 0) {

    val binding = HooplaBookingPreviewProviderProfileHeaderBinding.inflate(
        LayoutInflater.from(ctx),
        this
    )

    fun setProfileData(data: BookingProviderProfileChunk) {
        binding.confirmBookingProviderName.text = data.displayName

        binding.confirmBookingProfileImage.apply {
            setDisplayName(data.displayName)
            loadImage(data.imageUrl)
        }

        setRating(data.rating)

        binding.confirmBookingCarecheckGroup.visible(data.hasBgc || data.hasCareCheck)

        // A background check outranks the care check for the label; with neither, the group is
        // hidden and the label gets the empty string.
        val careCheckStringRes = when {
            data.hasBgc -> R.string.lead_seeker_bgc
            data.hasCareCheck -> CareCheckR.string.care_check_label
            else -> HooplaR.string.empty
        }

        binding.confirmBookingCarecheckLabel.setText(careCheckStringRes)

        binding.confirmBookingPremiumGroup.visible(data.isPremium)
    }

    fun setRating(rating: Double?) {
        // Zero, negative or null ratings hide the rating group, though the label text is still
        // assigned.
        binding.confirmBookingRatingGroup.visible(rating != null && rating > 0.0)
        binding.confirmBookingRatingLabel.text = rating.toString()
    }
}
