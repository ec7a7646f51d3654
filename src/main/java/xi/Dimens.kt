package xi

import android.content.res.Resources

/** The seeker's cancel confirmation spacings, in pixels of this screen. */
object Dimens {
    private fun dp(value: Int): Int = (value * Resources.getSystem().displayMetrics.density).toInt()

    val messageHorizontalPadding: Int get() = dp(24)
    val ctaHorizontalMargin: Int get() = dp(16)
    val reportCtaStartMargin: Int get() = dp(4)
    val reasonRadioPadding: Int get() = dp(12)

    /** The caregiver profile's facts strip: its elevation and its divider's top and bottom margins. */
    val factsElevation: Int get() = dp(2)
    val factsDividerMargin: Int get() = dp(16)
}
