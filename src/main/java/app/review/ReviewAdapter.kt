/*
 * Binds a host's profiles list to a list with three row kinds, chosen by position. a returns the
 * profile count, and c maps positions 0–2, 3–8 and 9 onward to the host's sectionOne, sectionTwo
 * and sectionThree values. h inflates the matching layout and fills the holder's view fields, and
 * g fills those fields from the profile at that position. The two must agree: sectionOne yields a
 * RatingViewHolder, sectionTwo an ItemViewHolder, and anything else a ProfileViewHolder.
 */
package app.review

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.ids.DimenRes
import app.ui.ids.LayoutRes
import app.ui.ids.ViewIds
import com.bumptech.glide.f_2
import com.drarivia.patternlib.CircularImageView
import com.drarivia.patternlib.CustomTextView
import com.drarivia.patternlib.StyleResources
import com.drarivia.testharness.patternlib.typography.TypographyLockups
import com.whinc.widget.ratingbar.RatingBar
import m3.g1_2
import m3.k0_2

class ReviewAdapter(private val host: TypographyLockups) : k0_2()  {

    override fun a(): Int {
        return host.profiles.size
    }

    override fun c(position: Int): Int {
        val viewType: Int
        // Worked example: position 2 gets sectionOne, positions 3 and 8 get sectionTwo, and
        // position 9 and beyond get sectionThree; a negative position also falls to sectionThree.
        if (position >= 0 && position < 3) {
            viewType = host.sectionOne
        } else if (position >= 3 && position < 9) {
            viewType = host.sectionTwo
        } else {
            viewType = host.sectionThree
        }
        return viewType
    }

    override fun g(holder: g1_2, position: Int) {
        // dp is used as a drawable resource id by both the avatar branch and the profile branch.
        val item = host.profiles[position]
        val dp = item.dp
        // This check is separate from the chain below, so a holder that is an AvatarViewHolder and
        // also one of the row kinds gets both sets of views filled.
        if (holder is AvatarViewHolder) {
            val drawable = host.resources.getDrawable(dp)
            holder.avatar.setImageDrawable(drawable)
            holder.name.text = item.name
            // Throws if isOnline is null. The indicator is hidden again when false, so a recycled
            // holder does not keep it visible.
            if (item.isOnline!!) {
                holder.onlineIndicator.visibility = View.VISIBLE
                val avatarSize = host.getResources().getDimensionPixelSize(DimenRes.avatar_empty_dp_medium_size)
                f_2.E(holder.onlineIndicator, avatarSize)
            } else {
                holder.onlineIndicator.visibility = View.GONE
            }
        }
        if (holder is RatingViewHolder) {
            // A zero or negative rating hides the bar, so a recycled holder does not keep an
            // earlier count; rating must not be null here.
            if (item.rating!! > 0) {
                holder.ratingBar.visibility = View.VISIBLE
                holder.ratingBar.setCount(item.rating!!.toFloat())
            } else {
                holder.ratingBar.visibility = View.GONE
            }
            holder.reviewCountText.text = item.reviewDetails
        } else if (holder is ItemViewHolder) {
            // Views here are shown when their value is present and hidden otherwise.
            if (item.isFavorite == true) {
                holder.thumbnail.visibility = View.VISIBLE
            } else {
                holder.thumbnail.visibility = View.GONE
            }
            holder.titleText.text = item.city
            if (item.rating!! > 0) {
                holder.itemRatingBar.visibility = View.VISIBLE
                holder.itemRatingBar.setCount(item.rating!!)
            } else {
                holder.itemRatingBar.visibility = View.GONE
            }
            // The count is shown as plain digits, so a reviewCount of 12 is shown as "12".
            if (item.reviewCount!! > 0) {
                holder.priceText.visibility = View.VISIBLE
                holder.priceText.text = item.reviewCount.toString()
            } else {
                holder.priceText.visibility = View.GONE
            }
            val excerpt = item.flag
            // Null and empty flags both hide the subtitle.
            if (excerpt != null && !TextUtils.isEmpty(excerpt)) {
                holder.subtitleText.visibility = View.VISIBLE
                // The flag is matched case-insensitively against three words; any other non-empty
                // flag is shown without changing the view's text appearance.
                if (excerpt.toLowerCase() == "alert") {
                    holder.subtitleText.setTextAppearance(StyleResources.pl_status_flag_1)
                } else if (excerpt.toLowerCase() == "positive") {
                    holder.subtitleText.setTextAppearance(StyleResources.pl_status_flag_1_green)
                } else if (excerpt.toLowerCase() == "neutral") {
                    holder.subtitleText.setTextAppearance(StyleResources.pl_status_flag_1_light)
                }
                holder.subtitleText.text = excerpt
            } else {
                holder.subtitleText.visibility = View.GONE
            }
        } else if (holder is ProfileViewHolder) {
            val drawable = host.resources.getDrawable(dp)
            holder.avatar.setImageDrawable(drawable)
            holder.nameText.text = item.jobTitle
            val jobDays = item.jobDays
            if (jobDays != null && !TextUtils.isEmpty(jobDays)) {
                holder.detailText.visibility = View.VISIBLE
                holder.detailText.text = jobDays
            } else {
                holder.detailText.visibility = View.GONE
            }
            // For example, a noOfResponses of 5 is shown as "5 Responses".
            holder.statusText.text = "${item.noOfResponses} Responses"
            // flag must be non-null for profile rows; any flag containing "open" in any case, such
            // as "Reopened", is styled green, and all others are styled light.
            val excerpt = item.flag!!
            var isOpen = false
            if (excerpt.toLowerCase().contains("open", false)) {
                isOpen = true
            }
            if (isOpen) {
                holder.actionText.setTextAppearance(StyleResources.pl_status_flag_1_green)
            } else {
                holder.actionText.setTextAppearance(StyleResources.pl_status_flag_1_light)
            }
            holder.actionText.text = excerpt
        }
    }

    /**
     * Each branch inflates its layout without attaching it to parent and sets every field that g
     * reads, so adding a view to a row kind needs a lookup here and a use in g.
     */
    override fun h(parent: RecyclerView, viewType: Int): g1_2 {
        var holder: g1_2? = null
        if (viewType == host.sectionOne) {
            val ratingLayout = LayoutInflater.from(host.baseContext).inflate(LayoutRes.review_details_item_th_layout, parent, false)
            holder = RatingViewHolder(ratingLayout)
            holder.ratingBar = ratingLayout.findViewById<View>(ViewIds.ratings) as RatingBar
            holder.reviewCountText = ratingLayout.findViewById<View>(ViewIds.review_details_th) as CustomTextView
        } else if (viewType == host.sectionTwo) {
            val itemLayout = LayoutInflater.from(host.baseContext).inflate(LayoutRes.review_item_th_layout, parent, false)
            holder = ItemViewHolder(itemLayout)
            holder.thumbnail = itemLayout.findViewById<View>(ViewIds.favorite_icon) as ImageView
            holder.titleText = itemLayout.findViewById<View>(ViewIds.city_state) as CustomTextView
            holder.itemRatingBar = itemLayout.findViewById<View>(ViewIds.ratings) as RatingBar
            holder.priceText = itemLayout.findViewById<View>(ViewIds.review_count) as CustomTextView
            holder.subtitleText = itemLayout.findViewById<View>(ViewIds.flag) as CustomTextView
        } else {
            val layout = LayoutInflater.from(host.baseContext).inflate(LayoutRes.job_item_th_layout, parent, false)
            holder = ProfileViewHolder(layout)
            holder.avatar = layout.findViewById<View>(ViewIds.dp) as CircularImageView
            holder.nameText = layout.findViewById<View>(ViewIds.job_title) as CustomTextView
            holder.detailText = layout.findViewById<View>(ViewIds.job_days) as CustomTextView
            holder.statusText = layout.findViewById<View>(ViewIds.responses_text) as CustomTextView
            holder.actionText = layout.findViewById<View>(ViewIds.job_flag) as CustomTextView
        }
        // Every branch assigns holder, so this assertion cannot throw.
        return holder!!
    }

}
