/*
 * A header view that inflates its own layout and fills it from two separate calls. bindProviders
 * rebuilds a grid of provider avatars, sets a plural caption naming one provider or giving the
 * count, fills the next-steps bullet list and hides the canceled-provider section. setStatus
 * styles the status label from a RequestStatus and shows or hides it together with the cancel
 * button. It also reveals the follow-up captions for the sent and pending states, but it only ever
 * shows them, so once shown they stay visible on later calls.
 */
package com.drarivia.scheduling.lead.segments

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.getDrawableOrThrow
import androidx.core.widget.TextViewCompat
import com.drarivia.patternlib.LinkEnabledTextView
import com.drarivia.patternlib.hoopla.Avatar
import com.drarivia.patternlib.hoopla.HooplaBanner
import metrics.Dimens
import extensions.loadImage
import views.setVisible
import wm.R
import z8.RequestStatus
import zc.HeaderProviderListBinding

class ProviderDpHeader(
    context: Context,
    attributeSet: AttributeSet,
) : LinearLayout(context, attributeSet) {

    /**
     * Inflating with this as root attaches the layout's views directly as children of this header.
     */
    private val binding =
        HeaderProviderListBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.header_provider_list, this)
        )
    /**
     * Edge length in pixels for each square avatar, used for both width and height.
     */
    val avatarSize = Dimens.dpToPx(58f).toInt()

    init {
        orientation = VERTICAL
    }

    fun bindProviders(providers: List<ProviderDp>, isCopForRequestSent: Boolean) {
        // Clearing both rows first keeps repeated binds from stacking old avatars next to the new
        // ones.
        binding.dpContainer.removeAllViews()
        binding.secondDpContainer.removeAllViews()
        providers
            .forEachIndexed { index, providerDp ->
                Avatar(context, null)
                    .apply {
                        radius = Dimens.cornerRadius
                        val tmp = LayoutParams(avatarSize, avatarSize)
                        tmp.marginEnd = Dimens.spacing
                        // Indices 0 to 4 fill the first row and the rest go to the second, so
                        // seven providers give a row of 5 and a row of 2.
                        if (index < 5) {
                            binding.dpContainer.addView(this, tmp)
                        } else {
                            binding.secondDpContainer.addView(this, tmp)
                        }
                        setDisplayName(providerDp.displayName)
                        loadImage(providerDp.imageUrl)
                    }
            }
        // The count picks the plural form, and the format argument is the name for exactly one
        // provider or the count otherwise; three providers give "3", and an empty list gives "0"
        // without calling first().
        binding.captionLabel.text =
            resources.getQuantityString(
                if (isCopForRequestSent) R.plurals.xx_will_sitter_get_request
                else R.plurals.xx_sitter_got_request,
                providers.size,
                if (providers.size == 1) {
                    providers.first().displayName
                } else {
                    providers.size.toString()
                },
            )

        // run only executes when the layout contains a bulletList view.
        findViewById<LinkEnabledTextView>(R.id.bulletList)?.run {
            text =
                resources
                    .getStringArray(R.array.lead_seeker_what_next)
                    .joinToString(separator = "\n")
        }
        findViewById<ConstraintLayout>(R.id.clCanceledProvider).visibility = View.GONE
        findViewById<HooplaBanner>(R.id.bannerCanceledProvider).visibility = View.GONE
    }

    fun setStatus(status: RequestStatus) {
        // For UNKNOWN the label keeps its previous text and style, and only its visibility changes
        // below.
        if (status != RequestStatus.UNKNOWN) {
            binding.statusLabel.text = status.text()
            val styleRes = status.styleRes
            TextViewCompat.setTextAppearance(binding.statusLabel, styleRes)
            // Reads the background declared by the status style; none if the style has no background
            val attributes =
                ContextThemeWrapper(binding.statusLabel.context, styleRes)
                    .obtainStyledAttributes(intArrayOf(android.R.attr.background))
            binding.statusLabel.background =
                try {
                    // getDrawableOrThrow throws when the style declares no background, and that is
                    // turned into a null background; finally recycles the TypedArray on both
                    // paths.
                    attributes.getDrawableOrThrow(0)
                } catch (e: Exception) {
                    null
                } finally {
                    attributes.recycle()
                }
        }
        binding.statusLabel.setVisible(status != RequestStatus.UNKNOWN)
        binding.cancelCta.setVisible(status != RequestStatus.UNKNOWN)
        if (status == RequestStatus.SEEKER_REQUEST_SENT) {
            binding.captionLabelFour.visibility = View.VISIBLE
            binding.captionLabelThree.visibility = View.VISIBLE
            binding.captionLabelThree.text =
                resources
                    .getStringArray(R.array.lead_seeker_what_next)
                    .joinToString(separator = "\n")
        }
        // Pending also shows the safety checks and uses its own next-steps text instead of the
        // sent-state list.
        if (status == RequestStatus.SEEKER_REQUEST_PENDING) {
            binding.safetyChecks.visibility = View.VISIBLE
            binding.captionLabelFour.visibility = View.VISIBLE
            binding.captionLabelThree.visibility = View.VISIBLE
            binding.captionLabelThree.text =
                resources
                    .getStringArray(R.array.lead_seeker_what_next_pending)
                    .joinToString(separator = "\n")
        }
    }
}
