package utils

import android.content.res.Resources

/** Display conversions for views that have no context at hand: the system display's density. */
object DisplayUtils {
    /** [dp] in whole pixels of the system display. */
    @JvmStatic
    fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    /** The corner radius of a bottom sheet's content, in pixels (16dp). */
    @JvmField
    val cornerRadius: Float = dpToPx(16f).toFloat()
}
