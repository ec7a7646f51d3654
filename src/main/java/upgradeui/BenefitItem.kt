package upgradeui

import androidx.annotation.DrawableRes

/** One benefit the seeker upgrade screen lists: its icon and text. */
data class BenefitItem(@DrawableRes val iconResId: Int, val benefitTitle: String)
