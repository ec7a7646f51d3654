/*
 * Builds a horizontal row of profile facts (years of experience, an hourly rate and a star rating)
 * from a ProviderProfile. update clears the row and rebuilds it on each call, choosing one of two
 * layouts. With a positive rating it uses equal-weight cells for experience, an optional rate and
 * the rating. Otherwise it shows experience, then an optional divider and rate cell. getRate
 * supplies the rate text by trying three rate sources in order, and getRateLabel formats each
 * pair.
 */
package com.drarivia.member.view.profile.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import care.model.ProviderProfile
import jobinterest.recurringInterest as getPrimaryJobInterest
import jobinterest.oneTimeInterest as getSecondaryJobInterest
import sh.DrawableIds
import sh.LayoutIds
import sh.StringIds
import sh.ViewIds

/**
 * Callers set it up only through update, which can be called again because it starts by removing
 * all children.
 */
internal class AboutOtherInfoView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyle: Int = 0
) : LinearLayout(context, attributeSet, defStyle) {

    /**
     * Fixed pixel height of each fact cell, converted once from 76; the divider in the no-rating
     * layout matches the parent height instead.
     */
    private val mHeight = xf.DimensUtils.toPx(76f)

    /**
     * Centers the cells and applies the card background and elevation before any content is added.
     */
    init {
        setOrientation(HORIZONTAL)
        gravity = Gravity.CENTER
        setBackgroundResource(DrawableIds.about_other_info_bg)
        elevation = xi.Dimens.factsElevation.toFloat()
    }

    /**
     * Returns the first non-null label among three min/max pairs, in priority order. A missing
     * interest or preference counts as 0, which getRateLabel rejects, so the next source is tried.
     * Example: primary min 0 and secondary 15/20 gives "$15-20", and the profile's own rates are
     * not used.
     */
    private fun getRate(profile: ProviderProfile): String? {

        val primaryJobTypeMinRate =
            getPrimaryJobInterest(profile)?.preferences?.minRate ?: 0
        val primaryJobTypeMaxRate =
            getPrimaryJobInterest(profile)?.preferences?.maxRate ?: 0
        val secondaryJobTypeMinRate =
            getSecondaryJobInterest(profile)?.preferences?.minRate ?: 0
        val secondaryJobTypeMaxRate =
            getSecondaryJobInterest(profile)?.preferences?.maxRate ?: 0

        val minRate = profile.minRate
        val maxRate = profile.maxRate

        return getRateLabel(primaryJobTypeMinRate, primaryJobTypeMaxRate)
            ?: getRateLabel(secondaryJobTypeMinRate, secondaryJobTypeMaxRate)
            ?: getRateLabel(minRate, maxRate)
    }

    /**
     * Yields null whenever min is 0 or below, whatever max is, and a non-positive max leaves a
     * single value. Examples: (15, 0) gives "$15", (15, 25) gives "$15-25" and (0, 25) gives null.
     * The first $ is a literal dollar sign, and $min is the template.
     */
    private fun getRateLabel(min: Int, max: Int): String? {
        if (min <= 0) {
            return null
        }
        return if (max <= 0) {
            "$$min"
        } else {
            "$$min-$max"
        }
    }

    fun update(profile: ProviderProfile, mode: Mode) {
        removeAllViews()
        // A non-numeric or empty years value counts as 0, and anything not above 0 shows as "< 1"
        // rather than a number.
        val experience = profile.mYearsOfExperience.toIntOrNull() ?: 0
        val experienceDisplayLabel = if (experience > 0) {
            experience.toString()
        } else {
            "< 1"
        }
        val rating = profile.rating
        // A positive rating selects the equal-width layout, and this branch returns early so the
        // fallback layout below never runs.
        if (rating > 0) {
            val four = View.inflate(context, LayoutIds.about_other_info_view_item_two, null)

            val item = four.findViewById<LinearLayout>(ViewIds.item)
            val image = four.findViewById<ImageView>(ViewIds.image)
            val label1 = four.findViewById<TextView>(ViewIds.label1)
            val label2 = four.findViewById<TextView>(ViewIds.label2)
            val leftDivider = four.findViewById<View>(ViewIds.leftDivider)
            val rightDivider = four.findViewById<View>(ViewIds.rightDivider)
            image.setImageResource(DrawableIds.ic_profile_experience)
            label1.text = experienceDisplayLabel
            // Singular only for exactly 1; the "< 1" case gets the plural suffix.
            label2.text = if (experience == 1) { "yr exp" } else { "yrs exp" }
            // The first cell has no dividers; separation comes from the rate cell's dividers or,
            // without a rate, from the rating cell's left divider.
            leftDivider.visibility = View.GONE
            rightDivider.visibility = View.GONE
            val lp4 = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    mHeight
            )
            lp4.gravity = Gravity.CENTER
            lp4.weight = 1f
            addView(four, lp4)
            // Counts the weighted cells added so far; it decides the rating cell's styling and the
            // final weightSum.
            var totalWeight = 1f

            val rate = getRate(profile)

            if (rate != null) {
                val two = View.inflate(context, LayoutIds.about_other_info_view_item_two, null)

                val image2 = two.findViewById<ImageView>(ViewIds.image)
                val label12 = two.findViewById<TextView>(ViewIds.label1)
                val label22 = two.findViewById<TextView>(ViewIds.label2)
                val leftDivider2 = two.findViewById<View>(ViewIds.leftDivider)
                val rightDivider2 = two.findViewById<View>(ViewIds.rightDivider)
                image2.setImageResource(DrawableIds.ic_profile_pay)
                label12.text = rate
                label22.text = resources.getString(StringIds.per_hour)

                leftDivider2.visibility = View.VISIBLE
                rightDivider2.visibility = View.VISIBLE

                val lp2 = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        mHeight
                )
                lp2.gravity = Gravity.CENTER
                lp2.weight = 1f
                addView(two, lp2)
                totalWeight += 1
            }

            val five = View.inflate(context, LayoutIds.about_other_info_view_item_two, null)
            val image5 = five.findViewById<ImageView>(ViewIds.image)
            val item5 = five.findViewById<LinearLayout>(ViewIds.item)
            val label5 = five.findViewById<TextView>(ViewIds.label1)
            val label52 = five.findViewById<TextView>(ViewIds.label2)
            val leftDivider5 = five.findViewById<View>(ViewIds.leftDivider)
            val rightDivider5 = five.findViewById<View>(ViewIds.rightDivider)
            image5.setImageResource(DrawableIds.ic_profile_ratings)
            label5.text = "$rating"
            label52.text = "stars"

            val lp5 = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    mHeight
            )
            lp5.gravity = Gravity.CENTER
            lp5.weight = 1f
            // True only when no rate cell was added (1 + 1 = 2). With two cells the rating gets 44
            // of side padding and a left divider. With three cells (2 + 1 = 3) the rate cell's
            // right divider already separates it.
            if (totalWeight + 1 < 3) {
                item5.setPadding(
                        xf.DimensUtils.toPx(44f),
                        0,
                        xf.DimensUtils.toPx(44f),
                        0
                )
                leftDivider5.visibility = View.VISIBLE
            } else {
                leftDivider5.visibility = View.GONE
            }
            rightDivider5.visibility = View.GONE
            addView(five, lp5)

            totalWeight += 1
            // Set to 2 or 3, matching the number of weight-1 cells, so they split the width
            // evenly.
            weightSum = totalWeight
            return
        }
        // Rating of 0 or less: experience uses the narrower item layout, aligned to the end. The
        // rate, if any, goes after a divider and is aligned left, so both sit toward the middle.
        val three = View.inflate(context, LayoutIds.about_other_info_view_item, null)

        val image3 = three.findViewById<ImageView>(ViewIds.image)
        val label13 = three.findViewById<TextView>(ViewIds.label1)
        val label23 = three.findViewById<TextView>(ViewIds.label2)
        image3.setImageResource(DrawableIds.ic_profile_experience)
        label13.text = experienceDisplayLabel
        label23.text = if (experience == 1) { "yr exp" } else { "yrs exp" }

        val lp5 = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                mHeight
        )
        lp5.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        lp5.weight = 1f
        addView(three, lp5)

        val rate = getRate(profile)
        if (rate != null) {
            val divider =
                    View.inflate(context, LayoutIds.about_other_info_view_divider, null)
            val rl = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
            )
            rl.gravity = Gravity.CENTER
            rl.weight = 1f
            // Insets the divider at top and bottom so it is shorter than the row.
            rl.topMargin = xi.Dimens.factsDividerMargin
            rl.bottomMargin = rl.topMargin
            addView(divider, rl)

            val two = View.inflate(context, LayoutIds.about_other_info_view_item, null)

            val image2 = two.findViewById<ImageView>(ViewIds.image)
            val label12 = two.findViewById<TextView>(ViewIds.label1)
            val label22 = two.findViewById<TextView>(ViewIds.label2)
            image2.setImageResource(DrawableIds.ic_profile_pay)
            label12.text = rate
            label22.text = resources.getString(StringIds.per_hour)

            val lp2 = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    mHeight
            )
            lp2.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
            lp2.weight = 1f
            addView(two, lp2)
            // Experience, divider and rate each carry weight 1, so the sum is 3.
            weightSum = 3f
        }
    }

    enum class Mode {
        VIEW, EDIT
    }
}
