package dimens

import android.content.res.Resources

/** The booking segments' spacings, in pixels of this screen. */
object Dimens {
    private fun dp(value: Int): Int = (value * Resources.getSystem().displayMetrics.density).toInt()

    /** The side padding of the missing-address notice (16dp). */
    @JvmStatic
    val SPACING_M: Int get() = dp(16)

    /** The gap below the missing-address notice (8dp). */
    @JvmStatic
    val SPACING_S: Int get() = dp(8)

    /** The gap between a card's icon and its digits (8dp). */
    @JvmStatic
    val iconPadding: Int get() = dp(8)
}
