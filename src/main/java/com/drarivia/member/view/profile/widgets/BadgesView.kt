/*
 * Builds a horizontal row of profile badges from a ProviderProfile. update clears the row, then
 * adds up to three badges: a care-check badge when allowed, an online/offline badge, and either a
 * premium badge or a response-time badge. Each badge is an inflated badges_view_item whose image
 * and two labels are filled in, then added with the same fixed width and weight 1. getResponseTime
 * turns the profile's response time into a phrase that several badges fall back on, and tapping
 * the care-check or premium image publishes that image with a tip string through mBadgeLiveData.
 */
package com.drarivia.member.view.profile.widgets

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import kotlin.math.roundToInt
import com.drarivia.patternlib.LiveDataHolder
import com.drarivia.sdk.caremodules.CareSdkClient
import care.model.ProviderProfile
import sh.DrawableIds
import sh.LayoutIds
import sh.StringIds
import sh.ViewIds
import xf.DpConverter as DimensionUtils
import app.res.AdditionalPetType as ErrandsIconResources
import app.res.StringResources as LabelStrings

class BadgesView : LinearLayout {
    /**
     * The same width is used for every badge's layout params. It is computed once per view from 84
     * via DimensionUtils.
     */
    private val mBadgeWidth = DimensionUtils.dpToPx(84f)
    /**
     * Holds a Pair of the tapped ImageView and its tip text, set by the companion helpers when a
     * badge image is clicked.
     */
    internal val mBadgeLiveData = LiveDataHolder<Any>()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        // Badges are laid out side by side and centred in the row.
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    /**
     * Returns a phrase for the response time, or "" when none can be derived. Callers treat "" as
     * no response time and fall back to status text or hide the label.
     */
    private fun getResponseTime(profile: ProviderProfile): String {
        var responseTimeMinutes = profile.mResponseTimeMinutes
        // Hours come from the minutes field first. For example, 240 minutes gives 4.0 hours, and
        // the fallback below replaces both values only when minutes are zero or negative.
        var hour: Double = responseTimeMinutes / 60
        if (responseTimeMinutes <= 0.0) {
            // Fall back to the textual response time, which is given in hours
            val hoursString: String = profile.mSitterResponseTime
            // An empty or non-numeric mSitterResponseTime gives 0.0 hours. That leaves both values
            // at 0 and ends in the "" result.
            hour = hoursString.toDoubleOrNull() ?: 0.0
            responseTimeMinutes = hour * 60
        }

        // Up to 60 minutes, the minute ranges decide. Beyond that, the hour ranges decide. A
        // shared bound such as 3.0 matches the earlier branch, so 180 minutes is "few hours" while
        // 240 minutes is "Responds within 4 hours".
        return when {
            responseTimeMinutes > 0 && responseTimeMinutes <= 15 -> "Responds within minutes"
            responseTimeMinutes > 15 && responseTimeMinutes <= 30 -> "Responds within half an hour"
            responseTimeMinutes > 30 && responseTimeMinutes <= 60 -> "Responds within an hour"
            hour in 1.0..3.0 -> "Responds within few hours"
            hour in 3.0..6.0 -> "Responds within ${hour.roundToInt()} hours"
            hour in 6.0..12.0 -> "Responds within a day"
            hour in 12.0..48.0 -> "Responds within few days"
            else -> {
                // Only hours above 48, or at or below zero, reach here. For example, 60 hours is
                // 2.5 days, which roundToInt makes "3 days", while 0 hours rounds to 0 and gives
                // "".
                val day = hour / 24
                if (day.roundToInt() > 0) {
                    "Responds within ${day.roundToInt()} days"
                } else {
                    ""
                }
            }
        }
    }

    fun update(profile: ProviderProfile, mode: Mode) {
        // Clearing first lets update be called again for a new profile without stacking duplicate
        // badges.
        removeAllViews()
        // Each badge has weight 1 against a sum of 3. When the care-check badge is skipped, the
        // two remaining badges still take only two thirds of the spare width.
        weightSum = 3f

        // Care check badge
        if (profile.mHasCareCheck ||
            !((CareSdkClient.singleton() as CareSdkClient).isRestricted() ||
                !(CareSdkClient.singleton() as CareSdkClient).isActive())
        ) {
            // This is reached when the profile has a care check, or when the client is active and
            // not restricted. The item is inflated without a parent because its layout params are
            // supplied at addView.
            val item = inflate(context, LayoutIds.badges_view_item, null)
            val image = item.findViewById<ImageView>(ViewIds.badgeItemImage)
            val label1 = item.findViewById<TextView>(ViewIds.badgeItemLabel1)
            val label2 = item.findViewById<TextView>(ViewIds.badgeItemLabel2)

            image.setImageResource(ErrandsIconResources.ic_care_check)
            // The click type tells the shared listener which tip text to publish.
            image.setOnClickListener(BadgeClickListener(image, CARE_CHECK_BADGE_CLICK_TYPE))
            label1.visibility = GONE
            label2.setText(LabelStrings.care_check_label)
            val params = LayoutParams(mBadgeWidth, LayoutParams.WRAP_CONTENT)
            params.gravity = Gravity.TOP or Gravity.CENTER
            params.weight = 1f
            addView(item, params)
        }

        // Active / Offline
        run {
            val item = inflate(context, LayoutIds.badges_view_item, null)
            val image = item.findViewById<ImageView>(ViewIds.badgeItemImage)
            val label1 = item.findViewById<TextView>(ViewIds.badgeItemLabel1)
            val label2 = item.findViewById<TextView>(ViewIds.badgeItemLabel2)

            val isInternal = profile.mIsOnline
            val premiumFlag = profile.mMembershipType
            val onlineStatusLabel = profile.mOnlineStatus
            // The online look is used when the profile's mIsOnline flag (held in isInternal) is
            // set or the client reports active. Otherwise the offline branch runs.
            if (isInternal || (CareSdkClient.singleton() as CareSdkClient).isActive()) {
                image.setImageResource(DrawableIds.ic_online_active)
                label1.visibility = VISIBLE
                label1.text = context.getString(StringIds.active_now_label)
                // When online, the response-time phrase takes priority over any status text for
                // the second label.
                val lastSeen = getResponseTime(profile)
                if (TextUtils.isEmpty(lastSeen)) {
                    // Only premium members fall back to the status text. A status that is empty,
                    // the literal "null" or "active" in any case hides the label.
                    if (premiumFlag == "premium") {
                        if (!TextUtils.isEmpty(onlineStatusLabel) && onlineStatusLabel != "null") {
                            // Status text is prefixed with "Last" unless it already starts with
                            // it. For example, "Seen 2h ago" becomes "Last seen 2h ago".
                            if (onlineStatusLabel.toLowerCase() != "active") {
                                label2.visibility = VISIBLE
                                label2.text =
                                    if (onlineStatusLabel.startsWith("Last")) onlineStatusLabel else "Last ${onlineStatusLabel.toLowerCase()}"
                            } else {
                                label2.visibility = GONE
                                label2.text = ""
                            }
                        } else {
                            label2.visibility = GONE
                            label2.text = ""
                        }
                    } else {
                        // For non-premium members, the label is hidden but its text is left as
                        // inflated.
                        label2.visibility = GONE
                    }
                } else {
                    label2.visibility = VISIBLE
                    label2.text = lastSeen
                }
            } else {
                // When offline, the order is reversed: the status text is tried first and the
                // response-time phrase second.
                image.setImageResource(DrawableIds.ic_active)
                label1.visibility = GONE
                label1.text = ""
                if (!TextUtils.isEmpty(onlineStatusLabel) && onlineStatusLabel != "null") {
                    if (onlineStatusLabel.toLowerCase() != "active") {
                        label2.visibility = VISIBLE
                        label2.text =
                            if (onlineStatusLabel.startsWith("Last")) onlineStatusLabel else "Last ${onlineStatusLabel.toLowerCase()}"
                    } else {
                        label2.visibility = GONE
                        label2.text = ""
                    }
                } else {
                    label2.visibility = GONE
                    label2.text = ""
                }

                // No usable status was found, so the response-time phrase is tried.
                if (TextUtils.isEmpty(label2.text)) {
                    label2.visibility = VISIBLE
                    label2.text = getResponseTime(profile)
                }

                // Both sources were empty, so the second label is hidden again.
                if (TextUtils.isEmpty(label2.text)) {
                    label2.visibility = GONE
                }
            }
            // Every badge uses the same fixed width, top-centre gravity and weight, so the row
            // stays evenly spaced.
            val params = LayoutParams(mBadgeWidth, LayoutParams.WRAP_CONTENT)
            params.gravity = Gravity.TOP or Gravity.CENTER
            params.weight = 1f
            addView(item, params)
        }

        // Premium badge, otherwise response time badge
        if (profile.mMembershipType == "premium") {
            // Premium members get the premium badge in this slot instead of a response-time badge.
            // Only this badge and the care-check badge are clickable.
            val item = inflate(context, LayoutIds.badges_view_item, null)
            val image = item.findViewById<ImageView>(ViewIds.badgeItemImage)
            val label1 = item.findViewById<TextView>(ViewIds.badgeItemLabel1)
            val label2 = item.findViewById<TextView>(ViewIds.badgeItemLabel2)

            image.setImageResource(ErrandsIconResources.ic_premium)
            image.setOnClickListener(BadgeClickListener(image, PREMIUM_BADGE_CLICK_TYPE))
            label1.visibility = GONE
            label2.setText(LabelStrings.premium_label)
            val params = LayoutParams(mBadgeWidth, LayoutParams.WRAP_CONTENT)
            params.gravity = Gravity.TOP or Gravity.CENTER
            params.weight = 1f
            addView(item, params)
        } else {
            val item = inflate(context, LayoutIds.badges_view_item, null)
            val image = item.findViewById<ImageView>(ViewIds.badgeItemImage)
            val label1 = item.findViewById<TextView>(ViewIds.badgeItemLabel1)
            val label2 = item.findViewById<TextView>(ViewIds.badgeItemLabel2)

            image.setImageResource(DrawableIds.ic_response_time)
            // The response-time badge shows the active-now label whenever the client is active,
            // independent of the profile's online flag.
            if ((CareSdkClient.singleton() as CareSdkClient).isActive()) {
                label1.visibility = VISIBLE
                label1.text = context.getString(StringIds.active_now_label)
            } else {
                label1.visibility = GONE
            }
            // As in the online badge, the response-time phrase wins. The status text is used only
            // when the phrase is "", here without any premium check.
            val lastSeen = getResponseTime(profile)
            if (TextUtils.isEmpty(lastSeen)) {
                var lastSeenLabel = ""
                if (!TextUtils.isEmpty(profile.mOnlineStatus) && profile.mOnlineStatus != "null") {
                    if (profile.mOnlineStatus.toLowerCase() != "active") {
                        label2.visibility = VISIBLE
                        lastSeenLabel =
                            if (profile.mOnlineStatus.startsWith("Last")) profile.mOnlineStatus else "Last ${profile.mOnlineStatus.toLowerCase()}"
                    } else {
                        label2.visibility = GONE
                    }
                } else {
                    label2.visibility = GONE
                }
                // lastSeenLabel stays "" on the hidden paths, so the label's text is cleared as
                // well as hidden.
                label2.text = lastSeenLabel
            } else {
                label2.visibility = VISIBLE
                label2.text = lastSeen
            }
            val params = LayoutParams(mBadgeWidth, LayoutParams.WRAP_CONTENT)
            params.gravity = Gravity.TOP or Gravity.CENTER
            params.weight = 1f
            addView(item, params)
        }
    }

    /**
     * The listener is shared by the clickable badges. It keeps the badge image so that image, not
     * just the clicked view, is published with the tip.
     */
    private inner class BadgeClickListener(
        private val image: ImageView,
        private val clickType: Int
    ) : OnClickListener {
        override fun onClick(v: View) {
            // Any click type other than the two constants does nothing.
            when(clickType) {
                CARE_CHECK_BADGE_CLICK_TYPE -> {
                    updateCareCheckTips(this@BadgesView, image, v)
                }

                PREMIUM_BADGE_CLICK_TYPE -> {
                    updatePremiumTips(this@BadgesView, image, v)
                }
            }
        }
    }

    enum class Mode {
        VIEW, EDIT
    }

    companion object {
        /**
         * Tags that choose which tip a badge click publishes.
         */
        private const val CARE_CHECK_BADGE_CLICK_TYPE = 0
        private const val PREMIUM_BADGE_CLICK_TYPE = 1

        private fun updateCareCheckTips(
            badgesView: BadgesView,
            image: ImageView,
            v: View,
        ) {
            // The tip string is resolved from the view's context at click time and paired with the
            // badge image for observers of mBadgeLiveData.
            val t = Pair(
                image,
                badgesView.context.getString(StringIds.carecheck_badge_tips),
            )
            badgesView.mBadgeLiveData.setValue(t)
        }

        private fun updatePremiumTips(
            badgesView: BadgesView,
            image: ImageView,
            v: View,
        ) {
            // This mirrors the care-check helper but uses the premium tip string.
            val t = Pair(
                image,
                badgesView.context.getString(StringIds.premium_badge_tips),
            )
            badgesView.mBadgeLiveData.setValue(t)
        }
    }
}
