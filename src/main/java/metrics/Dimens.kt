package metrics

import android.content.res.Resources
import android.util.TypedValue

/**
 * Size conversions for views built in code; converter is the one that turns dp into pixels on
 * this device.
 */
object Dimens {
    @JvmStatic
    val converter: Dimens
        get() = this

    fun dpToPx(dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics).toInt()

    /** The design system's corner of rounded shapes (8dp). */
    val cornerRadius: Int get() = dpToPx(8f)

    /** The design system's small spacing between items in a row (8dp). */
    val spacing: Int get() = dpToPx(8f)
}
