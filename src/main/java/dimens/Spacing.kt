package dimens

import android.content.res.Resources

/** The booking screens' spacings, in pixels of this screen. */
object Spacing {
    private fun dp(value: Int): Int = (value * Resources.getSystem().displayMetrics.density).toInt()

    @JvmStatic
    val radioButtonTopPadding: Int get() = dp(16)

    @JvmStatic
    val sp20: Int get() = dp(20)

    /** The gap between the booking card's caregiver thumbnails. */
    @JvmStatic
    val value: Int get() = dp(8)

    /** The gap between a checklist's bullet and its text. */
    @JvmStatic
    val bulletPadding: Int get() = dp(8)

    /** The children editor's gaps: between editors, under a date-of-birth header, and the first editor's pull-up there. */
    val defaultMargin: Int get() = dp(16)

    val dobMargin: Int get() = dp(8)

    val dobFirstMargin: Int get() = dp(4)
}
